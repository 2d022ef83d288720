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

    DealChildClickListener(DealActivity dealactivity)
    {
        activity = dealactivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {
        DealGroup dealgroup = activity.groups.get(groupPosition);
        if (dealgroup != null)
        {
            DealInfo dealinfo = dealgroup.getListSub().get(childPosition);
            if (dealinfo != null)
            {
                AppUtils.logWarn((new StringBuilder("getProduct=")).append(dealinfo.getTradeNo()).toString());
                if (!"-1".equals(dealinfo.getTradeNo()))
                {
                    Intent intent = new Intent(activity, DealDetailActivity.class);
                    intent.putExtra("dealInfo", dealinfo);
                    activity.startActivity(intent);
                }
            }
        }
        return true;
    }

    final DealActivity activity;
}
