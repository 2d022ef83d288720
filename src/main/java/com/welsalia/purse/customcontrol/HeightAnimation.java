/*
 * An Animation that resizes a target view's layout height on every frame. It grows the height from
 * 0 to targetHeight when expanding and shrinks it back to 0 otherwise; ExpandClickListener starts
 * it on the ExpandableLayout.
 */
package com.welsalia.purse.customcontrol;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * HeightAnimation类
 * 
 */
class HeightAnimation extends Animation {
	final ExpandableLayout layout;
	private int targetHeight;
	private View target;
	private boolean expanding;

	public HeightAnimation(ExpandableLayout layout, View targetView, int targetHeight, boolean expand) {
		this.layout = layout;
		this.target = targetView;
		this.targetHeight = targetHeight;
		this.expanding = expand;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newHeight = 0;
		if (expanding) {
			// Example: targetHeight 300 at interpolatedTime 0.5 gives 150; collapsing at 0.25
			// gives 225.
			newHeight = (int) (targetHeight * interpolatedTime);
		} else {
			newHeight = (int) (targetHeight * (1 - interpolatedTime));
		}
		target.getLayoutParams().height = newHeight;
		target.requestLayout();
		// Making a GONE target visible lets the growing height show; after a collapse the target
		// remains VISIBLE at height 0.
		if (target.getVisibility() == View.GONE) {
			target.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
