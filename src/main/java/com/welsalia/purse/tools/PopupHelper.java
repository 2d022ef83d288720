/*
 * Wraps a PopupWindow around a content view and offers two ways to show it. showAtBottom dims the
 * activity to 40% alpha, shows the popup at the bottom and restores full alpha on dismiss. showAt
 * places the popup below a parent or under the status bar and slides the content down from above.
 * After the given delay it slides the content back up and then calls the Dismissable. If the
 * content has no height yet, the slides wait for a pre-draw pass.
 */
package com.welsalia.purse.tools;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welsalia.purse.R;

public class PopupHelper {
    Dismissable dismissable;
    View anchorView;
    PopupWindow popupWindow;
    private Context context;
    /**
     * Kept so showAt can cancel both before reshowing a popup that is still visible.
     */
    ObjectAnimator showAnimator, hideAnimator;

    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public PopupHelper(View contentLayout, Context context, int widthMode) {
        this.anchorView = contentLayout;
        this.context = context;
        createPopup(widthMode);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * widthMode 0 wraps the content width and 1 matches the parent width; height always wraps the
     * content. Only these two values create a window, and the lines that follow assume one exists.
     */
    public void createPopup(int widthMode) {
        if (widthMode == 0) {
            popupWindow = new PopupWindow(anchorView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (widthMode == 1) {
            popupWindow = new PopupWindow(anchorView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    public void showAtBottom(Context context) {
        setWindowAlpha((Activity) context, 0.4f);
        popupWindow.setAnimationStyle(R.style.popup_bottom);
        popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this, context));
    }

    /**
     * Both animators start right away, and the update listeners set the content's Y. The show
     * slide moves Y from -viewHeight to 0 in 600 ms. The hide slide waits delay ms, then moves Y
     * back to -viewHeight in 600 ms. Example: height 120 and delay 3000 take Y from -120 to 0 by
     * 600 ms, then from 0 to -120 between 3000 and 3600 ms, after which the Dismissable runs.
     */
    public void startSlideAnimation(final View contentview,
                                    float viewHeight, long delay) {
        Log.e("viewHeight==", viewHeight + "");
        showAnimator = ObjectAnimator.ofFloat(contentview, "ko", -viewHeight, 0);
        showAnimator.setDuration(600).start();
        showAnimator.addUpdateListener(new TranslationUpdateListener(this, contentview));

        hideAnimator = ObjectAnimator.ofFloat(contentview, "ko", 0, -viewHeight);
        hideAnimator.setDuration(600);
        hideAnimator.setStartDelay(delay);
        hideAnimator.start();
        hideAnimator.addListener(new PopupAnimEndListener(this));
        hideAnimator.addUpdateListener(new TranslationAnimUpdateListener(this, contentview));
    }

    public void showAt(View parent, long delay) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                showAnimator.cancel();
                hideAnimator.cancel();
                popupWindow.dismiss();
            }
        }
        if (anchorView.getHeight() == 0) {
            // height is not known yet, start the animation once the view is measured
            anchorView.getViewTreeObserver().addOnPreDrawListener(new PopupPreDrawListener(this, delay));
        } else {
            startSlideAnimation(popupWindow.getContentView(), anchorView.getHeight(), delay);
        }
        if (parent != null) {
            // Without a parent, the popup sits at the top-left of the window, pushed down by the
            // status bar height.
            popupWindow.showAsDropDown(parent);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, 0, getStatusBarHeight());
        }
    }

    public void setDismissable(Dismissable dismissable) {
        this.dismissable = dismissable;
    }

    public void setFocusable(boolean focusable) {
        if (focusable) {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        } else {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Returns 0 when the system status_bar_height resource can't be found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Resources res = context.getResources();
        int resourceid = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceid > 0) {
            result = res.getDimensionPixelSize(resourceid);
        }
        return result;
    }
}
