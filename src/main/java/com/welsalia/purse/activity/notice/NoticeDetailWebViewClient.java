/*
 * Controls navigation inside the detail WebView: an SSL error cancels the load, and each link the
 * page tries to follow is passed to an external ACTION_VIEW activity.
 */
package com.welsalia.purse.activity.notice;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeDetailWebViewClient extends WebViewClient {
	final NoticeDetailResponseHandler parentHandler;
	NoticeDetailWebViewClient(NoticeDetailResponseHandler handler) {
		parentHandler = handler;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			parentHandler.fetcher.activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true stops the WebView from loading the URL itself, even when starting the
		// activity threw and was only logged.
		return true;
	}
}
