/*
 * Token callback for a pull-down refresh of RedOpenOver. Success reloads from the first page and
 * posts ScrollToTopRunnable to run 200 ms later on the scroll view; failure ends the refresh.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.TokenCallback;

class RedOpenOverLoadCallback implements TokenCallback {

	final RedOpenOverRefreshListener owner;
	
	RedOpenOverLoadCallback(RedOpenOverRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String token) {
		owner.over.loadRedDetails(true, token);
		ScrollToTopRunnable runnable = new ScrollToTopRunnable(this);
		owner.over.scrollView.postDelayed(runnable, 200);
	}

	@Override
	public void onFailure() {
		RedOpenOver.finishRefresh(owner.over, true);
	}
}
