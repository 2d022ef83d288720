/*
 * Drives RedOpenOver loading from the pull view. Pulling down resets page to 1 and gets a token
 * through getTokenWithCallback, which also reports failure. Pulling up adds one to page before
 * asking through getTokenForRequest. Both update the refresh time.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;
import com.welsalia.purse.tools.CommonHelper;

class RedOpenOverRefreshListener implements OnRefreshListener<ScrollView> {

	final RedOpenOver over;
	
	RedOpenOverRefreshListener(RedOpenOver over) {
		this.over = over;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ScrollView> refreshView) {
		over.page = 1;
		CommonHelper.getInstance().getTokenWithCallback(over, new RedOpenOverLoadCallback(this));
		over.updateRefreshTime();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ScrollView> refreshView) {
		// page is incremented here before the request, for example from 1 to 2, and the page
		// handler never changes it.
		over.page += 1;
		CommonHelper.getInstance().getTokenForRequest(over, new RedOpenOverPageCallback(this));
		over.updateRefreshTime();
	}
}
