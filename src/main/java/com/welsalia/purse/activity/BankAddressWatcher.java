/*
 * Enables nextButton only when the edited field and the bankNameEdit, bankAddressEdit and
 * addressEdit fields all hold text; otherwise it greys out and disables the button.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BankAddressWatcher implements TextWatcher{

	final ForigenBankCardActivity activity;
	BankAddressWatcher(ForigenBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// The two conditions are exact opposites, so exactly one branch runs per edit. The edited
		// text is checked untrimmed while the other fields are trimmed, so a text of only spaces
		// here still counts as filled.
		if(s.length()==0||activity.bankNameEdit.getText().toString().trim().isEmpty()||
				activity.bankAddressEdit.getText().toString().trim().isEmpty()||
				activity.addressEdit.getText().toString().trim().isEmpty()){
			activity.nextButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.nextButton.setEnabled(false);
		}
		if(s.length()!=0&&!activity.bankNameEdit.getText().toString().trim().isEmpty()
				&&!activity.bankAddressEdit.getText().toString().trim().isEmpty()&&
				!activity.addressEdit.getText().toString().trim().isEmpty()){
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
