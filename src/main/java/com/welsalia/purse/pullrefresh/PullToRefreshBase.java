package com.welsalia.purse.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the pull-to-refresh views; besides the pullrefresh.OnRefreshListener it also reports to
 * its own nested OnRefreshListener, which is given the view as a PullToRefreshBase.
 */
public abstract class PullToRefreshBase<T extends View> extends PullRefreshView<T> {

	/**
	 * Told when the view is pulled down (refresh) or up (load more).
	 */
	public interface OnRefreshListener<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private OnRefreshListener<T> baseListener;

	public PullToRefreshBase(Context context) {
		super(context);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.baseListener = listener;
	}

	@Override
	void notifyRefresh(boolean down) {
		super.notifyRefresh(down);
		if (baseListener == null) {
			return;
		}
		if (down) {
			baseListener.onPullDownToRefresh(this);
		} else {
			baseListener.onPullUpToRefresh(this);
		}
	}
}
