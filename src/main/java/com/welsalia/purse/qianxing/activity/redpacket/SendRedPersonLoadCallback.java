/*
 * Token callback for a pull-down on SendRedPerson. It calls requestRedDetail with true, where the
 * pull-up callback passes false.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.ResultCallback;

class SendRedPersonLoadCallback implements ResultCallback {

	final SendRedPersonRefreshListener owner;
	
	SendRedPersonLoadCallback(SendRedPersonRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String token) {
		owner.person.requestRedDetail(true, token);
	}
}
