package com.welsalia.purse.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone, verify code, bank, province and city fields: each edit re-checks the submit
 * and send-code buttons.
 */
class FieldTextWatcher implements TextWatcher {
    final NewBankAuthActivity activity;

    FieldTextWatcher(NewBankAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.updateSureButton();
        this.activity.updateSendCodeButton();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
