/*
 * Callback passed to the session load in requestBalanceInfo, holding the fragment that started it.
 */
package com.welsalia.purse.fragment;

import com.welsalia.purse.tools.StringCallback;

class ResultListener implements StringCallback {
	final PayStyleFragment owner;

	ResultListener(PayStyleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {

	}
}
