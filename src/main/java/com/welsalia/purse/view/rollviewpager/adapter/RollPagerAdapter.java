package com.welsalia.purse.view.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welsalia.purse.view.rollviewpager.RollPagerView;

/**
 * Pages of a RollPagerView: a subclass gives getCount and getView(container, position).
 */
public abstract class RollPagerAdapter extends PagerAdapter {

	private final RollPagerView rollPagerView;

	public RollPagerAdapter(RollPagerView rollPagerView) {
		this.rollPagerView = rollPagerView;
	}

	/**
	 * Creates the view of one page; it is added to the container here.
	 */
	public abstract View getView(ViewGroup container, int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(container, position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are rebuilt after each data change.
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		rollPagerView.dataSetChanged();
	}
}
