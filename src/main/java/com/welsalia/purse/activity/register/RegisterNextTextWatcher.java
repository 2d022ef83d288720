package com.welsalia.purse.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the sure button after each edit of the login password, safe answer and pay password fields.
 */
class RegisterNextTextWatcher implements TextWatcher {

    final NewRegisterNextActivity activity;

    RegisterNextTextWatcher(NewRegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSureButton();
    }
}
