/*
 * Sets the pay button when the payment password changes: it is greyed out and disabled while the
 * password or the amount is empty, and enabled otherwise.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class PayPwdTextWatcher implements TextWatcher {

	final GatewayPayActivity activity;
	PayPwdTextWatcher(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			activity.payButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
			activity.payButton.setEnabled(false);
		} else {
			if (activity.amountEdit.getText().toString().isEmpty()) {
				activity.payButton.setBackgroundColor(Color .parseColor("#C6C6C6"));
				activity.payButton.setEnabled(false);
			} else {
				// Example: with balanceEnough false the button is still enabled but keeps its
				// previous background instead of turning blue.
				if (activity.balanceEnough)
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
