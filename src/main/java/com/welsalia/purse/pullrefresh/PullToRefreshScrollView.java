package com.welsalia.purse.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that is refreshed by pulling it down and loads more by pulling it up.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ScrollView scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
	}

	/**
	 * Scrolls the content back to its top after delay milliseconds.
	 */
	public void scrollToTop(final boolean smooth, long delay) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (smooth) {
					getRefreshableView().smoothScrollTo(0, 0);
				} else {
					getRefreshableView().scrollTo(0, 0);
				}
			}
		}, delay);
	}
}
