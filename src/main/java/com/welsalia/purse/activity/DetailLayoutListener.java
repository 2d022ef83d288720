/*
 * After each layout pass of the product detail screen, posts a task that scrolls the scroll view
 * to the bottom 300 ms later.
 */
package com.welsalia.purse.activity;

import android.view.ViewTreeObserver;

// 布局改变时将页面滚到底部
class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final FinancialProductDetailActivity activity;
	DetailLayoutListener(FinancialProductDetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onGlobalLayout() {
		// 页面滚到底部
		activity.scrollView.postDelayed(new DetailScrollTask(this), 300);
	}

}
