package com.welsalia.purse.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is refreshed by pulling it down and loads more by pulling it up.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isListAtTop(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isListAtBottom(getRefreshableView());
	}
}
