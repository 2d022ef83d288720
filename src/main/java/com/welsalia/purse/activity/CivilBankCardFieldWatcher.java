/*
 * Keeps the card screen's next button in step with three inputs: the watched text and the province
 * and city hints. The button gets the red background and is enabled only when all three are
 * non-empty, and is greyed out and disabled otherwise.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CivilBankCardFieldWatcher implements TextWatcher {
    final CivilBankCardActivity activity;

    CivilBankCardFieldWatcher(CivilBankCardActivity activity) {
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
        // The two conditions are exact opposites, so one block runs per edit; hints are trimmed
        // but the watched text is not, so a lone typed space counts as filled.
        if (s.length() == 0 || activity.provinceHintView.getText().toString().trim().isEmpty() || activity.cityHintView.getText().toString().trim().isEmpty()) {
            activity.nextButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
            activity.nextButton.setEnabled(false);
        }
        if (s.length() != 0 && !activity.provinceHintView.getText().toString().trim().isEmpty() && !activity.cityHintView.getText().toString().trim().isEmpty()) {
            activity.nextButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
            activity.nextButton.setEnabled(true);
        }
    }
}
