/*
 * Retry listener that runs AmountActivity's toggleMore again whenever the retry view fires
 * onRefresh.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.view.RetryListener;

class AmountRefreshListener implements RetryListener {

	final AmountActivity activity;
	AmountRefreshListener(AmountActivity amountActivity) {
		this.activity = amountActivity;
	}

	@Override
	public void onRefresh() {
		activity.toggleMore();
	}

}
