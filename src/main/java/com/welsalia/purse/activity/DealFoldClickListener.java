/*
 * Folds the currently pinned group. It hides the floating header, collapses the group at
 * selectedGroup and scrolls so that group sits at the top of the list.
 */
package com.welsalia.purse.activity;

import android.view.View;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealFoldClickListener
    implements android.view.View.OnClickListener
{

    DealFoldClickListener(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.headerLayout.setVisibility(View.GONE);
        activity.expandableList.collapseGroup(activity.selectedGroup);
        activity.expandableList.setSelectedGroup(activity.selectedGroup);
    }

    final DealActivity activity;
}
