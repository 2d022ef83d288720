package com.welsalia.purse.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the amount field and enables the next button only while it holds text.
 */
class CheckedChangeListener implements TextWatcher {
	final NewTransferPayFragment owner;

	CheckedChangeListener(NewTransferPayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.updateNextButton();
	}
}
