package com.welsalia.purse.tools;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

/**
 * 高度展开/收起动画与布局动画
 */
public class AnimationUtil {

    private static final long DEFAULT_DURATION = 300L;

    /**
     * Reports true to the callback when the animation ends; a null callback is skipped.
     */
    public static void addEndCallback(Animator animator, BoolCallback callback) {
        if (callback != null) {
            animator.addListener(new AnimEndCallbackListener(callback));
        }
    }

    public static void animateHeight(View view, int fromHeight, int toHeight, BoolCallback callback) {
        animateHeight(view, fromHeight, toHeight, callback, DEFAULT_DURATION);
    }

    /**
     * Changes the layout height of the view from fromHeight to toHeight.
     */
    public static void animateHeight(View view, int fromHeight, int toHeight, BoolCallback callback,
                                     long duration) {
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("height", fromHeight, toHeight)).setDuration(duration);
        animator.addUpdateListener(new ViewHeightUpdater(view));
        addEndCallback(animator, callback);
        animator.start();
    }

    /**
     * show: makes the view visible and grows it from 0 to its measured height on the next frame;
     * otherwise shrinks it to 0 and hides it.
     */
    public static void toggleWithAnimation(View view, boolean show, BoolCallback callback, long duration) {
        if (show) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            view.getViewTreeObserver().addOnPreDrawListener(new ExpandOnPreDraw(view, duration, callback));
        } else {
            ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofInt("height", view.getHeight(), 0)).setDuration(duration);
            animator.addUpdateListener(new HeightCollapseListener(view, false));
            addEndCallback(animator, callback);
            animator.start();
        }
    }

    /** Same as toggleWithAnimation. */
    public static void animateExpand(View view, boolean expand, BoolCallback callback, long duration) {
        toggleWithAnimation(view, expand, callback, duration);
    }

    /** Same as toggleWithAnimation. */
    public static void animateToggle(View view, boolean show, BoolCallback callback, long duration) {
        toggleWithAnimation(view, show, callback, duration);
    }

    /** Same as toggleWithAnimation. */
    public static void animateVisibility(View view, boolean show, BoolCallback callback, long duration) {
        toggleWithAnimation(view, show, callback, duration);
    }

    /**
     * Sets the layout animation the children play, each delay (a fraction of the animation)
     * after the previous one; it plays when the group next calls startLayoutAnimation.
     */
    public static void runLayoutAnimation(ViewGroup group, int animResId, Context context, float delay) {
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(context, animResId), delay);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        group.setLayoutAnimation(controller);
    }

    /**
     * Sets the layout animation as runLayoutAnimation does and plays it at once.
     */
    public static void startAnimation(ViewGroup group, int animResId, Context context, float delay) {
        runLayoutAnimation(group, animResId, context, delay);
        group.startLayoutAnimation();
    }
}
