package com.welsalia.purse.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone and verify code fields and re-checks the sure button after each edit.
 */
class BankItemHolder implements TextWatcher {

    final NewRegisterActivity activity;

    BankItemHolder(NewRegisterActivity activity) {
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
