/*
 * Drives a floating header that mirrors the group at the top of the transaction list. Each scroll
 * finds the top row, records a group row's height in headerTop, and copies that group's time,
 * pay-in and pay-out into the header. The header shows only while that group is expanded and
 * scrollState is positive. Finally, the header's top margin is offset by the gap between headerTop
 * and getHeaderTop.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    DealScrollListener(DealActivity activity)
    {
        this.activity = activity;
    }

    // keeps the pinned group header in sync with the group at the top of the list
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (firstVisibleItem == 0)
            activity.headerLayout.setVisibility(View.GONE);
        // pointToPosition(0, 0) gives the flat index of the row under the list's top-left corner.
        // When no row is there, only the margin step below runs.
        int position = listView.pointToPosition(0, 0);
        if (position != AdapterView.INVALID_POSITION)
        {
            long packedPosition = activity.expandableList.getExpandableListPosition(position);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            // A child index of -1 means the top row is a group header. Its view is found relative
            // to the first visible position.
            if (childPosition == -1)
            {
                View groupView = activity.expandableList.getChildAt(position - activity.expandableList.getFirstVisiblePosition());
                activity.headerTop = groupView.getHeight();
            }
            // Until a group row has been measured, headerTop is 0 and the method returns before
            // filling or moving the header.
            if (activity.headerTop == 0)
                return;
            if (activity.scrollState > 0)
            {
                activity.selectedGroup = groupPosition;
                activity.consumeTimeView.setText(activity.groups.get(activity.selectedGroup).getConsumeTime());
                activity.payinView.setText(activity.groups.get(activity.selectedGroup).getPayin());
                activity.payoutView.setText(activity.groups.get(activity.selectedGroup).getPayout());
                if (activity.selectedGroup == groupPosition && activity.expandableList.isGroupExpanded(groupPosition))
                    activity.headerLayout.setVisibility(View.VISIBLE);
                else
                    activity.headerLayout.setVisibility(View.GONE);
            }
            if (activity.scrollState == 0)
                activity.headerLayout.setVisibility(View.GONE);
        }
        if (activity.selectedGroup != -1)
        {
            int top = activity.getHeaderTop();
            android.view.ViewGroup.MarginLayoutParams marginLayoutParams = (android.view.ViewGroup.MarginLayoutParams)activity.headerLayout.getLayoutParams();
            // Example: headerTop 60 and getHeaderTop returning 45 give topMargin -15, sliding the
            // header 15 pixels up.
            marginLayoutParams.topMargin = -(activity.headerTop - top);
            activity.headerLayout.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState)
    {
    }

    final DealActivity activity;
}
