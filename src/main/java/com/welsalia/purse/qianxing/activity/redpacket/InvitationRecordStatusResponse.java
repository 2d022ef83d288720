/*
 * Receives the reply to the invitation status save. Success leaves the screen untouched, and
 * errors fall to the inherited ResponseHandler handling.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class InvitationRecordStatusResponse extends ResponseHandler {
    final InvitationRecordStatusCallback callback;

    InvitationRecordStatusResponse(InvitationRecordStatusCallback callback, BaseActivity activity) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void doCompleteOnUiThread(String response) {

    }
}
