package com.welsalia.purse.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that is refreshed by pulling it down and loads more by pulling it up.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context) {
		return new ExpandableListView(context);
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
