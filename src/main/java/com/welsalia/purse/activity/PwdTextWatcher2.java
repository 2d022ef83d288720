package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PwdTextWatcher2 implements TextWatcher {
    final UpdatePayPwdActivity activity;

    PwdTextWatcher2(UpdatePayPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Any change in the three inputs re-checks whether the sure button may be enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSureButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
