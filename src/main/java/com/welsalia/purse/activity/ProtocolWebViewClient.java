/*
 * A WebView client for the agreement page that cancels the load whenever an SSL error is reported,
 * which matches the platform's default response.
 */
package com.welsalia.purse.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {

	final ProtocolHandler handler;

	ProtocolWebViewClient(ProtocolHandler protocolHandler) {
		handler = protocolHandler;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
		errorHandler.cancel(); // android默认处理方式
	}
}
