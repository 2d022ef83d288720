package com.welsalia.purse.activity.topup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code and payment password fields of the top-up confirm screen and re-checks
 * its sure button after each edit.
 */
class ExchangeRateCallback implements TextWatcher {
    final TopUpSureActivity activity;

    ExchangeRateCallback(TopUpSureActivity activity) {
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
        activity.refreshSureButton();
    }
}
