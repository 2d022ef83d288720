/*
 * When the card number field loses focus with text in it, and the bank row still shows the
 * select-bank hint, this runs the bank lookup through selectBank. The bank is then filled without
 * a tap, and a bank already shown is never looked up again.
 */
package com.welsalia.purse.activity.authentication;

import android.view.View;

class BankCardFocusListener implements View.OnFocusChangeListener {

	final NewBankAuthActivity activity;
	BankCardFocusListener(NewBankAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(!hasFocus){
			if(!this.activity.bankCardEdit.getText().toString().trim().isEmpty() && this.activity.getString("R.string.SelectBankHint").equals(this.activity.bankHintView.getText().toString().trim())){
				this.activity.selectBank();
			}
		}
	}

}
