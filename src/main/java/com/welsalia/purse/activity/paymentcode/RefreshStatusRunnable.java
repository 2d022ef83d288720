/*
 * Asks the activity to query the status, then resets the update label to the auto-update string in
 * a fixed color.
 */
package com.welsalia.purse.activity.paymentcode;

import android.graphics.Color;

class RefreshStatusRunnable implements Runnable {

	final PayQrCodeActivity activity;

	RefreshStatusRunnable(PayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.queryStatus();
		this.activity.tvUpdate.setText(this.activity.getString("R.string.auto_update"));
		this.activity.tvUpdate.setTextColor(Color.parseColor("#33C462"));
	}
	

}
