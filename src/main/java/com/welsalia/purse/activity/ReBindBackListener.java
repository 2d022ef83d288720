/*
 * Back button handler that finishes the card rebind screen.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ReBindBackListener implements View.OnClickListener {

	final ReBindCardActivity activity;

	ReBindBackListener(ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
