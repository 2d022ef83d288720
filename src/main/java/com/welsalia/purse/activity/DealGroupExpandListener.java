/*
 * On expand, records the group as selectedGroup and as a key in groupPositions, then sets
 * scrollState to the map's size. Putting a position that is already present leaves the count
 * unchanged.
 */
package com.welsalia.purse.activity;

import android.widget.ExpandableListView;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealGroupExpandListener
    implements android.widget.ExpandableListView.OnGroupExpandListener
{

    DealGroupExpandListener(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
        activity.selectedGroup = groupPosition;
        activity.groupPositions.put(Integer.valueOf(groupPosition), Integer.valueOf(groupPosition));
        activity.scrollState = activity.groupPositions.size();
    }

    final DealActivity activity;
}
