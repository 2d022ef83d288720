package com.welsalia.purse.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Referenced classes of package com.welsalia.purse.activity:
//            EditionActivity

class EditionWebViewClient extends WebViewClient
{

    EditionWebViewClient(EditionActivity editionactivity)
    {
        super();
        activity = editionactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String url)
    {
        EditionActivity.closeFrameDialog();
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if (url.startsWith("tel:"))
        {
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(intent);
            }
            catch (Exception exception) { }
            return true;
        }
        if (url.startsWith("mailto:"))
        {
            try
            {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                activity.startActivity(intent);
            }
            catch (Exception exception) { }
            return true;
        } else
        {
            webview.loadUrl(url);
            return true;
        }
    }

    final EditionActivity activity;
}
