/*
 * On back, passes the unread count from the last reply to AppState.setLastSource and then closes
 * the list screen.
 */
package com.welsalia.purse.activity.notice;

import android.view.View;

import com.welsalia.purse.tools.AppState;

class NoticeListBackListener implements View.OnClickListener {
	final NoticeListActivity activity;
	NoticeListBackListener(NoticeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppState.setLastSource(activity.unreadCount);
		activity.finish();
	}
	
}
