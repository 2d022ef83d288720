/*
 * Handles taps on group rows in the deal list by returning false every time, so the list keeps its
 * default expand and collapse behaviour.
 */
package com.welsalia.purse.activity.main;

import android.view.View;
import android.widget.ExpandableListView;

class DealGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DealListFragment fragment;

    DealGroupClickListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return false;
    }
}
