/*
 * Toggles SafeKeyboard between lower-case and upper-case letter labels. It flips shiftState, swaps
 * currentLabels and the shift icon, then has ShiftLabelUpdater rewrite the button texts on the UI
 * thread.
 */
package com.welsalia.purse.customcontrol;

import android.app.Activity;
import android.view.View;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

class KeyboardShiftListener implements View.OnClickListener {
	final SafeKeyboard keyboard;
	KeyboardShiftListener(SafeKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public void onClick(View view) {
		// The keyboard's context must be an Activity, because runOnUiThread is called on it below.
		Activity activity = (Activity) keyboard.context;
		// 0: lower case, 1: upper case
		if (keyboard.shiftState == 0) {
			keyboard.currentLabels = keyboard.upperLabels;
			keyboard.shiftState = 1;
			keyboard.shiftIcon.setImageResource(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.keyboard_shift"));
		} else if (keyboard.shiftState == 1) {
			keyboard.currentLabels = keyboard.lowerLabels;
			keyboard.shiftState = 0;
			keyboard.shiftIcon.setImageResource(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.keyboard_shift_no"));
		}
		// This runs even when shiftState was neither 0 nor 1, and in that case the labels are
		// redrawn unchanged.
		activity.runOnUiThread(new ShiftLabelUpdater(this));
	}
	
}
