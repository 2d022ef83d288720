/*
 * Receives a token and passes it to the rebind activity's bind-info query.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class ReBindCardInputListener implements ResultCallback {

	final ReBindCardActivity activity;

	ReBindCardInputListener(ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void onResult(String token) {
		activity.queryBindInfo(token);
	}

}
