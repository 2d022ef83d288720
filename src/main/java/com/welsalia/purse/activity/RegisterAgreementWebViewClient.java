/*
 * Controls the agreement WebView. It closes the progress dialog when a page finishes and cancels
 * loading on any SSL error. It hands tel: and mailto: links to other apps and loads every other
 * link in the same view.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegisterAgreementWebViewClient extends WebViewClient {
	final RegisterAgreementActivity activity;

	RegisterAgreementWebViewClient(RegisterAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		RegisterAgreementActivity.closeFrameDialog();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling refuses the certificate, so a page with an SSL error does not load.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {
			}
		} else if (url.startsWith("mailto:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			view.loadUrl(url);
		}
		// Returning true means this method has handled every link itself. Exceptions from starting
		// another app are ignored.
		return true;
	}
}
