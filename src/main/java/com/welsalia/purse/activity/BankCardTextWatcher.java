package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BankCardTextWatcher implements TextWatcher {

	final GetCashBankCardSureActivity activity;

	BankCardTextWatcher(GetCashBankCardSureActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shared by the card, password, phone and SMS code inputs: any edit re-checks the next button.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
