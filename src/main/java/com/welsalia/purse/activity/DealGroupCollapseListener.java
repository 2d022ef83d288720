package com.welsalia.purse.activity;

import android.widget.ExpandableListView;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealGroupCollapseListener
    implements android.widget.ExpandableListView.OnGroupCollapseListener
{

    DealGroupCollapseListener(DealActivity dealactivity)
    {
        activity = dealactivity;
    }

    @Override
    public void onGroupCollapse(int i)
    {
        activity.groupPositions.remove(Integer.valueOf(i));
        activity.expandableList.setSelectedGroup(i);
        int j = activity.groupPositions.size();
        activity.scrollState = j;
    }

    final DealActivity activity;
}
