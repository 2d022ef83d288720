/*
 * Enables the confirm button only while the reserved-information field holds text, and switches
 * its background to match.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReservedInformationTextWatcher implements TextWatcher {
	final ReservedInformationActivity activity;

	ReservedInformationTextWatcher(ReservedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		// The length counts raw characters, so a field holding only spaces still enables the
		// button. ReserveInfoTokenListener trims the text before sending it.
		if (s.length() == 0) {
			activity.btnSure.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.btnSure.setEnabled(false);
		}
		else
		{
			activity.btnSure.setBackgroundResource(activity.getById("R.drawable.background_red"));
			activity.btnSure.setEnabled(true);
		}
	}
}
