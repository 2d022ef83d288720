package com.welsalia.purse.qianxing.activity;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;

class WebContentHandler extends Handler {
	final AgreementActivity webActivity;

	WebContentHandler(AgreementActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0x101) {
			webActivity.webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			WebSettings webSettings = webActivity.webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webActivity.webView.loadDataWithBaseURL("file://", (String) msg.obj, "text/html","UTF-8","about:blank");
			
			// The bridge is removed and the client set after the load call; SslCancelWebViewClient
			// gets this handler.
			webActivity.webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webActivity.webView.setWebViewClient(new SslCancelWebViewClient(this));
		}
	}
}
