/*
 * Continues start-up once the splash animation ends. If showGuideIfNewVersion returns false, the
 * network and version check runs instead.
 */
package com.welsalia.purse.activity;

import android.view.animation.Animation;

/**
 * 加载动画的监听器
 *
 */
class SplashAnimationListener implements Animation.AnimationListener {

    private final SplashActivity activity;

    /**
     * 构造动画实例
     * @param activity SplashActivity
     */
    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        if (!activity.showGuideIfNewVersion()) {
            activity.checkNetworkAndVersion();
        }
    }

    /**
     * Repeat and start need no action; only the end of the animation moves the flow on.
     */
    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }

}
