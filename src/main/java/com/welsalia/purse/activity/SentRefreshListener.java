/*
 * Drives the sent-packets list from pull gestures. Pull-down resets sendPageNo to 1, requests with
 * reset true and updates the label for the current type. Pull-up requests more rows without
 * clearing.
 */
package com.welsalia.purse.activity;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class SentRefreshListener implements OnRefreshListener<ListView> {
    final RedPacketListActivity activity;

    SentRefreshListener(RedPacketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        activity.sendPageNo = 1;
        activity.requestSendList(true);
        activity.updateLastUpdatedLabel(activity.type);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        activity.requestSendList(false);
    }
}
