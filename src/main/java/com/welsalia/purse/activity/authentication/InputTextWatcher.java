/*
 * Forwards each finished edit of a watched field to the owning EdAuthenticationActivity so it can
 * re-evaluate its submit state; the before and during callbacks do nothing.
 */
package com.welsalia.purse.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-runs updateSubmitState on each edit of the school and number fields.
 */
class InputTextWatcher implements TextWatcher {
    final EdAuthenticationActivity activity;

    InputTextWatcher(EdAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after the Editable already holds the new text, so the activity sees the current
        // input.
        this.activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
