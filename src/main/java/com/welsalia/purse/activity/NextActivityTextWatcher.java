package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class NextActivityTextWatcher implements TextWatcher {
    final RealNameAuthenticationNextActivity activity;

    NextActivityTextWatcher(RealNameAuthenticationNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        if (((arg0.length() == 0)) || (!(activity.protocolCheckBox.isChecked()))) {
            activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                    "R.drawable.buttonbg_round1"));
            activity.nextButton.setEnabled(false);
        }
        if (!(arg0.length() == 0) && (activity.protocolCheckBox.isChecked())) {
            activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                    "R.drawable.background_red"));
            activity.nextButton.setEnabled(true);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }
}
