/*
 * Scrolls RedOpenOver's scroll view to the top only while firstLoad is set, then clears the flag
 * so later refreshes keep the user's position.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

import com.welsalia.purse.util.AppUtils;

class ScrollToTopRunnable implements Runnable {

	final RedOpenOverLoadCallback owner;
	
	ScrollToTopRunnable(RedOpenOverLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.owner.over.firstLoad) {
			owner.owner.over.scrollView.fullScroll(ScrollView.FOCUS_UP);
			AppUtils.logVerbose("ScrollView.FOCUS_UP");
			owner.owner.over.firstLoad = false;
		}
	}

}
