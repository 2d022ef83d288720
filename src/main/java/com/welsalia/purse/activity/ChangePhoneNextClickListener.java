/*
 * Handles clicks on the second change-phone screen: sending a code to the new number, submitting
 * that number, and choosing a country code. Submitting needs attempts left, valid input and a
 * token held by the activity.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class ChangePhoneNextClickListener implements View.OnClickListener {
    final ChangePhoneNextActivity activity;

    ChangePhoneNextClickListener(ChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.sendSms")) {
            activity.sendVerifyCode();
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.sure")) {
            // Zero remaining attempts, as counted by ChangePhoneNextHandler, blocks the submit
            // with the code-locked message.
            if (activity.codeLength == 0) {
                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
            } else {
                if (activity.checkInput()) {
                    if (!StringUtil.isEmpty(activity.token)) {
                        activity.submitNewMobile();
                    } else {
                        // With no token the frame dialog is closed and a network error shown
                        // instead of submitting.
                        ChangePhoneNextActivity.closeFrameDialog();
                        activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.net_error")));
                    }
                }
            }

        } else if (v.getId() == activity.getById("R.id.countryCode_layout")) {
            Intent intent = new Intent(activity.context, CountryCodeActivity.class);
            // The country code picker is started for a result under request code 100.
            activity.startActivityForResult(intent, 100);
        }
    }
}
