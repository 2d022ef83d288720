/*
 * Token callback for a pull-up on RedOpenOver. It calls loadRedDetails with false, where the
 * pull-down path passes true.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.ResultCallback;

class RedOpenOverPageCallback implements ResultCallback {

	final RedOpenOverRefreshListener owner;
	
	RedOpenOverPageCallback(RedOpenOverRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String token) {
		owner.over.loadRedDetails(false, token);
	}
}
