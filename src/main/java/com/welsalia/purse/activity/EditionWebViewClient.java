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
    public void onPageFinished(WebView webview, String s)
    {
        EditionActivity.closeFrameDialog();
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if (s.startsWith("tel:"))
        {
            try
            {
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(s));
                activity.startActivity(intent1);
            }
            catch (Exception exception1) { }
            return true;
        }
        if (s.startsWith("mailto:"))
        {
            try
            {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(s));
                activity.startActivity(intent);
            }
            catch (Exception exception) { }
            return true;
        } else
        {
            webview.loadUrl(s);
            return true;
        }
    }

    final EditionActivity activity;
}
