package com.welsalia.purse.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;

/**
 * A view that wraps a refreshable view T (a list or a scroll view) with a header above and a
 * footer below it. Pulling T down past its top shows the header and, once released far enough,
 * starts a refresh; pulling it up past its end (when pull loading is enabled) starts loading
 * more. Either is reported to the OnRefreshListener and lasts until
 * onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullRefreshView<T extends View> extends LinearLayout {

	private static final int STATE_NONE = 0;
	private static final int STATE_PULLING = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;
	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final TextView headerText;
	private final TextView headerTimeText;
	private final TextView footerText;
	private final int headerHeight;
	private final int touchSlop;
	private OnRefreshListener<T> refreshListener;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private AbsListView.OnScrollListener scrollListener;
	private int headerState = STATE_NONE;
	private int footerState = STATE_NONE;
	private float downY;
	private boolean dragging;

	public PullRefreshView(Context context) {
		this(context, null);
	}

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		headerTimeText = new TextView(context);
		headerTimeText.setVisibility(View.GONE);
		header.addView(headerText);
		header.addView(headerTimeText);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);

		refreshableView = createRefreshableView(context);
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (scrollLoadEnabled && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
						startPullUpRefresh();
					}
					if (scrollListener != null) {
						scrollListener.onScrollStateChanged(view, scrollState);
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					if (scrollListener != null) {
						scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
					}
				}
			});
		}
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// Header and footer lie outside the visible area until pulled in.
		setPadding(0, -headerHeight, 0, -headerHeight);
		updateHeader(STATE_NONE);
		updateFooter(STATE_NONE);
	}

	/** Creates the wrapped view. */
	protected abstract T createRefreshableView(Context context);

	/** Whether the wrapped view shows its very top, so a pull down may start. */
	protected abstract boolean isReadyForPullDown();

	/** Whether the wrapped view shows its very end, so a pull up may start. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.refreshListener = listener;
	}

	/** Enables loading more by pulling up at the end. */
	public void setPullLoadEnabled(boolean enabled) {
		this.pullLoadEnabled = enabled;
	}

	/** Enables loading more as soon as a list is scrolled to its end. */
	public void setScrollLoadEnabled(boolean enabled) {
		this.scrollLoadEnabled = enabled;
	}

	/** Scroll listener of a wrapped list. */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	/** Shown under the header text as the time of the last update. */
	public void setLastUpdatedLabel(String label) {
		headerTimeText.setText(resourceText("R.string.pull_to_refresh_header_last_time") + label);
		headerTimeText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * After delay milliseconds shows the header as refreshing and starts a refresh, as if the
	 * user had pulled down.
	 */
	public void doPullRefreshing(boolean smooth, long delay) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startPullDownRefresh();
			}
		}, delay);
	}

	public void startRefreshing(boolean smooth, long delay) {
		doPullRefreshing(smooth, delay);
	}

	public void onPullDownRefreshComplete() {
		if (headerState == STATE_REFRESHING) {
			updateHeader(STATE_NONE);
			scrollTo(0, 0);
		}
	}

	public void onPullUpRefreshComplete() {
		if (footerState == STATE_REFRESHING) {
			updateFooter(STATE_NONE);
			scrollTo(0, 0);
		}
	}

	/** Ends whichever refresh is running. */
	public void onRefreshComplete() {
		onPullDownRefreshComplete();
		onPullUpRefreshComplete();
	}

	private boolean isRefreshing() {
		return headerState == STATE_REFRESHING || footerState == STATE_REFRESHING;
	}

	void startPullDownRefresh() {
		if (isRefreshing()) {
			return;
		}
		updateHeader(STATE_REFRESHING);
		scrollTo(0, -headerHeight);
		notifyRefresh(true);
	}

	void startPullUpRefresh() {
		if (isRefreshing() || !pullLoadEnabled && !scrollLoadEnabled) {
			return;
		}
		updateFooter(STATE_REFRESHING);
		scrollTo(0, headerHeight);
		notifyRefresh(false);
	}

	/** Tells the listener that a refresh (down) or a load (up) has started. */
	void notifyRefresh(boolean down) {
		if (refreshListener == null) {
			return;
		}
		if (down) {
			refreshListener.onPullDownToRefresh(this);
			refreshListener.onRefresh(this);
			refreshListener.onPullDown(this);
		} else {
			refreshListener.onPullUpToRefresh(this);
			refreshListener.onLoadMore(this);
			refreshListener.onPullUp(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if ((dy > touchSlop && isReadyForPullDown())
					|| (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp())) {
				dragging = true;
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int offset = (int) ((event.getY() - downY) / FRICTION);
			if (offset > 0 && isReadyForPullDown()) {
				scrollTo(0, -offset);
				updateHeader(offset >= headerHeight ? STATE_RELEASE : STATE_PULLING);
			} else if (offset < 0 && pullLoadEnabled && isReadyForPullUp()) {
				scrollTo(0, -offset);
				updateFooter(-offset >= headerHeight ? STATE_RELEASE : STATE_PULLING);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (headerState == STATE_RELEASE) {
				startPullDownRefresh();
			} else if (footerState == STATE_RELEASE) {
				startPullUpRefresh();
			} else {
				updateHeader(STATE_NONE);
				updateFooter(STATE_NONE);
				scrollTo(0, 0);
			}
			return true;
		}
		return false;
	}

	private void updateHeader(int state) {
		headerState = state;
		if (state == STATE_RELEASE) {
			headerText.setText(resourceText("R.string.pull_to_refresh_header_hint_ready"));
		} else if (state == STATE_REFRESHING) {
			headerText.setText(resourceText("R.string.pull_to_refresh_header_hint_loading"));
		} else {
			headerText.setText(resourceText("R.string.pull_to_refresh_header_hint_normal"));
		}
	}

	private void updateFooter(int state) {
		footerState = state;
		if (state == STATE_RELEASE) {
			footerText.setText(resourceText("R.string.pull_to_refresh_footer_hint_ready"));
		} else if (state == STATE_REFRESHING) {
			footerText.setText(resourceText("R.string.pull_to_refresh_header_hint_loading"));
		} else {
			footerText.setText(resourceText("R.string.pull_to_refresh_header_hint_normal2"));
		}
	}

	/** The string named "R.string.x", or "" when the app has none by that name. */
	private String resourceText(String name) {
		int id = Resource.getResId(getContext(), name);
		return id == 0 ? "" : getResources().getString(id);
	}

	/** Whether a list shows its first item from the top. */
	static boolean isListAtTop(AbsListView list) {
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** Whether a list shows its last item to the bottom. */
	static boolean isListAtBottom(AbsListView list) {
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight()
						- list.getPaddingBottom();
	}
}
