/*
 * Deferred start for PopupHelper's slide animations. On the first pre-draw pass, once the anchor
 * view has a height, it unregisters itself and starts the slides with that height and the saved
 * delay. Returning false skips that draw pass.
 */
package com.welsalia.purse.tools;

import android.util.Log;
import android.view.ViewTreeObserver;

class PopupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final long delay;
    final PopupHelper owner;

    PopupPreDrawListener(PopupHelper popupHelper, long delay) {
        this.owner = popupHelper;
        this.delay = delay;
    }

    @Override
    public boolean onPreDraw() {
        Log.v("", "view高度=" + owner.anchorView.getHeight());
        owner.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.startSlideAnimation(owner.popupWindow.getContentView(), owner.anchorView.getHeight(), this.delay);
        return false;
    }
}
