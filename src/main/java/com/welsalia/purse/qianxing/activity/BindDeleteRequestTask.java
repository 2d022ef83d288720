/*
 * Handles the reply to the delete-bank-card request sent by BindDeleteSubmitCallback. Both
 * outcomes clear the activity's submitting flag and refresh its button. Success also shows a
 * dialog whose confirm button is wired to BindDeleteDialogListener.
 */
package com.welsalia.purse.qianxing.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class BindDeleteRequestTask extends ResponseHandler {
    final BindDeleteSubmitCallback submitCallback;

    BindDeleteRequestTask(BindDeleteSubmitCallback submitCallback, BaseActivity baseActivity) {
        super(baseActivity);
        this.submitCallback = submitCallback;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        this.submitCallback.activity.submitting = false;
        this.submitCallback.activity.updateButtonState();
        // The listener gets this task so it can reach the activity through submitCallback.
        this.submitCallback.activity.showDialog(this.submitCallback.activity, "成功", "删除绑定银行卡成功!", "确定", new BindDeleteDialogListener(this), Boolean.valueOf(false)).show();
    }

    @Override
    public void doErrorUiThread(String result) {
        super.doErrorUiThread(result);
        this.submitCallback.activity.submitting = false;
        this.submitCallback.activity.updateButtonState();
    }
}
