/*
 * Runs after a pull-down refresh on the Expire screen. While hasMore is set, it scrolls the view
 * to the top, logs the scroll and clears hasMore, so one set of the flag yields one scroll.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

import com.welsalia.purse.util.AppUtils;

class ScrollToTopTask implements Runnable {
    final ExpireRefreshCallback callback;

    ScrollToTopTask(ExpireRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.callback.activity.hasMore) {
            callback.callback.activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
            AppUtils.logVerbose("ScrollView.FOCUS_UP");
            callback.callback.activity.hasMore = false;
        }
    }
}
