package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class HintWatcher implements TextWatcher {

	final AddBankCardActivity activity;

	HintWatcher(AddBankCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * The bank name shown in the hint counts for the confirm button like the other fields.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.refreshSureButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
