/*
 * Pages over a fixed list of fragments by putting each fragment's root view straight into the
 * pager container. The view itself is returned as the page key, and isViewFromObject compares
 * against it.
 */
package com.welsalia.purse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 扩展PagerAdapter
 * 
 */
public class FragmentTabPagerAdapter extends PagerAdapter {
	
	private FragmentManager fragmentManager;
	private List<Fragment> fragments;

	public FragmentTabPagerAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		// A fragment not yet added is added without a container id. The transaction is run at once
		// by executePendingTransactions so that its view is read below only after the add has
		// taken effect.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			fragmentManager.executePendingTransactions();
		}

		// Adds the view only when it has no parent, since ViewGroup.addView throws for a child
		// that is already attached elsewhere.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// Only the view is detached; the fragment stays added, so a later instantiateItem skips
		// the transaction and reattaches the same view.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
