/*
 * Closes the notice detail screen when the back button it is attached to is tapped.
 */
package com.welsalia.purse.activity.notice;

import android.view.View;

class NoticeDetailBackListener implements View.OnClickListener {
	final NoticeDetailActivity activity;
	NoticeDetailBackListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
