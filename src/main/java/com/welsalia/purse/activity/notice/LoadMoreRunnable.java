/*
 * Runs after the pull-up delay: it moves the list activity to the next page, requests that page
 * without clearing the list, and then closes the pull-up indicator.
 */
package com.welsalia.purse.activity.notice;

import com.welsalia.purse.pullrefresh.PullRefreshView;

class LoadMoreRunnable implements Runnable {

	private final PullRefreshView refreshView;
	final NoticeListRefreshListener listener;

	LoadMoreRunnable(NoticeListRefreshListener listener,PullRefreshView refreshView){
		this.listener = listener;
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		// The page must be incremented first, because NoticeListRequest reads page when it builds
		// requestPage.
		listener.activity.page++;
		listener.activity.loadNotices(false);
		refreshView.onPullUpRefreshComplete();
	}
	
}
