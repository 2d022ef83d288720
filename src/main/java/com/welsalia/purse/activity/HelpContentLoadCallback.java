package com.welsalia.purse.activity;

import android.webkit.WebSettings;

import com.welsalia.purse.net.CallbackListener;

class HelpContentLoadCallback implements CallbackListener {

	final FinancialHelpContentActivity activity;
	
	HelpContentLoadCallback(FinancialHelpContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String content) {
		activity.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		WebSettings webSettings = activity.webView.getSettings();

		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webSettings.setSupportZoom(true);// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		activity.webView.loadDataWithBaseURL("file://", content, "text/html",
				"UTF-8", "about:blank");

		// Removes the searchBoxJavaBridge_ interface by name from the WebView's script bindings.
		activity.webView.removeJavascriptInterface("searchBoxJavaBridge_");
		activity.webView.setWebViewClient(new HelpContentWebViewClient(this));
	}

}
