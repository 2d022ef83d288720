package com.welsalia.purse.qianxing.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslCancelWebViewClient extends WebViewClient {
    final WebContentHandler activity;

    SslCancelWebViewClient(WebContentHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Stop loading on any certificate error.
        handler.cancel();
    }
}
