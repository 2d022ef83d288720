/*
 * Opens the detail screen for a tapped transaction row. The group index picks an entry from the
 * activity's groups list and the child index picks its DealInfo. That DealInfo goes to
 * DealDetailActivity as the "dealInfo" extra.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity, DealDetailActivity

class DealChildClickListener
    implements android.widget.ExpandableListView.OnChildClickListener
{

    DealChildClickListener(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {
        DealGroup dealGroup = activity.groups.get(groupPosition);
        if (dealGroup != null)
        {
            DealInfo dealInfo = dealGroup.getListSub().get(childPosition);
            if (dealInfo != null)
            {
                AppUtils.logWarn((new StringBuilder("getProduct=")).append(dealInfo.getTradeNo()).toString());
                // Rows whose trade number is "-1" are only logged and open nothing. Any other
                // value, null included, starts the detail screen.
                if (!"-1".equals(dealInfo.getTradeNo()))
                {
                    Intent intent = new Intent(activity, DealDetailActivity.class);
                    intent.putExtra("dealInfo", dealInfo);
                    activity.startActivity(intent);
                }
            }
        }
        // Returning true marks every child click as handled, including the skipped ones.
        return true;
    }

    final DealActivity activity;
}
