/*
 * One-shot pre-draw hook. It removes itself, records contentLayout's laid-out height as
 * lastPosition, and animates the height from stepPosition to that value.
 */
package com.welsalia.purse.activity.newtransfer;

import android.view.ViewTreeObserver;

import com.welsalia.purse.tools.AnimationUtil;

/**
 * 转账页面布局更改监听器
 *
 */
class TransferPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final NewTransferActivity activity;

	TransferPreDrawListener(NewTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.lastPosition = activity.contentLayout.getHeight();

        AnimationUtil.animateHeight(activity.contentLayout, activity.stepPosition, activity.lastPosition, null);
        // Returning false cancels this draw pass, so the layout is not drawn at full height before
        // the animation starts.
        return false;
	}
}
