/*
 * Connects pull-to-refresh on the deal list to the fragment. Pulling down reloads the deals with
 * requestDeals(false). Pulling up is accepted but does nothing, so no further pages are loaded
 * from here.
 */
package com.welsalia.purse.activity.main;

import android.widget.ExpandableListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;

class PullRefreshListener implements OnRefreshListener<ExpandableListView>{
    final DealListFragment fragment;

    PullRefreshListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDown(PullRefreshView<ExpandableListView> refreshView) {
        fragment.requestDeals(false);
    }

    @Override
    public void onPullUp(PullRefreshView<ExpandableListView> refreshView) {

    }
}
