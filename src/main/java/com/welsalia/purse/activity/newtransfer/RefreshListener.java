/*
 * Links pull-to-refresh on the transfer list: pulling down stamps the update time on
 * transferListView and requests the list again; pulling up does nothing.
 */
package com.welsalia.purse.activity.newtransfer;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class RefreshListener implements OnRefreshListener<ListView>{
	
	final NewTransferListActivity activity;

	RefreshListener(NewTransferListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		activity.setUpdateTime(activity.transferListView);
		activity.requestTransferList();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		
	}


}
