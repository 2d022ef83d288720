/*
 * Token callback for a pull-up on SendRedPerson. It calls requestRedDetail with false, where the
 * pull-down callback passes true.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.ResultCallback;

class SendRedPersonPageCallback implements ResultCallback {

	final SendRedPersonRefreshListener owner;
	
	SendRedPersonPageCallback(SendRedPersonRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String token) {
		owner.person.requestRedDetail(false, token);
	}
}
