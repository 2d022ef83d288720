/*
 * Watches the card number field: an empty number resets the bank hint and the confirm button, and
 * any other number passes the decision to refreshSureButton.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CardNoWatcher implements TextWatcher{

	final AddBankCardActivity activity;
	CardNoWatcher(AddBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		if (activity.cardNoEdit.getText().toString().trim().equals("")) {
			activity.bankHintView.setText("");
			activity.sureButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.sureButton.setEnabled(false);
			// Clearing the number also resets bankClickCount to 0.
			activity.bankClickCount = 0;
		} else {
			// The enable rule for a non-empty number lives in refreshSureButton.
			activity.refreshSureButton();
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
