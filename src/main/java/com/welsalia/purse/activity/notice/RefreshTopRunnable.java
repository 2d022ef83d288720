/*
 * Runs after the pull-down delay: it reloads from page 1, closes the pull-down indicator, and sets
 * the last-updated label to the current time.
 */
package com.welsalia.purse.activity.notice;

import com.welsalia.purse.pullrefresh.PullRefreshView;

class RefreshTopRunnable implements Runnable {

	private final PullRefreshView refreshView;
	final NoticeListRefreshListener listener;

	RefreshTopRunnable(NoticeListRefreshListener listener,PullRefreshView refreshView){
		this.listener = listener;
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		listener.activity.loadNotices(true);
		refreshView.onPullDownRefreshComplete();
		listener.activity.updateRefreshTime();
	}
	
}
