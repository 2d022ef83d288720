/*
 * Applies results posted by DealQueryCallback and BalanceQueryCallback on the activity's handler.
 * Codes 1000 and 1001 are the transaction query's success and failure; 1002 and 1003 are the
 * balance query's success and failure. Every branch except 1002 closes the shared frame dialog.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealMessageHandler extends Handler
{

    DealMessageHandler(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1000:
            activity.groups = (List)message.obj;
            // When the posted list is null, buildGroups is called before setupList binds groups to
            // the list.
            if (activity.groups == null)
                activity.buildGroups();
            activity.setupList();
            DealActivity.closeFrameDialog();
            break;

        case 1001:
        {
            DealActivity.closeFrameDialog();
            // The payload is only the exception's class name, which showNetError turns into a
            // message.
            String exName = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(exName).toString());
            activity.showNetError(exName);
            break;
        }

        case 1002:
        {
            ResultCode resultCode = (ResultCode)message.obj;
            // A null ResultCode is ignored. With the SUCCESS status, resultValue1 is kept in
            // serverTime and placed between the deal_title and app_money_unit strings, e.g. title,
            // then "12.50", then the unit. Other statuses go to showErrorCode.
            if (resultCode != null)
                if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus()))
                {
                    activity.serverTime = resultCode.getResultValue1();
                    String title = (new StringBuilder(String.valueOf(activity.getResources().getString(Resource.getResId(activity.context, "R.string.deal_title"))))).append(activity.serverTime).append(activity.getResources().getString(Resource.getResId(activity.context, "R.string.app_money_unit"))).toString();
                    activity.titleView.setText(title);
                } else
                {
                    activity.showErrorCode(resultCode, activity.context);
                }
            break;
        }

        case 1003:
            DealActivity.closeFrameDialog();
            break;

        default:
            break;
        }
    }

    final DealActivity activity;
}
