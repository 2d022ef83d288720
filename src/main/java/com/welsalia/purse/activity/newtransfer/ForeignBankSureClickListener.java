/*
 * Handles taps on the foreign bank transfer confirm screen by matching the tapped view's id
 * against ids looked up by name. Confirm runs the activity's remark check, shows a loading dialog
 * and asks for the pay password, handing the result to ForeignBankSureResultCallback. Send-SMS
 * asks for the password and hands it to ForeignBankSureSmsCallback. The other buttons open a pay
 * password recovery screen or close the activity.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class ForeignBankSureClickListener implements View.OnClickListener {

    final NewTransferForeignBankSureActivity activity;

    ForeignBankSureClickListener(NewTransferForeignBankSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(this.activity.context,"R.id.sure")) {
            // Nothing is copied into the shared cash info here. If the check fails, no loading
            // dialog or password prompt appears.
            if (this.activity.validateRemark()) {
                this.activity.showFrameDialog(this.activity.context, this.activity.getString("R.string.content_loading"), false);
                CommonHelper.getInstance().showPayPwdDialog(this.activity.context, null, null, null, new ForeignBankSureResultCallback(this));
            }
        } else if (v.getId() == Resource.getResId(this.activity.context,"R.id.tvTransferBankSure_SearchPwd")) {
            Intent intentPlus;
            // A flag equal to "0" opens the reset screen. Anything else, null included, opens the
            // search screen, and findPwd below repeats this choice.
            if ("0".equals(this.activity.application.getUserInfo().getCertIsFlag())) {
                intentPlus = new Intent(this.activity, ResetPayPwdActivity.class);
            } else {
                intentPlus = new Intent(this.activity, SearchPayPwdActivity.class);
            }
            this.activity.startActivity(intentPlus);
        } else if (v.getId() == Resource.getResId(this.activity.context,"R.id.ibBack")) {
            this.activity.finish();
        } else if (v.getId() == this.activity.getById("R.id.findPwd")) {
            Intent intent;
            if ("0".equals(this.activity.application.getUserInfo().getCertIsFlag())) {
                intent = new Intent(this.activity.context, ResetPayPwdActivity.class);
            } else {
                intent = new Intent(this.activity.context, SearchPayPwdActivity.class);
            }
            this.activity.startActivity(intent);
        } else if (v.getId() == this.activity.getById("R.id.sendSms")) {
            CommonHelper.getInstance().showPayPwdDialog(this.activity.context, null, null, null, new ForeignBankSureSmsCallback(this));
        }
    }
}
