/*
 * Tells PhoneAuthenticationActivity to re-check its confirm button after each edit of a watched
 * field; the other two TextWatcher callbacks are empty.
 */
package com.welsalia.purse.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button on each edit of the phone field.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneAuthenticationActivity activity;

    PhoneTextWatcher(PhoneAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Called once the change is applied, so updateSureButton reads the updated text.
        this.activity.updateSureButton();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
