/*
 * Cleans up an amount in an EditText as it is typed. It allows at most two decimal places, turns a
 * lone dot into "0.", and lets a leading zero be followed only by a dot.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AmountInputWatcher implements TextWatcher {

	private final EditText editText;

	AmountInputWatcher(EditText mEditText) {
		this.editText = mEditText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 删除多余输入的字（不会显示出来）
		if (s.toString().contains(".")) {
			// Counts the digits after the dot. For "12.345", length 6 minus 1 minus index 2 gives
			// 3, so the text is cut to "12.34" and the cursor moves to the end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString()
						.subSequence(
								0,
								s.toString().indexOf(".")
										+ 3);
				// setText fires this watcher again with the cut text, and the checks below also
				// use the shortened local s.
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor placed after the dot.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// A leading zero followed by anything but a dot, for example "05", is cut back to "0".
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
				return;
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
