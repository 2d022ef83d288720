/*
 * Pages the SetRedSendee history list. Pulling down resets requestPage to 1 and loads with refresh
 * true. Pulling up advances requestPage and loads with refresh false. Both then update the refresh
 * label.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.ScrollView;

class SetRedSendeeRefreshListener implements com.welsalia.purse.pullrefresh.OnRefreshListener<ScrollView> {

    final SetRedSendee activity;

    SetRedSendeeRefreshListener(SetRedSendee activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.welsalia.purse.pullrefresh.PullRefreshView<ScrollView> refreshView) {
        activity.requestPage = 1;
        activity.loadHistory(true);
        activity.updateRefreshLabel();
    }

    @Override
    public void onPullUpToRefresh(com.welsalia.purse.pullrefresh.PullRefreshView<ScrollView> refreshView) {
        activity.requestPage++;
        activity.loadHistory(false);
        activity.updateRefreshLabel();
    }

}
