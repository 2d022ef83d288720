package com.welsalia.purse.view.rollviewpager.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Color dot indicator.
 *
 */
public class ColorDotIndicator extends DotIndicator {

	/**
	 * Color of every dot except the current one.
	 */
	private int normalColor;
	/**
	 * Color of the current dot.
	 */
	private int selectedColor;

	/**
	 * Instantiates a new color dot indicator.
	 * 
	 * @param context
	 *            the context
	 * @param selectedColor
	 *            the selected color
	 * @param normalColor
	 *            the normal color
	 */
	public ColorDotIndicator(Context context, int selectedColor, int normalColor) {
		super(context);
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
	}

	/**
	 * DP转PX
	 * 
	 * @param context
	 *            the context
	 * @param dip
	 *            the dip
	 */
	public static int dpToPx(Context context, float dip) {
		// Rounds to the nearest pixel. At density 1.5, 8dp gives 12.5 and becomes 12; 3dp gives
		// 5.0 and stays 5.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	@Override
	public Drawable createNormalDrawable() {
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(normalColor);
		// A 4dp corner radius on an 8dp square makes the dot a full circle.
		normalDrawable.setCornerRadius(dpToPx(getContext(), 4));
		normalDrawable.setSize(dpToPx(getContext(), 8), dpToPx(getContext(), 8));
		return normalDrawable;
	}

	@Override
	public Drawable createSelectedDrawable() {
		GradientDrawable selectedDrawable = new GradientDrawable();
		// Same shape as the normal dot, so the highlighted dot never shifts the layout.
		selectedDrawable.setColor(selectedColor);
		selectedDrawable.setCornerRadius(dpToPx(getContext(), 4));
		selectedDrawable.setSize(dpToPx(getContext(), 8), dpToPx(getContext(), 8));
		return selectedDrawable;
	}
}
