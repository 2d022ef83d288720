/*
 * Per-frame listener that sets the view's layout height to the animator's "height" value.
 */
package com.welsalia.purse.tools;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightCollapseListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final boolean hideWhenCollapsed;

    HeightCollapseListener(View view, boolean hideWhenCollapsed) {
        this.view = view;
        this.hideWhenCollapsed = hideWhenCollapsed;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue("height");
        view.setLayoutParams(layoutParams);

        // When hideWhenCollapsed is false and the height reaches 0, the view becomes GONE. When it
        // is true, the view stays at zero height and keeps its visibility.
        if (!hideWhenCollapsed && layoutParams.height == 0){
            view.setVisibility(View.GONE);
        }
    }
}
