/*
 * Records contentLayout's measured height into stepPosition, removing itself on the first pre-draw
 * so the listener runs only once.
 */
package com.welsalia.purse.activity.newtransfer;

import android.view.ViewTreeObserver;

class HeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final NewTransferActivity activity;

	HeightPreDrawListener(NewTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.contentLayout.getViewTreeObserver().removeOnPreDrawListener(
				this);
		activity.stepPosition = activity.contentLayout.getHeight();
		// Returning false cancels the current drawing pass.
		return false;
	}

}
