/*
 * Drives SendRedPerson list loading from the pull view. Pulling down resets requestPage to 1,
 * pulling up adds one, and each then gets a token through getTokenForRequest. Only a pull-down
 * updates the refresh time.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;
import com.welsalia.purse.tools.CommonHelper;

class SendRedPersonRefreshListener implements OnRefreshListener<ListView> {

	final SendRedPerson person;
	
	SendRedPersonRefreshListener(SendRedPerson person) {
		this.person = person;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		person.requestPage = 1;
		CommonHelper.getInstance().getTokenForRequest(person, new SendRedPersonLoadCallback(this));
		person.updateRefreshTime();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		// requestPage is advanced before the token request, for example from 1 to 2.
		person.requestPage += 1;
		CommonHelper.getInstance().getTokenForRequest(person, new SendRedPersonPageCallback(this));
	}
}
