/*
 * Keeps the next button of TransferNoAccountActivity in step with its form. The button turns grey
 * and disabled when the edited text or any of the three checked fields is empty, and blue and
 * enabled once all three are filled.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class TransferNoAccountNameWatcher implements TextWatcher {

	final TransferNoAccountActivity activity;

	TransferNoAccountNameWatcher(TransferNoAccountActivity accountActivity) {
		activity = accountActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length is tested untrimmed, so text of spaces alone passes here and is left to the
		// trimmed checks below.
		if (s.length() == 0) {
			activity.nextButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
			activity.nextButton.setEnabled(false);
		} else {
			// Trimmed text is tested, so spaces alone count as empty; the fields checked are
			// phoneNoEdit, phoneNoAgainEdit and amountEdit, and nameEdit is not among them.
			if (activity.phoneNoEdit.getText().toString().trim().isEmpty()
					|| activity.phoneNoAgainEdit.getText().toString().trim()
							.isEmpty()
					|| activity.amountEdit.getText().toString().trim()
							.isEmpty()) {
				activity.nextButton
						.setBackgroundColor(Color.parseColor("#C6C6C6"));
				activity.nextButton.setEnabled(false);
			}
			// The exact negation of the test above, so exactly one of the two branches sets the
			// button.
			if ((!activity.phoneNoEdit.getText().toString().trim().isEmpty())
					&& (!activity.phoneNoAgainEdit.getText().toString().trim()
							.isEmpty())
					&& (!activity.amountEdit.getText().toString().trim()
							.isEmpty())) {
				activity.nextButton.setBackgroundResource(Resource
						.getResId(activity.context, "R.drawable.btn_blue_bg"));
				activity.nextButton.setEnabled(true);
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
