package com.welsalia.purse.customcontrol;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of a focused ClearEditText while it holds text, and groups the digits
 * (formatText) after each change.
 */
class ClearEditTextWatcher implements TextWatcher {
	final ClearEditText editText;

	ClearEditTextWatcher(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (editText.focused) {
			editText.setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.formatText(s);
	}
}
