/*
 * Smoothly scrolls the notice list back to its first row when the to-top image is tapped.
 */
package com.welsalia.purse.activity.notice;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
	final NoticeListActivity activity;
	ScrollToTopListener(NoticeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listView.smoothScrollToPosition(0);
	}
	
}
