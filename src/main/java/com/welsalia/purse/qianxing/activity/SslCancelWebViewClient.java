/*
 * WebView client that answers every SSL error by cancelling the load, so such pages are not shown.
 */
package com.welsalia.purse.qianxing.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslCancelWebViewClient extends WebViewClient {
    final WebContentHandler handler;

    SslCancelWebViewClient(WebContentHandler handler) {
        this.handler = handler;
    }

    /**
     * The handler parameter shadows the field of the same name, so cancel is called on the
     * SslErrorHandler.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Stop loading on any certificate error.
        handler.cancel();
    }
}
