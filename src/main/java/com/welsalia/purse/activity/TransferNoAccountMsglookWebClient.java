package com.welsalia.purse.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TransferNoAccountMsglookWebClient extends WebViewClient {

	final TransferNoAccountMsglookActivity activity;

	TransferNoAccountMsglookWebClient(
			TransferNoAccountMsglookActivity transferNoAccountMsglookActivity) {
		activity = transferNoAccountMsglookActivity;
	}

	/**
	 * On any certificate error the load is cancelled, never continued.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书错误时取消加载
		handler.cancel();
	}

	/**
	 * tel: links open in an external app and mailto: links go out through ACTION_SENDTO. Failures to
	 * start them, such as no matching app, are silently ignored.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {
			}
		} else if (url.startsWith("mailto:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_SENDTO,
						Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			view.loadUrl(url);
		}
		// Returning true takes every URL away from default handling. Other URLs are loaded again
		// in this same view.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The loading dialog closes when any page finishes, redirects included.
		TransferNoAccountMsglookActivity.closeFrameDialog();
	}
}
