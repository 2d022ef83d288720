/*
 * Static entry point for server requests and remote image loading. toAbsoluteUrl resolves relative
 * paths against a fixed base address for both the request methods and ImageLoadTask. send and
 * requestLegacy supply default parameters when none are given. They use a requester bound to the
 * handler's activity when the listener is a ResponseHandler, and otherwise a shared one built on
 * the application context; send calls the synchronous variant. request is send with a
 * non-cancelable dialog and no wait message.
 */
package com.welsalia.purse.qianxing.util;

import android.widget.ImageView;

import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.util.StringUtil;

public class ApiClient {
	/**
	 * Created once, from the application context, when the class loads; it is used whenever the
	 * listener carries no activity.
	 */
	private static HttpRequester client = new HttpRequester(AppContext.getContext());
	private static String baseUrl = "https://mobile.wallet.example";

	/**
	 * Leaves http and https URLs unchanged and appends any other path to the base address,
	 * dropping one leading slash, so "/user/info" and "user/info" give the same result; null
	 * throws NullPointerException.
	 */
	public static String toAbsoluteUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			if (url.startsWith("/") && "https://mobile.wallet.example/".endsWith("/")) {
				url = "https://mobile.wallet.example/" + url.substring(1);
			} else {
				url = "https://mobile.wallet.example/" + url;
			}
		}
		return url;
	}

	/**
	 * Null or empty URLs are ignored; otherwise each call starts a new thread running
	 * ImageLoadTask.
	 */
	public static void loadImage(String url, ImageView imageView) {
		if (!StringUtil.isEmpty(url)) {
			synchronized (url) {
				new Thread(new ImageLoadTask(url, imageView)).start();
			}
		}
	}

	public static void request(String url, RequestParams params, final CompletionListener listener) {
		send(url, params, listener, true, false, null);
	}

	/**
	 * 参数url,params,listener为必填参数 其他为非必填
	 * 
	 * @param url
	 *            不包含基准地址的url
	 * @param params
	 *            请求参数
	 * @param listener
	 *            请求侦听器
	 * @param dialog
	 *            是否显示等待框
	 * @param cancelable
	 *            是否取消
	 * @param waitMsg
	 *            等待内容
	 */
	@Deprecated
	public static void requestLegacy(String url, RequestParams params, CompletionListener listener, boolean dialog,
			boolean cancelable, String waitMsg) {
		if (params == null) {
			params = new RequestParams();
			params.addParam("reqData", "0");
		}
		HttpRequester client = ApiClient.client;
		if (listener instanceof ResponseHandler) {
			client = new HttpRequester(((ResponseHandler) listener).getActivity());
		}
		client.requestWithDialog(toAbsoluteUrl(url), params, listener, dialog, cancelable, waitMsg);
	}

	/**
	 * 参数url,params,listener为必填参数 其他为非必填
	 * 
	 * @param url
	 *            不包含基准地址的url
	 * @param params
	 *            请求参数
	 * @param listener
	 *            请求侦听器
	 * @param dialog
	 *            是否显示等待框
	 * @param cancelable
	 *            是否取消
	 * @param waitMsg
	 *            等待内容
	 */
	public static void send(String url, RequestParams params, CompletionListener listener, boolean dialog,
			boolean cancelable, String waitMsg) {
		if (params == null) {
			params = new RequestParams();
			params.addParam("reqData", "0");
		}
		HttpRequester client = ApiClient.client;
		if (listener instanceof ResponseHandler) {
			client = new HttpRequester(((ResponseHandler) listener).getActivity());
		}
		client.requestWithDialogSync(toAbsoluteUrl(url), params, listener, dialog, cancelable, waitMsg);
	}
}
