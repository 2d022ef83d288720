/*
 * Bridges an Animator to a BoolCallback: when the animation reports its end, the callback receives
 * true. Start, cancel and repeat events are ignored.
 */
package com.welsalia.purse.tools;

import android.animation.Animator;

class AnimEndCallbackListener implements Animator.AnimatorListener{

    private final BoolCallback callback;

    AnimEndCallbackListener(BoolCallback callback){
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onResult(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
