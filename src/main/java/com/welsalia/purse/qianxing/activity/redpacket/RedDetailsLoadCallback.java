/*
 * Token callback for a pull-down refresh of RedDetails. On success it reloads from the first page
 * and, only on the first load, scrolls to the top and clears firstLoad. On failure it only ends
 * the refresh.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

import com.welsalia.purse.tools.TokenCallback;
import com.welsalia.purse.util.AppUtils;

class RedDetailsLoadCallback implements TokenCallback {

	final RedDetailsRefreshListener owner;
	
	RedDetailsLoadCallback(RedDetailsRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String token) {
		owner.details.loadRedDetails(true, token);
		if (owner.details.firstLoad) {
			owner.details.scrollView.fullScroll(ScrollView.FOCUS_UP);
			AppUtils.logVerbose("ScrollView.FOCUS_UP");
			owner.details.firstLoad = false;
		}
		
	}
	@Override
	public void onFailure() {
		RedDetails.finishRefresh(owner.details, true);
	}
}
