/*
 * Shows or hides the same-account list on the real-name info screen. The Boolean tag on lookLayout
 * holds the expanded state, and the arrow icon is swapped to match.
 */
package com.welsalia.purse.activity;

import android.view.View;

class DetailToggleListener implements View.OnClickListener {

	final RealNameAuthInfoActivity activity;

	DetailToggleListener(RealNameAuthInfoActivity realNameAuthInfoActivity) {
		activity = realNameAuthInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// The tag must already hold a Boolean, since a missing tag fails when it is unboxed.
		boolean lookSame = (Boolean) activity.lookLayout.getTag();
		if (!lookSame) {
			activity.lookLayout.setTag(true);
			activity.sameAccountList.setVisibility(View.VISIBLE);
			activity.lookIcon.setImageResource(activity.getById("R.drawable.detail_down"));
		} else {
			activity.sameAccountList.setVisibility(View.GONE);
			activity.lookIcon.setImageResource(activity.getById("R.drawable.detail_up"));
			activity.lookLayout.setTag(false);
		}
	}

}
