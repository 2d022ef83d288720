/*
 * Toggles an ExpandableLayout between expanded and collapsed by animating the height of its
 * expandLayout, swapping the arrow icon and flipping the layout's expanded flag, which it reads
 * and writes directly.
 */
package com.welsalia.purse.customcontrol;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * ExpandClickListener类
 * 
 */
public class ExpandClickListener implements View.OnClickListener {
	final ExpandableLayout layout;
	public ExpandClickListener(ExpandableLayout layout) {
		this.layout=layout;
	}

	@Override
	public final void onClick(View v) {
		 // Stops any running height animation, so a quick second tap starts cleanly.
		 layout.clearAnimation();

		if (!layout.expanded) {
			// Each direction's HeightAnimation is built once, using the expandedHeight cached at
			// first measure, and reused afterward.
			if (layout.expandAnimation == null) {
				layout.expandAnimation = new HeightAnimation(layout, layout.expandLayout, layout.expandedHeight, true);
				layout.expandAnimation.setDuration(200);
			}
			layout.startAnimation(layout.expandAnimation);
			AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.5F);
			layout.expandLayout.startAnimation(fadeAnimation);
			layout.arrowIcon.setImageResource(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.drawable.arrow_up"));
			// The flag flips as soon as the animation starts, not when it ends.
			layout.expanded = true;
		}else{
			layout.expanded = false;
			if (layout.collapseAnimation == null) {
				layout.collapseAnimation = new HeightAnimation(layout, layout.expandLayout, layout.expandedHeight, false);
				layout.collapseAnimation.setDuration(200);
			}
			layout.startAnimation(layout.collapseAnimation);
			layout.arrowIcon.setImageResource(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.drawable.arrow_down"));
		}
	}
}
