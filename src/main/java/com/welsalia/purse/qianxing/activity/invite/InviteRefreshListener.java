/*
 * Maps pull gestures on the invitation list to paged record loads. Pull-down sets page to 1,
 * reloads and refreshes the time label; pull-up advances page and appends the next page.
 */
package com.welsalia.purse.qianxing.activity.invite;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class InviteRefreshListener implements OnRefreshListener<ListView> {
	final MyInviteRecordActivity activity;

	InviteRefreshListener(MyInviteRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshView<ListView> refreshView) {
		activity.page = 1;
		activity.loadInviteRecords(true);
		activity.updateLastUpdatedLabel();
	}

	@Override
	public void onLoadMore(PullRefreshView<ListView> refreshView) {
		activity.page++;
		activity.loadInviteRecords(false);
	}
}
