/*
 * Drives paging for the Expire screen's pull-to-refresh scroll view. Pulling down resets pageIndex
 * to 1 and gets a token through ExpireRefreshCallback. Pulling up advances pageIndex and gets one
 * through ExpireLoadCallback.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;
import com.welsalia.purse.tools.CommonHelper;

class ExpireRefreshListener implements OnRefreshListener<ScrollView> {

    final Expire activity;

    ExpireRefreshListener(Expire activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ScrollView> refreshView) {
        activity.pageIndex = 1;
        // The two directions use different CommonHelper token methods, and only the refresh path
        // has a failure handler that ends the pull.
        CommonHelper.getInstance().getTokenWithCallback(activity, new ExpireRefreshCallback(this));
        activity.updateRefreshLabel();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ScrollView> refreshView) {
        activity.pageIndex++;
        CommonHelper.getInstance().getTokenForRequest(activity, new ExpireLoadCallback(this));
        activity.updateRefreshLabel();
    }

}
