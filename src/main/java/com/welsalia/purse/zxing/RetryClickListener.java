/*
 * Retry button of CaptureActivity's error dialog: it dismisses the stored dialog and starts a
 * fresh scan through restartScan.
 */
package com.welsalia.purse.zxing;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final CaptureActivity activity;

	RetryClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.restartScan();
	}

}
