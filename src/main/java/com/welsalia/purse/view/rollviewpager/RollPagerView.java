/*
 * Shows pages from a RollPagerAdapter in an inner ViewPager, with a dot indicator laid over its
 * bottom edge. A Handler posts playTask, which advances the pager and posts itself again.
 * startPlay is the one place that clears and reposts it, and it runs on delay changes, data
 * changes and reattachment. Page selections and adapter changes both update the dots.
 */
package com.welsalia.purse.view.rollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welsalia.purse.view.rollviewpager.adapter.RollPagerAdapter;
import com.welsalia.purse.view.rollviewpager.indicator.ColorDotIndicator;
import com.welsalia.purse.view.rollviewpager.indicator.DotIndicator;

/**
 * A banner: a ViewPager that turns to the next page every play delay, with a row of dots at the
 * bottom showing the current page.
 */
public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	private final ViewPager viewPager;
	private final DotIndicator indicator;
	private final Handler handler = new Handler();
	private RollPagerAdapter adapter;
	private int playDelay = 0;

	private final Runnable playTask = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && adapter.getCount() > 1) {
				// Wraps to the first page after the last: with 3 pages, page 2 goes to 0. With one
				// page or none, the task only reschedules itself.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
			}
			// Each run queues the next one, so turning continues until removeCallbacks clears it.
			handler.postDelayed(this, playDelay);
		}
	};

	public RollPagerView(Context context) {
		this(context, null);
	}

	public RollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setId(View.generateViewId());
		viewPager.setOnPageChangeListener(this);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new ColorDotIndicator(context, Color.WHITE, Color.argb(0x88, 0xff, 0xff, 0xff));
		int padding = ColorDotIndicator.dpToPx(context, 8);
		indicator.setPadding(padding, padding, padding, padding);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(indicator, params);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Milliseconds between two page turns; 0 or less stops the turning.
	 */
	public void setPlayDelay(int delay) {
		playDelay = delay;
		startPlay();
	}

	public void setAdapter(RollPagerAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(adapter);
		dataSetChanged();
	}

	/**
	 * Called by the adapter when its pages change: the dots are built again.
	 */
	public void dataSetChanged() {
		int count = adapter == null ? 0 : adapter.getCount();
		// Rebuilds count dots, centred (gravity 1); with no adapter, count is 0.
		indicator.setup(count, 1);
		indicator.setCurrent(viewPager.getCurrentItem());
		startPlay();
	}

	private void startPlay() {
		// Clearing first keeps at most one playTask queued, however often this is called.
		handler.removeCallbacks(playTask);
		if (playDelay > 0) {
			handler.postDelayed(playTask, playDelay);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the turning while off screen; onAttachedToWindow starts it again with the current
		// delay.
		handler.removeCallbacks(playTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startPlay();
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the dots in step with every page selection, whether from playTask or from the
		// pager itself.
		indicator.setCurrent(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
