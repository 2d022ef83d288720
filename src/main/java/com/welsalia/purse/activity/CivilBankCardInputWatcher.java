/*
 * Enables the card screen's next button, with the red background, only when the watched text and
 * the bank and province hints are all non-empty; any empty one greys it out and disables it.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CivilBankCardInputWatcher implements TextWatcher {
    final CivilBankCardActivity activity;

    CivilBankCardInputWatcher(CivilBankCardActivity activity) {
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
        // Hints are trimmed but the watched text is not, so a typed space alone counts as filled
        // when both hints are set.
        if (s.length() == 0 || activity.bankHintView.getText().toString().trim().isEmpty() || activity.provinceHintView.getText().toString().trim().isEmpty()) {
            activity.nextButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
            activity.nextButton.setEnabled(false);
        }
        if (s.length() != 0 && !activity.bankHintView.getText().toString().trim().isEmpty() && !activity.provinceHintView.getText().toString().trim().isEmpty()) {
            activity.nextButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
            activity.nextButton.setEnabled(true);
        }
    }
}
