/*
 * Turns pull gestures on the income list into paged loads. Pull-down resets page to 1, reloads and
 * stamps the update time; pull-up advances page and appends.
 */
package com.welsalia.purse.qianxing.activity.invite;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class IncomeRefreshListener implements OnRefreshListener<ListView> {
	final MyIncomeActivity activity;

	IncomeRefreshListener(MyIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullRefreshView<ListView> refreshView) {
		// Set before loadIncome, which reads page when it builds its request.
		activity.page = 1;
		activity.loadIncome(true);
		activity.updateLastUpdatedLabel();
	}

	@Override
	public void onLoadMore(PullRefreshView<ListView> refreshView) {
		activity.page++;
		activity.loadIncome(false);
	}
}
