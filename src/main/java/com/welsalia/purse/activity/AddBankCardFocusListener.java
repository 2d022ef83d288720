/*
 * When the card number field loses focus while it holds text and no bank name is shown yet, this
 * asks the add-card activity to load the bank details.
 */
package com.welsalia.purse.activity;

import android.view.View;

class AddBankCardFocusListener implements View.OnFocusChangeListener {

	final AddBankCardActivity activity;

	AddBankCardFocusListener(AddBankCardActivity addBankCardActivity) {
		activity = addBankCardActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// An empty bank hint marks the bank as not yet resolved, so a later loss of focus
			// after the hint is filled does not start another lookup.
			if (!activity.cardNoEdit.getText().toString().trim().isEmpty() && "".equals(activity.bankHintView.getText().toString().trim())) {
				activity.loadBankInfo();
			}
		}
	}

}
