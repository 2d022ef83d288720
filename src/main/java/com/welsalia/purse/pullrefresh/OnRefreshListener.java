package com.welsalia.purse.pullrefresh;

import android.view.View;

/**
 * Told by a pull-to-refresh view when it is pulled down (refresh) or up (load more). The view
 * calls every name of each event; a listener overrides the pair it uses.
 */
public interface OnRefreshListener<T extends View> {

	/** Pulled down: the content should be loaded again. */
	default void onPullDownToRefresh(PullRefreshView<T> refreshView) {
	}

	/** Pulled up: the next page should be loaded. */
	default void onPullUpToRefresh(PullRefreshView<T> refreshView) {
	}

	/** Same event as onPullDownToRefresh. */
	default void onRefresh(PullRefreshView<T> refreshView) {
	}

	/** Same event as onPullUpToRefresh. */
	default void onLoadMore(PullRefreshView<T> refreshView) {
	}

	/** Same event as onPullDownToRefresh. */
	default void onPullDown(PullRefreshView<T> refreshView) {
	}

	/** Same event as onPullUpToRefresh. */
	default void onPullUp(PullRefreshView<T> refreshView) {
	}
}
