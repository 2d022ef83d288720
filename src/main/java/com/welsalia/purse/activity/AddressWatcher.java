/*
 * Keeps nextButton in step with the bank form: it is red and enabled only when the edited field
 * and the bankNameEdit, bankAddressEdit and swiftEdit fields all hold text, and greyed out and
 * disabled otherwise.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddressWatcher implements TextWatcher{

	final ForigenBankCardActivity activity;
	AddressWatcher(ForigenBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// The two conditions are exact opposites, so exactly one branch runs per edit. The edited
		// text is checked untrimmed but the other fields are trimmed, so a single space typed
		// here, with the others filled, still enables the button.
		if(s.length()==0||activity.bankNameEdit.getText().toString().trim().isEmpty()
				||activity.bankAddressEdit.getText().toString().trim().isEmpty()||
				activity.swiftEdit.getText().toString().trim().isEmpty()){
			activity.nextButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.nextButton.setEnabled(false);
		}
		if(s.length()!=0&&!activity.bankNameEdit.getText().toString().trim().isEmpty()&&
				!activity.bankAddressEdit.getText().toString().trim().isEmpty()&&
				!activity.swiftEdit.getText().toString().trim().isEmpty()){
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
