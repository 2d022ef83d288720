/*
 * After each edit, checks the text for any of nine characters, such as angle brackets, quotes,
 * slashes and "%". If one appears, it shows the Blessing_invalid toast.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InvalidCharWatcher implements TextWatcher {
    final RedPacketAmountSetActivity activity;

    InvalidCharWatcher(RedPacketAmountSetActivity activity) {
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
        String[] invalidChars = {">", "<", ";", "%", "\'", "$", "\"", "/", "\\"};
        // The text itself is left unchanged. break stops at the first match, so several bad
        // characters still give only one toast.
        for (String invalidChar : invalidChars) {
            if (s.toString().contains(invalidChar)) {
                activity.showToast(activity.getStringById("R.string.Blessing_invalid"));
                break;
            }
        }
    }
}
