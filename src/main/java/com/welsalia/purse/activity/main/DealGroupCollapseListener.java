/*
 * When a group collapses, drops it from positionMap and scrolls the list to that group. It then
 * stores the number of groups still expanded in initialPosition, which the scroll listener reads;
 * with groups 0 and 2 open, collapsing group 2 leaves 1.
 */
package com.welsalia.purse.activity.main;

import android.widget.ExpandableListView;

class DealGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final DealListFragment fragment;

    DealGroupCollapseListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        fragment.positionMap.remove(groupPosition);
        fragment.expandList.setSelectedGroup(groupPosition);
        fragment.initialPosition = fragment.positionMap.size();
    }
}
