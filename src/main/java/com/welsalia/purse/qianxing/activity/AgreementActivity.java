/*
 * Shows an agreement page. On create it sets the title from the launching intent's "title" extra
 * and requests the intent's "url" through ApiClient, handing the result to a
 * ResultMessageCallback. The static requestData map is sent as "reqData" whenever a caller has set
 * it.
 */
package com.welsalia.purse.qianxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.activity.BaseActivity;

import java.util.HashMap;

/**
 * 协议页面
 */
public class AgreementActivity extends BaseActivity {

	Handler handler = new WebContentHandler(this);
	WebView webView;
	private TextView titleView;
	/**
	 * 隐式传参
	 */
	public static HashMap<String, String> requestData = null;

	@Override
	protected void findViews() {
		super.findViews();
		webView = (WebView) findView("webView");
		titleView = (TextView) findView("textViewTitle");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content view is set, so it comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// titleView is used right after super.onCreate, so the base setup must have run findViews
		// by this point.
		titleView.setText(this.getIntent().getStringExtra("title"));
		RequestParams params = null;
		if (requestData != null) {
			params = new RequestParams();
			params.addParam("reqData", requestData);
		}
		com.welsalia.purse.qianxing.util.ApiClient.request(this
				.getIntent().getStringExtra("url"), params,
				new ResultMessageCallback(AgreementActivity.this));
	}
}
