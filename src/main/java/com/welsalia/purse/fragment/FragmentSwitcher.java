/*
 * Shows one fragment at a time in a container, adding each to the FragmentManager the first time
 * it is selected and hiding the rest. currentIndex names the visible fragment; the constructor
 * adds the first one.
 */
package com.welsalia.purse.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	int currentIndex;
	List<Fragment> fragments;
	int containerId;

	/**
	 * 构造函数
	 * 
	 * @param fragmentManager
	 * @param fragments
	 * @param containerId
	 */
	public FragmentSwitcher(FragmentManager fragmentManager, List<Fragment> fragments,
			int containerId) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		transaction = fragmentManager.beginTransaction();
		this.containerId = containerId;
		transaction.add(containerId, fragments.get(currentIndex));
		transaction.commit();
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	/**
	 * 选择某个下标的fragment进行显示
	 * 
	 * @param index
	 */

	public void switchTo(int index) {
		transaction = beginTransaction(index);
		Fragment siblingFragment = fragments.get(index);
		// Lifecycle callbacks are invoked directly because hide and show do not pause or resume a
		// fragment. The target is resumed here only if it was already added; otherwise adding it
		// runs its normal lifecycle.
		getCurrentFragment().onPause();
		if (siblingFragment.isAdded()) {
			siblingFragment.onResume();
		} else {
			transaction.add(containerId, fragments.get(index));
		}

		for (int i = 0; i < fragments.size(); i++) {
			if (i == index) {
				transaction.show(fragments.get(i));
			} else {
				transaction.hide(fragments.get(i));
			}
		}
		transaction.commit();
		currentIndex = index;
	}

	public FragmentTransaction beginTransaction(int index) {
		return fragmentManager.beginTransaction();

	}
}
