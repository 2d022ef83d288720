/*
 * Sets type to 1 and makes openView the only child of contentLayout. If openList is empty, it
 * starts a pull refresh so the first page loads, then redraws openAdapter.
 */
package com.welsalia.purse.activity;

import android.view.View;

class SentTabClickListener implements View.OnClickListener {
    final RedPacketListActivity activity;

    SentTabClickListener(RedPacketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = 1;
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(activity.openView);
        if (activity.openList.isEmpty()) {
            activity.openRefreshList.doPullRefreshing(true, 100);
        }
        activity.openAdapter.notifyDataSetChanged();
    }
}
