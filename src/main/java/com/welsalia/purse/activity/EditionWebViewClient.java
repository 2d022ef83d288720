/*
 * Controls navigation in the edition WebView. The frame dialog closes whenever a page finishes,
 * and a certificate error cancels that load. Every link is consumed here: tel: and mailto: open as
 * VIEW and SENDTO intents, and other URLs load in the same view.
 */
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

    EditionWebViewClient(EditionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        EditionActivity.closeFrameDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith("tel:"))
        {
            // A failure to start the intent, such as no app for the scheme, is swallowed.
            // Returning true still keeps the WebView from loading the link.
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
            view.loadUrl(url);
            return true;
        }
    }

    final EditionActivity activity;
}
