/*
 * Delivers the parsed token to a ResultCallback, optionally tags the shared utils button, then
 * posts 0x4002 to the utils handler. A failure only posts 0x4000 with arg1 0x4003 and the
 * exception class name; the callback is not told.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;

class TokenResponseHandler implements CompletionListener {

    private final boolean showLoading;

    private final ResultCallback callback;

    private final Context context;

    final CommonHelper utils;

    TokenResponseHandler(CommonHelper utils, Context context, ResultCallback callback, boolean showLoading) {
        this.utils = utils;
        this.context = context;
        this.callback = callback;
        this.showLoading = showLoading;
    }

    @Override
    public void onComplete(String response) {
        String verifyMsg = VerifyMsg.parseJsonToken(response);
        callback.onResult(verifyMsg);

        if (showLoading) {
            // The button comes from utils, not from this handler, so it must already be set on
            // CommonHelper whenever showLoading is true.
            utils.button.setTag(true);
        }
        // Built with new and sent with sendMessage, unlike the obtainMessage and sendToTarget pair
        // used for errors; both reach the same handler.
        Message msg = new Message();
        msg.what = 0x4002;
        utils.handler.sendMessage(msg);
    }

    @Override
    public void onException(Exception e) {
        Message msgForMessage = utils.handler.obtainMessage();
        msgForMessage.what = 0x4000;
        msgForMessage.arg1 = 0x4003;
        MessageInfo info = new MessageInfo(utils, e.getClass()
                .getName(), "", context);
        msgForMessage.obj = info;
        msgForMessage.sendToTarget();
    }
}
