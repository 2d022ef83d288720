package com.welsalia.purse.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    DealScrollListener(DealActivity dealactivity)
    {
        activity = dealactivity;
    }

    // keeps the pinned group header in sync with the group at the top of the list
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (firstVisibleItem == 0)
            activity.headerLayout.setVisibility(View.GONE);
        int position = listView.pointToPosition(0, 0);
        if (position != AdapterView.INVALID_POSITION)
        {
            long packedPosition = activity.expandableList.getExpandableListPosition(position);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            if (childPosition == -1)
            {
                View groupView = activity.expandableList.getChildAt(position - activity.expandableList.getFirstVisiblePosition());
                DealActivity dealactivity = activity;
                int k1 = groupView.getHeight();
                dealactivity.headerTop = k1;
            }
            if (activity.headerTop == 0)
                return;
            if (activity.scrollState > 0)
            {
                DealActivity dealactivity1 = activity;
                int i2 = groupPosition;
                dealactivity1.selectedGroup = i2;
                TextView textview = activity.consumeTimeView;
                String s = activity.groups.get(activity.selectedGroup).getConsumeTime();
                textview.setText(s);
                TextView textview1 = activity.payinView;
                String s1 = activity.groups.get(activity.selectedGroup).getPayin();
                textview1.setText(s1);
                TextView textview2 = activity.payoutView;
                String s2 = activity.groups.get(activity.selectedGroup).getPayout();
                textview2.setText(s2);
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
            int j2 = activity.getHeaderTop();
            android.view.ViewGroup.MarginLayoutParams marginlayoutparams = (android.view.ViewGroup.MarginLayoutParams)activity.headerLayout.getLayoutParams();
            int k2 = -(activity.headerTop - j2);
            marginlayoutparams.topMargin = k2;
            activity.headerLayout.setLayoutParams(marginlayoutparams);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState)
    {
    }

    final DealActivity activity;
}
