/*
 * On each animation frame, writes the animator's integer "height" value into the view's layout
 * params and reapplies them, so the view is laid out again at that height.
 */
package com.welsalia.purse.tools;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final View view;

    ViewHeightUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue("height");
        view.setLayoutParams(layoutParams);
    }
}
