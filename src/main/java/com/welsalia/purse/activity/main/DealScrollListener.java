/*
 * Keeps a sticky month header over the deal list as it scrolls. It finds the row at the top edge,
 * fills the header with that group's consume time and totals, and shows the header only while that
 * group is expanded. As the next group row pushes in, it shifts the header up with a negative
 * margin. It reads and writes shared fragment state: headerPosition (the height of a group row),
 * selectedGroup, initialPosition (the expanded-group count kept by the expand and collapse
 * listeners) and the search flag that chooses the list.
 */
package com.welsalia.purse.activity.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.welsalia.purse.model.DealGroup;

import java.util.List;

class DealScrollListener implements AbsListView.OnScrollListener {
    final DealListFragment fragment;

    DealScrollListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 列表滚动的时候回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Uses the row under the top-left pixel rather than firstVisibleItem, so the header
        // follows whichever row actually sits at the top edge.
        int pos = view.pointToPosition(0, 0);
        if (pos != AbsListView.INVALID_POSITION) {
            long flatPos = fragment.expandList.getExpandableListPosition(pos);
            // getPackedPositionChild gives -1 when the top row is a group row, and that row's
            // height becomes headerPosition.
            int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
            int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
            if (childPosition == -1) {
                View item = fragment.expandList.getChildAt(pos
                        - fragment.expandList.getFirstVisiblePosition());
                fragment.headerPosition = item.getHeight();
            }
            // Until a group row has been measured there is no height to offset by, so nothing else
            // is done.
            if (fragment.headerPosition == 0) {
                return;
            }
            // 有组在展开
            if (fragment.initialPosition > 0 && groupPosition >= 0) {
                // selectedGroup has just been set to groupPosition, so the visibility check below
                // depends only on whether that group is expanded.
                fragment.selectedGroup = groupPosition;
                List<DealGroup> groups;
                if(!fragment.searchPending) {
                    groups = fragment.allGroups;
                } else {
                    groups = fragment.filteredGroups;
                }
                fragment.consumeTimeText.setText(groups.get(fragment.selectedGroup).getConsumeTime());
                fragment.payinText.setText(groups.get(fragment.selectedGroup).getPayin());
                fragment.payoutText.setText(groups.get(fragment.selectedGroup).getPayout());
                if (fragment.selectedGroup == groupPosition
                        && fragment.expandList.isGroupExpanded(groupPosition)) {
                    fragment.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.headerLayout.setVisibility(View.GONE);
                }
            }
            // 没有组展开
            if (fragment.initialPosition == 0) {
                fragment.headerLayout.setVisibility(View.GONE);
            }
        }

        // 组已经展开，，拖动事件
        if (fragment.selectedGroup != -1) {
            // With a group-row height of 120 and getHeaderOffset returning 80, topMargin becomes
            // -40 and the header is pulled up 40 pixels.
            int tmpHight = fragment.getHeaderOffset();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fragment.headerLayout
                    .getLayoutParams();
            marginLayoutParams.topMargin = -(fragment.headerPosition - tmpHight);
            fragment.headerLayout.setLayoutParams(marginLayoutParams);

            // 滑动到顶部，隐藏
            if (firstVisibleItem == 0) {
                // At the top of the list the header is hidden whatever its margin.
                fragment.headerLayout.setVisibility(View.GONE);
            }
        }

    }
}
