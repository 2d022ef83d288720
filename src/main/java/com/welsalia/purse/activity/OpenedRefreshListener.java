/*
 * Drives the opened-packets list from pull gestures. Pull-down resets openPageNo to 1, requests
 * with reset true and updates the label for the current type. Pull-up requests more rows without
 * clearing.
 */
package com.welsalia.purse.activity;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class OpenedRefreshListener implements OnRefreshListener<ListView> {
    final RedPacketListActivity activity;

    OpenedRefreshListener(RedPacketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        activity.openPageNo = 1;
        activity.requestOpenList(true);
        activity.updateLastUpdatedLabel(activity.type);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        activity.requestOpenList(false);
    }
}
