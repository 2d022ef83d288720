/*
 * Scrolls the detail screen's scroll view fully down, reaching the activity through the listener
 * that posted this task.
 */
package com.welsalia.purse.activity;

import android.widget.ScrollView;

/**
 * 页面滚动到底部
 */
class DetailScrollTask implements Runnable {
	
	final DetailLayoutListener listener;
	DetailScrollTask(DetailLayoutListener listener) {
        this.listener = listener;
    }
	
	@Override
	public void run() {
		listener.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
