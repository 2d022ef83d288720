/*
 * Keeps the bus-pay confirm button in step with the password field: red and enabled when the field
 * holds non-blank text, grey and disabled otherwise.
 */
package com.welsalia.purse.activity.scanpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.util.StringUtil;

class PwdInputWatcher implements TextWatcher {
	final ScanBusPayActivity activity;

	PwdInputWatcher( ScanBusPayActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {


	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// The two conditions are exact opposites, so each edit runs exactly one branch;
		// whitespace-only input counts as empty because of the trim before the check.
		if (s.length() == 0
				|| StringUtil.isEmpty(activity.pwdEdit.getText().toString().trim())) {
			activity.sureButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.sureButton.setEnabled(false);
		}

		if (s.length() != 0
				&& !StringUtil.isEmpty(activity.pwdEdit.getText().toString().trim())) {
			activity.sureButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
			activity.sureButton.setEnabled(true);
		}
	}
}
