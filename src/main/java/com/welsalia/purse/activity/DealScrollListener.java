package com.welsalia.purse.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welsalia.purse.model.DealGroup;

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
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if (i == 0)
            activity.headerLayout.setVisibility(8);
        int l = abslistview.pointToPosition(0, 0);
        if (l != -1)
        {
            long l1 = activity.expandableList.getExpandableListPosition(l);
            int i1 = ExpandableListView.getPackedPositionChild(l1);
            int j1 = ExpandableListView.getPackedPositionGroup(l1);
            if (i1 == -1)
            {
                View view1 = activity.expandableList.getChildAt(l - activity.expandableList.getFirstVisiblePosition());
                DealActivity dealactivity = activity;
                int k1 = view1.getHeight();
                dealactivity.headerTop = k1;
            }
            if (activity.headerTop == 0)
                return;
            if (activity.scrollState > 0)
            {
                DealActivity dealactivity1 = activity;
                int i2 = j1;
                dealactivity1.selectedGroup = i2;
                TextView textview = activity.consumeTimeView;
                String s = ((DealGroup)activity.groups.get(activity.selectedGroup)).getConsumeTime();
                textview.setText(s);
                TextView textview1 = activity.payinView;
                String s1 = ((DealGroup)activity.groups.get(activity.selectedGroup)).getPayin();
                textview1.setText(s1);
                TextView textview2 = activity.payoutView;
                String s2 = ((DealGroup)activity.groups.get(activity.selectedGroup)).getPayout();
                textview2.setText(s2);
                if (activity.selectedGroup == j1 && activity.expandableList.isGroupExpanded(j1))
                    activity.headerLayout.setVisibility(0);
                else
                    activity.headerLayout.setVisibility(8);
            }
            if (activity.scrollState == 0)
                activity.headerLayout.setVisibility(8);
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
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    final DealActivity activity;
}
