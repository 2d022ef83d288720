/*
 * Reply handler for the invitation-record request from InvitationSubmitCallback. A successful
 * reply is ignored, and error handling is inherited from the base handler.
 */
package com.welsalia.purse.qianxing.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class InvitationRequestTask extends ResponseHandler {
    final InvitationSubmitCallback submitCallback;

    InvitationRequestTask(InvitationSubmitCallback submitCallback, BaseActivity baseActivity) {
        super(baseActivity);
        this.submitCallback = submitCallback;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
    }
}
