/*
 * Handles the back button of CaptureActivity's error dialog: it dismisses the dialog stored in
 * activity.dialog and opens the main screen.
 */
package com.welsalia.purse.zxing;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class BackClickListener implements View.OnClickListener {

	final CaptureActivity activity;

	BackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		CommonHelper.getInstance().startMainActivity(activity.context);

	}

}
