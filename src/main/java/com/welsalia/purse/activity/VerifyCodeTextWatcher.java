/*
 * Sets the pay button when the verification code changes: it is greyed out and disabled while the
 * code or the payment password is empty, and blue and enabled otherwise.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class VerifyCodeTextWatcher implements TextWatcher {

	final GatewayPayActivity activity;
	VerifyCodeTextWatcher(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable e) {
		if (e.length() == 0) {
			activity.payButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
			activity.payButton.setEnabled(false);
		} else {
			if (activity.payPwdEdit.getText().toString().isEmpty()) {
				activity.payButton.setBackgroundColor(Color .parseColor("#C6C6C6"));
				activity.payButton.setEnabled(false);
			} else {
				// Unlike PayPwdTextWatcher, this turns the button blue without checking
				// balanceEnough.
				activity.payButton.setBackgroundResource(Resource.getResId(
						activity.context, "R.drawable.btn_blue_bg"));
				activity.payButton.setEnabled(true);
			}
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
