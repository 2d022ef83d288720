/*
 * Handles taps on the domestic bank transfer confirm screen by comparing the tapped view's id with
 * ids the activity resolves by name. Confirm copies the remark and phone into the shared cash
 * info, runs the activity's input check, shows a loading dialog and asks for the pay password,
 * handing the result to BankSureResultCallback. The send-SMS button also asks for the pay password
 * and hands it to BankSureSmsCallback. The other buttons open a pay password recovery screen or
 * close the activity.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;

class BankSureClickListener implements View.OnClickListener {

    final NewTransferBankSureActivity activity;

    BankSureClickListener(NewTransferBankSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.activity.getById("R.id.sure")) {
            String remark = this.activity.remarkEdit.getText().toString();
            // Remark and phone are written only when non-empty, so a value already held in the
            // shared cash info survives an empty field.
            if (!StringUtil.isEmpty(remark)) {
                AppState.getCashInfo().setRemark(remark);
            }

            String phone = this.activity.phoneEdit.getText().toString();
            if (!StringUtil.isEmpty(phone)) {
                AppState.getCashInfo().setReceiverPhone(phone);
            }

            // The loading dialog opens before the password prompt. It stays up until something
            // closes it: BankSureResultCallback does so on an empty result, and
            // BankSureTransferListener does so on a successful reply.
            if (this.activity.checkInputs()) {
                this.activity.showFrameDialog(this.activity.context, this.activity.getString("R.string.content_loading"), false);
                CommonHelper.getInstance().showPayPwdDialog(this.activity.context, null, null, null, new BankSureResultCallback(this));
            }
        } else if (v.getId() == this.activity.getById("R.id.tvTransferBankSure_SearchPwd")) {
            Intent intentPlus;
            // Only the exact string "0" opens the reset screen. Any other flag, null included,
            // opens the search screen, and the findPwd branch below makes the same choice.
            if ("0".equals(this.activity.application.getUserInfo().getCertIsFlag())) {
                intentPlus = new Intent(this.activity, ResetPayPwdActivity.class);
            } else {
                intentPlus = new Intent(this.activity, SearchPayPwdActivity.class);
            }
            this.activity.startActivity(intentPlus);
        } else if (v.getId() == this.activity.getById("R.id.ibBack")) {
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
            CommonHelper.getInstance().showPayPwdDialog(this.activity.context, null, null, null, new BankSureSmsCallback(this));
        }
    }
}
