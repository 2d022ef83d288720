/*
 * A tap on the sticky header hides it, collapses the group it stands for and scrolls the list so
 * that group's row is shown.
 */
package com.welsalia.purse.activity.main;

import android.view.View;

class StickyHeaderClickListener implements View.OnClickListener {
    final DealListFragment fragment;

    StickyHeaderClickListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.expandList.collapseGroup(fragment.selectedGroup);
        fragment.expandList.setSelectedGroup(fragment.selectedGroup);
    }
}
