/*
 * Each frame, sets the view's Y to the animator's current float value. PopupHelper uses it for the
 * show slide, from minus the content height down to 0.
 */
package com.welsalia.purse.tools;

import android.animation.ValueAnimator;
import android.view.View;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PopupHelper owner;
    private final View view;

    TranslationUpdateListener(PopupHelper popupHelper, View view) {
        this.owner = popupHelper;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float targetHeight = (Float) animation.getAnimatedValue();
        view.setY(targetHeight);
    }
}
