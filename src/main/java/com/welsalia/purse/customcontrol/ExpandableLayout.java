/*
 * A LinearLayout whose inflated content must include views with the ids collapse_value,
 * expand_value and icon_value. Tapping either of the first two runs an ExpandClickListener, which
 * animates the expand part open or shut. The natural heights of both parts are measured once and
 * kept in package fields that ExpandClickListener and HeightAnimation use.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * ExpandableLayout类
 * 
 */
public class ExpandableLayout extends LinearLayout {
	private LinearLayout collapseLayout;
	RelativeLayout expandLayout;
	private Context context;
	ImageView arrowIcon;
	boolean expanded; 
	Animation expandAnimation;
	Animation collapseAnimation;
	int expandedHeight = 0;
	int collapsedHeight = 0;

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These lookups assume all three views exist; a missing one leaves a null field, and the
		// listener calls below then throw.
		collapseLayout = (LinearLayout)findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.id.collapse_value"));
		expandLayout = (RelativeLayout)findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.id.expand_value"));
		arrowIcon = (ImageView)findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.id.icon_value"));
	 
		collapseLayout.setOnClickListener(new ExpandClickListener(this));
		expandLayout.setOnClickListener(new ExpandClickListener(this));
		// The expandable part starts hidden; HeightAnimation makes it visible on its first frame.
		expandLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is cached only while it is zero, so a child that measures to 0 is measured
		// again on each pass.
		if (expandedHeight == 0) {
			// A heightMeasureSpec of 0 is UNSPECIFIED with size 0, so the child reports its full
			// natural height even while GONE.
			expandLayout.measure(widthMeasureSpec, 0);
			expandedHeight = expandLayout.getMeasuredHeight();
		}
		if (collapsedHeight == 0) {
			collapseLayout.measure(widthMeasureSpec, 0);
			collapsedHeight = collapseLayout.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
