/*
 * Enables the foreign-card form's next button only while the watched field and the bank-address,
 * SWIFT and address fields all hold text, and sets the button's background to match its state.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ForeignCardTextWatcher implements TextWatcher {

	final ForigenBankCardActivity activity;
	ForeignCardTextWatcher(ForigenBankCardActivity activity) {
        this.activity = activity;
    }
	
	/**
	 * This runs after each edit of the watched field only. The two conditions below are exact
	 * complements, so exactly one branch applies on every edit. The watched text is not trimmed,
	 * so spaces alone count as filled; the other three fields are trimmed.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 下一步按钮不可用
		if(s.length() == 0 || activity.bankAddressEdit.getText().toString().trim().isEmpty()
				|| activity.swiftEdit.getText().toString().trim().isEmpty()
				|| activity.addressEdit.getText().toString().trim().isEmpty()) {
			activity.nextButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.nextButton.setEnabled(false);
		}
		// 下一步按钮可用
		if(s.length() != 0 && !activity.bankAddressEdit.getText().toString().trim().isEmpty()
				&& !activity.swiftEdit.getText().toString().trim().isEmpty()
				&& !activity.addressEdit.getText().toString().trim().isEmpty()) {
			activity.nextButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
			activity.nextButton.setEnabled(true);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
