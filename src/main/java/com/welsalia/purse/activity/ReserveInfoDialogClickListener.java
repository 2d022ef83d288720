/*
 * Dismisses the dialog stored on ReservedInformationActivity, starts the main activity and
 * finishes the reserved-information screen. It reaches the activity through the callback and its
 * token listener.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class ReserveInfoDialogClickListener implements View.OnClickListener {
	final ReserveInfoCallback callback;

	ReserveInfoDialogClickListener(ReserveInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.listener.activity.dialog.dismiss();
		CommonHelper.getInstance().startMainActivity(callback.listener.activity.context);
		callback.listener.activity.finish();
	}
}
