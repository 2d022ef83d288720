/*
 * Token callback for a pull-up on RedDetails. It calls loadRedDetails with false, where the
 * pull-down path passes true.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.ResultCallback;

class RedDetailsPageCallback implements ResultCallback {

	final RedDetailsRefreshListener owner;
	
	RedDetailsPageCallback(RedDetailsRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String token) {
		owner.details.loadRedDetails(false, token);
	}
}
