/*
 * Back handler for the real-name info screen that calls the activity's finish overload taking its
 * context.
 */
package com.welsalia.purse.activity;

import android.view.View;

class RealNameBackListener implements View.OnClickListener {

	final RealNameAuthInfoActivity activity;

	RealNameBackListener(RealNameAuthInfoActivity realNameAuthInfoActivity) {
		activity = realNameAuthInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(activity.context);
	}

}
