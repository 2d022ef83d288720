/*
 * Receives the reply to the Weibo link save. Success does nothing, and errors fall to the
 * inherited ResponseHandler handling.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class WeiboLinkStatusResponse extends ResponseHandler {

    final WeiboLinkStatusCallback callback;

    WeiboLinkStatusResponse(WeiboLinkStatusCallback callback, BaseActivity activity) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void doCompleteOnUiThread(String response) {

    }
}
