/*
 * Waits for the view's next pre-draw pass, when its height has been measured. It then animates the
 * layout height from 0 up to that height over the given duration and reports true to the callback
 * when done.
 */
package com.welsalia.purse.tools;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener{

    private final View view;
    private final long duration;
    private final BoolCallback callback;

    ExpandOnPreDraw(View view, long duration, BoolCallback callback){
        this.view = view;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        Log.v("", "view高度=" + view.getHeight());
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "height", 0, view.getHeight())
                .setDuration(duration);
        objectAnimator.addUpdateListener(new ContentHeightUpdater(this, view));
        objectAnimator.start();

        AnimationUtil.addEndCallback(objectAnimator, callback);
        // Returning false cancels this draw pass, so the full-height view is not shown for one
        // frame before the animation starts.
        return false;
    }


}
