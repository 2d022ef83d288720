/*
 * Turns key taps on SafeKeyboard into edits of its target field at the cursor: back keys delete
 * one character, the space key inserts a space, and any other key inserts its button label.
 */
package com.welsalia.purse.customcontrol;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

class KeyboardKeyListener implements View.OnClickListener {
	final SafeKeyboard keyboard;
	KeyboardKeyListener(SafeKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public void onClick(View view) {
		// targetEdit is read without a null check, so it must be set before any key is tapped.
		Editable editable = keyboard.targetEdit.getText();
		int start = keyboard.targetEdit.getSelectionStart();
		String input = "";
		if (Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_number_back") == view.getId() || Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_symbol_back") == view.getId() || Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btn_letter_back") == view.getId()) {
			// When the cursor is at 0 or the text is empty, this test fails and control reaches
			// the insert below with an empty input, so the text stays unchanged.
			if (editable != null && editable.length() > 0 && start > 0) {
				editable.delete(start - 1, start);
				return;
			}
		} else if (Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.ibtn_space") == view.getId()) {
			input = " ";
		} else {
			input = ((Button) view).getText().toString();
		}
		editable.insert(start, input);
	}
	
}
