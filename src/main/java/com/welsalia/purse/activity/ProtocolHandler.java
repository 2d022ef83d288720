/*
 * Acts on the messages ProtocolCallback posts. Code 1 configures the activity's WebView and loads
 * the agreement HTML into it. Code 2 logs the exception name, shows a network error and closes the
 * progress dialog. Other codes are ignored.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;

import com.welsalia.purse.util.AppUtils;

class ProtocolHandler extends Handler {

	final ProtocolActivity activity;

	ProtocolHandler(ProtocolActivity protocolActivity) {
		activity = protocolActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String htmlData = (String) msg.obj;
			// The settings are applied before the load, so the page renders with JavaScript, zoom
			// and the wide viewport from the start.
			activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			WebSettings webSettings = activity.webView.getSettings();
			webSettings.setJavaScriptEnabled(true); // 支持js
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setSupportZoom(true); // 支持缩放
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);// 隐藏控件
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setSavePassword(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// The paymentIns bridge lets the page call aLabelClickFun to open the user terms.
			activity.webView.addJavascriptInterface(new PaymentJsInterface(activity), "paymentIns");
			// The HTML is loaded as a string with a file base URL, and about:blank is used as its
			// history URL.
			activity.webView.loadDataWithBaseURL("file://", htmlData, "text/html", "UTF-8", "about:blank");
			// The searchBoxJavaBridge_ interface is removed after the bridge is added and the page
			// is loaded.
			activity.webView.removeJavascriptInterface("searchBoxJavaBridge_");
			// SSL errors in this WebView are handled by ProtocolWebViewClient.
			activity.webView.setWebViewClient(new ProtocolWebViewClient(this));

			break;
		case 2:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			ProtocolActivity.closeFrameDialog();
			break;
		default:
			break;
		}
	}

}
