/*
 * Renders the detail reply. On success it configures the activity's WebView, loads the response
 * body as HTML, and installs NoticeDetailWebViewClient to handle link taps and SSL errors. Errors
 * are ignored.
 */
package com.welsalia.purse.activity.notice;

import android.webkit.WebSettings;

import com.welsalia.purse.net.CallbackListener;

class NoticeDetailResponseHandler implements CallbackListener {
	final NoticeDetailFetcher fetcher;
	NoticeDetailResponseHandler(NoticeDetailFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onSuccess(String response) {

		fetcher.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		final WebSettings ws=fetcher.activity.webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setSavePassword(false);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		fetcher.activity.webView.removeJavascriptInterface("searchBoxJavaBridge_");
		fetcher.activity.webView.loadDataWithBaseURL("file://", response, "text/html", "UTF-8", "about:blank");
		fetcher.activity.webView.setWebViewClient(new NoticeDetailWebViewClient(this));
	}
	
}
