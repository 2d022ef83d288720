/*
 * Posts the token request's outcome to FinancialBuyDetailActivity's handler. The logged response
 * is parsed with VerifyMsg.parseJsonToken and sent as message 1003, which the handler casts to
 * String and stores as the activity's token. An exception goes out as 1004 with its class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            FinancialBuyDetailActivity

class FinancialTokenCallback
    implements CompletionListener
{

    FinancialTokenCallback(FinancialBuyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn((new StringBuilder("content=")).append(content).toString());
        Message message = activity.handler.obtainMessage();
        message.what = 1003;
        message.obj = VerifyMsg.parseJsonToken(content);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception)
    {
        Message message = activity.handler.obtainMessage();
        message.what = 1004;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }

    final FinancialBuyDetailActivity activity;
}
