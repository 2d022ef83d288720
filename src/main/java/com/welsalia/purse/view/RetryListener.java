package com.welsalia.purse.view;

/**
 * Called by RiseNumberTextView when its number has finished rising.
 */
public interface RetryListener {

	void onRefresh();
}
