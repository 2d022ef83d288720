/*
 * Sizes the Red screen's bottom layout once, just before a draw, so that it fills the display
 * height left below mainLayout.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.welsalia.purse.util.AppUtils;

class ScrollHeightAdjuster implements ViewTreeObserver.OnPreDrawListener {

	final Red activity;
	
	ScrollHeightAdjuster(Red activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// The listener removes itself first so the measurement runs only once.
		activity.mainLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		AppUtils.logDebug("heights=" + activity.mainLayout.getHeight());
		//set height of bottom layout
		LinearLayout.LayoutParams adjustParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getDisplayHeight(activity.getApplicationContext()) - activity.mainLayout.getHeight());
		activity.bottomLayout.setLayoutParams(adjustParams);
		// Returning false cancels this draw pass, so the next pass uses the new layout params.
		return false;
	}

}
