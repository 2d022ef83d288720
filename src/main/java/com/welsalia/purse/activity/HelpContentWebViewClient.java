/*
 * A WebViewClient for the help page that cancels the request whenever the WebView reports an SSL
 * certificate error, so that resource is not loaded.
 */
package com.welsalia.purse.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpContentWebViewClient extends WebViewClient {

	final HelpContentLoadCallback contentLoader;
	
	HelpContentWebViewClient(HelpContentLoadCallback contentLoader) {
		this.contentLoader = contentLoader;
	}
		
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}
}
