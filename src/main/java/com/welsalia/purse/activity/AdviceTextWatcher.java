/*
 * Keeps the feedback box within activity.maxWords characters and shows how many remain. It also
 * enables the commit button only while the box holds text.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

class AdviceTextWatcher implements TextWatcher {
	final AdviceActivity activity;

	AdviceTextWatcher(AdviceActivity adviceActivity) {
		this.activity = adviceActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stores the whole current text; afterTextChanged checks this length, not the Editable's,
		// against the limit.
		activity.inputText = s;
	}

	
	public void afterTextChanged(Editable s) {
		// Remaining count: for example, maxWords 200 and 150 characters give 50. It is computed
		// before any trimming below.
		int number = activity.maxWords - s.length();
		String textString =String.format(
				activity.getResources().getString(
						Resource.getResId(activity.context, "R.string.input_words")),
				number);
		activity.numberText.setText(textString);
		activity.selectionStart = activity.feedEdit.getSelectionStart();
		activity.selectionEnd = activity.feedEdit.getSelectionEnd();
		if (activity.inputText.length() > activity.maxWords) {
			// Removes from one before selectionStart up to selectionEnd, so with a collapsed
			// cursor it drops the character just typed.
			s.delete(activity.selectionStart - 1, activity.selectionEnd);
			int tempSelection = activity.selectionEnd;
			// setText runs this watcher again on the shortened text, which refreshes the counter
			// and the button state.
			activity.feedEdit.setText(s);
			activity.feedEdit.setSelection(tempSelection);
		}
		// Empty text greys out and disables commit; any text re-enables it with the red
		// background.
		if (s.length() == 0) {
			activity.commitButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.commitButton.setEnabled(false);
		} else {
			activity.commitButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
			activity.commitButton.setEnabled(true);
		}
	}

}
