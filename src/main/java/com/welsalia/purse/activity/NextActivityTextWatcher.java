/*
 * Enables the next button only while the watched field is non-empty and the protocol box is
 * checked. It swaps the button background between the disabled and active drawables.
 * ProtocolCheckListener applies the same rule when the box itself changes.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class NextActivityTextWatcher implements TextWatcher {
    final RealNameAuthenticationNextActivity activity;

    NextActivityTextWatcher(RealNameAuthenticationNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The two conditions are exact complements, so every edit lands in exactly one branch. For
        // example, clearing the field while the box is checked disables the button.
        if (((s.length() == 0)) || (!(activity.protocolCheckBox.isChecked()))) {
            activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                    "R.drawable.buttonbg_round1"));
            activity.nextButton.setEnabled(false);
        }
        if (!(s.length() == 0) && (activity.protocolCheckBox.isChecked())) {
            activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                    "R.drawable.background_red"));
            activity.nextButton.setEnabled(true);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
