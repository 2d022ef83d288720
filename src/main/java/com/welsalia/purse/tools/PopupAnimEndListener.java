/*
 * When the popup's hide animation ends, calls the Dismissable set on the owning PopupHelper; this
 * is how a TopPopup closes itself after its delay.
 */
package com.welsalia.purse.tools;

import android.animation.Animator;

class PopupAnimEndListener implements Animator.AnimatorListener {
    final PopupHelper owner;

    PopupAnimEndListener(PopupHelper popupHelper) {
        this.owner = popupHelper;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.dismissable.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
