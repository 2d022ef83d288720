/*
 * Animates the dialog's content layout when the password field's focus changes. On focus it sets
 * the vertical translation to -60, and on focus loss it sets it to +60 and hides the safe
 * keyboard.
 */
package com.welsalia.purse.activity.scanpay;

import android.view.View;
import android.view.ViewPropertyAnimator;

class FocusAnimListener implements View.OnFocusChangeListener {
	ShowScanPayDialogActivity activity;

	FocusAnimListener(ShowScanPayDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			ViewPropertyAnimator viewPropertyAnimator = activity.contentLayout
					.animate();
			viewPropertyAnimator.translationY(-60);
			viewPropertyAnimator.start();
		} else {
			ViewPropertyAnimator viewPropertyAnimator = activity.contentLayout
					.animate();
			viewPropertyAnimator.translationY(60);
			viewPropertyAnimator.start();
			activity.keyboard.hideKeyboard();
		}

	}
}
