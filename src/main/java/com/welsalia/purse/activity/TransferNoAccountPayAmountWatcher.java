/*
 * Keeps the commit button of TransferNoAccountPaySureActivity in step with two fields. The button
 * is grey and disabled when the edited text or verifyCodeEdit is empty, and blue and enabled when
 * both hold text.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class TransferNoAccountPayAmountWatcher implements TextWatcher {
	final TransferNoAccountPaySureActivity activity;

	TransferNoAccountPayAmountWatcher(
			TransferNoAccountPaySureActivity transferNoAccountPaySureActivity) {
		activity = transferNoAccountPaySureActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An emptied field disables the button without looking at verifyCodeEdit.
		if (s.length() == 0) {
			activity.commitButton.setBackgroundColor(Color
					.parseColor("#C6C6C6"));
			activity.commitButton.setEnabled(false);
		} else {
			// This check is not trimmed, unlike the form watchers, so a code of spaces alone
			// counts as filled and enables the button.
			if (activity.verifyCodeEdit.getText().toString().isEmpty()) {
				activity.commitButton.setBackgroundColor(Color
						.parseColor("#C6C6C6"));
				activity.commitButton.setEnabled(false);
			} else {
				activity.commitButton.setBackgroundResource(Resource.getResId(
						activity.context, "R.drawable.btn_blue_bg"));
				activity.commitButton.setEnabled(true);
			}
		}
	}

	/**
	 * Left empty; the button state is decided only from the finished text in afterTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
