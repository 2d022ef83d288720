/*
 * Enables the withdrawal confirmation's commit button only while both the pay-password and
 * verification-code fields hold non-blank text, and shows it with a different background when it
 * is enabled than when it is disabled.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监控
 * 
 *
 */
class GetCashAmountWatcher implements TextWatcher {
	
	final NewGetCashSureActivity activity;

	GetCashAmountWatcher(NewGetCashSureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The check runs only while one of the two fields has focus; otherwise the button is left
		// in whatever state it already had.
		if(activity.payPwdEdit.isFocused() || activity.verifyCodeEdit.isFocused()){
			if(activity.payPwdEdit.getText().toString().trim().isEmpty() 
					|| activity.verifyCodeEdit.getText().toString().trim().isEmpty())
			{
				activity.commitButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
				activity.commitButton.setEnabled(false);
			}else{
				activity.commitButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
				activity.commitButton.setEnabled(true);
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
