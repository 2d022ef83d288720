/*
 * Drives RedDetails loading from the pull view. Pulling down resets page to 1 and gets a token
 * through getTokenWithCallback, which also reports failure. Pulling up uses getTokenForRequest and
 * leaves page alone, because RedDetailsPageHandler advances it when rows arrive.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;
import com.welsalia.purse.tools.CommonHelper;

class RedDetailsRefreshListener implements OnRefreshListener<ScrollView> {

	final RedDetails details;
	
	RedDetailsRefreshListener(RedDetails details) {
		this.details = details;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ScrollView> refreshView) {
		details.page = 1;
		CommonHelper.getInstance().getTokenWithCallback(details, new RedDetailsLoadCallback(this));
		details.updateRefreshTime();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ScrollView> refreshView) {
		CommonHelper.getInstance().getTokenForRequest(details, new RedDetailsPageCallback(this));
		details.updateRefreshTime();
	}
}
