/*
 * Handles the transaction query's result. The JSON is logged, parsed into DealInfo records, passed
 * through DealManager.groupByMonth on the shared instance and posted as message 1000. A failure
 * posts 1001 carrying only the exception's class name, which DealMessageHandler shows as a network
 * error.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class DealQueryCallback
    implements CompletionListener
{

    DealQueryCallback(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn((new StringBuilder("content=")).append(content).toString());
        Message message = activity.handler.obtainMessage();
        message.what = 1000;
        DealManager dealManager = DealManager.getInstance(activity);
        message.obj = dealManager.groupByMonth(DealInfo.parseJsonDeal(content));
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception)
    {
        Message message = activity.handler.obtainMessage();
        message.what = 1001;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }

    final DealActivity activity;
}
