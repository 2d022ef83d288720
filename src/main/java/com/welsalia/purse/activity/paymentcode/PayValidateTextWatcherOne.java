/*
 * Watches a text field on PayValidateActivity and turns its finish button on only while the field
 * holds text. Any text makes the button blue and clickable; an empty field makes it grey and not
 * clickable.
 */
package com.welsalia.purse.activity.paymentcode;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class PayValidateTextWatcherOne implements TextWatcher {

    final PayValidateActivity activity;

    PayValidateTextWatcherOne(PayValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the final length is checked, so a paste or a full delete in one step is handled the
        // same as typing one character.
        if (editable.length() != 0) {
            this.activity.finishButton.setTextColor(Color.parseColor("#00AAE8"));
            this.activity.finishButton.setClickable(true);
        } else {
            this.activity.finishButton.setTextColor(Color.parseColor("#DCDCDC"));
            this.activity.finishButton.setClickable(false);
        }
    }
}
