/*
 * Bridges the balance request's network callbacks to DealActivity's handler. A response is logged,
 * parsed into a ResultCode under the "balance" key and posted as message 1002. Any exception posts
 * 1003 with no payload. The activity's UI is therefore only touched in the handler.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            DealActivity

class BalanceQueryCallback
    implements CompletionListener
{

    BalanceQueryCallback(DealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String s)
    {
        AppUtils.logWarn((new StringBuilder("content=")).append(s).toString());
        Message message = activity.handler.obtainMessage();
        message.what = 1002;
        message.obj = ResultCode.parseJson(s, "balance");
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception)
    {
        Message message = activity.handler.obtainMessage();
        message.what = 1003;
        message.sendToTarget();
    }

    final DealActivity activity;
}
