/*
 * Sets type to 2 and makes sendView the only child of contentLayout. If sendList is empty, it
 * starts a pull refresh so the first page loads, then redraws sendAdapter.
 */
package com.welsalia.purse.activity;

import android.view.View;

class OpenedTabClickListener implements View.OnClickListener {
    final RedPacketListActivity activity;

    OpenedTabClickListener(RedPacketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = 2;
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(activity.sendView);
        if (activity.sendList.isEmpty()) {
            activity.sendRefreshList.doPullRefreshing(true, 100);
        }
        activity.sendAdapter.notifyDataSetChanged();
    }
}
