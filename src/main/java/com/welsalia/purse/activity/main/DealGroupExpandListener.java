/*
 * When a group expands, makes it the selected group and records it in positionMap, so
 * initialPosition holds the number of expanded groups; expanding groups 0 and 3 gives 2.
 */
package com.welsalia.purse.activity.main;

import android.widget.ExpandableListView;

class DealGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final DealListFragment fragment;

    DealGroupExpandListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        fragment.selectedGroup = groupPosition;
        fragment.positionMap.put(groupPosition, groupPosition);
        fragment.initialPosition = fragment.positionMap.size(); // 已经展开的组的数量
    }
}
