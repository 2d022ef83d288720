/*
 * On each animation frame, sets the view's layout height to the animator's "height" value and
 * records a height in the view's tag.
 */
package com.welsalia.purse.tools;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ContentHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ExpandOnPreDraw parent;
    private final View view;

    ContentHeightUpdater(ExpandOnPreDraw expandOnPreDraw, View view) {
        this.parent = expandOnPreDraw;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue("height");
        view.setLayoutParams(layoutParams);
        // The tag gets getHeight(), which is the last laid-out height rather than the value just
        // set. For the view with id content_layout, the tag is overwritten with that height plus
        // 50.
        view.setTag(view.getHeight());

        if (view.getId() == CommonHelper.getResourceId("R.id.content_layout")){
            view.setTag(view.getHeight() + 50);
        }
    }
}
