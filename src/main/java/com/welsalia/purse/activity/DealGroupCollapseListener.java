/*
 * On collapse, removes the group from the activity's groupPositions map and scrolls that group
 * into view. It then sets scrollState to the number of groups still recorded, which
 * DealScrollListener reads to decide whether the pinned header may show.
 */
package com.welsalia.purse.activity;

import android.widget.ExpandableListView;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealGroupCollapseListener
    implements android.widget.ExpandableListView.OnGroupCollapseListener
{

    DealGroupCollapseListener(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition)
    {
        activity.groupPositions.remove(Integer.valueOf(groupPosition));
        activity.expandableList.setSelectedGroup(groupPosition);
        activity.scrollState = activity.groupPositions.size();
    }

    final DealActivity activity;
}
