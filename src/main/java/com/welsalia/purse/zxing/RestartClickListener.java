/*
 * Button listener for CaptureActivity's unreadable-code dialog: it dismisses the dialog and
 * relaunches scanning through restartScan.
 */
package com.welsalia.purse.zxing;

import android.view.View;

class RestartClickListener implements View.OnClickListener {

	final CaptureActivity activity;

	RestartClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.restartScan();

	}

}
