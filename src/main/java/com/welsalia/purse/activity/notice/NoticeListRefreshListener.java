/*
 * Connects the pull-to-refresh view to the list activity: a pull-down posts RefreshTopRunnable and
 * a pull-up posts LoadMoreRunnable, each run on the refresh view after a 2000 ms delay.
 */
package com.welsalia.purse.activity.notice;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class NoticeListRefreshListener implements OnRefreshListener<ListView> {
	final NoticeListActivity activity;

	NoticeListRefreshListener(NoticeListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		refreshView.postDelayed(new RefreshTopRunnable(this,refreshView), 2 * 1000);
	}
	
	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		refreshView.postDelayed(new LoadMoreRunnable(this,refreshView), 2 * 1000);
	}
	
}
