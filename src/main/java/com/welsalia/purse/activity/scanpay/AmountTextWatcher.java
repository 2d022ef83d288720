/*
 * Re-runs ScanPayActivity.updateSureButton after each edit of a watched field; only
 * afterTextChanged does anything.
 */
package com.welsalia.purse.activity.scanpay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the pay button on each edit of the amount field.
 */
class AmountTextWatcher implements TextWatcher {
	final ScanPayActivity activity;

	AmountTextWatcher(ScanPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fires once per committed change, so the activity sees the final amount text.
		activity.updateSureButton();
	}
}
