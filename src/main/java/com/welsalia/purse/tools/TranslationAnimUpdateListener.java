/*
 * Each frame, moves the view's Y to the animator's current float value. PopupHelper uses it for
 * the hide slide, from 0 up to minus the content height.
 */
package com.welsalia.purse.tools;

import android.animation.ValueAnimator;
import android.view.View;

class TranslationAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PopupHelper owner;
    private final View view;

    TranslationAnimUpdateListener(PopupHelper popupHelper, View view) {
        this.owner = popupHelper;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float targetHeight = (Float) animation.getAnimatedValue();
        view.setY(targetHeight);
    }
}
