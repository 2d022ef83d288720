package com.welsalia.purse.qianxing.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The payment password input is ready once it is not empty; the button state follows it.
 */
class BindDeleteTextWatcher implements TextWatcher {
    final BindDeleteActivity activity;

    BindDeleteTextWatcher(BindDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.inputReady = s.toString().trim().length() > 0;
        activity.updateButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
