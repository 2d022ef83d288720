/*
 * Animator update listener that copies the animator's "height" value into the view's layout height
 * on every frame, so the view resizes as the animation runs.
 */
package com.welsalia.purse.tools;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewHeightAnimator implements ValueAnimator.AnimatorUpdateListener{

    private final View view;

    ViewHeightAnimator(View view){
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue("height");
        view.setLayoutParams(layoutParams);
    }
}
