/*
 * When the bank card number field loses focus while it holds text and the bank label still shows
 * the select-bank hint, this asks the real-name screen to run scanBankCard.
 */
package com.welsalia.purse.activity;

import android.view.View;

class RealNameFocusListener implements View.OnFocusChangeListener {

	final RealNameAuthenticationActivity activity;

	RealNameFocusListener(RealNameAuthenticationActivity realNameAuthenticationActivity) {
		activity = realNameAuthenticationActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// Comparing against the hint string means a bank name that is already shown skips the
			// call.
			if (!activity.bankCardNoEdit.getText().toString().trim().isEmpty() && activity.getString("R.string.SelectBankHint").equals(activity.bankHintView.getText().toString().trim())) {
				activity.scanBankCard();
			}
		}
	}

}
