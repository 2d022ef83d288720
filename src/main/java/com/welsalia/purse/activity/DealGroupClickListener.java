/*
 * Returns false for every group click, so ExpandableListView applies its own expand or collapse.
 * That in turn fires the activity's expand and collapse listeners.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.widget.ExpandableListView;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealGroupClickListener
    implements android.widget.ExpandableListView.OnGroupClickListener
{

    DealGroupClickListener(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        return false;
    }

    final DealActivity activity;
}
