package com.welsalia.purse.activity;

import android.widget.ExpandableListView;

import java.util.Map;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealGroupExpandListener
    implements android.widget.ExpandableListView.OnGroupExpandListener
{

    DealGroupExpandListener(DealActivity dealactivity)
    {
        activity = dealactivity;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
        activity.selectedGroup = groupPosition;
        Map map = activity.groupPositions;
        Integer integer = Integer.valueOf(groupPosition);
        map.put(integer, Integer.valueOf(groupPosition));
        int j = activity.groupPositions.size();
        activity.scrollState = j;
    }

    final DealActivity activity;
}
