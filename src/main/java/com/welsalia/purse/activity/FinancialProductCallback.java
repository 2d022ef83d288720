/*
 * Turns the product detail response into message 1001 on FinancialBuyDetailActivity's handler,
 * after logging it and parsing it with FinancialProduct2.parseJsonDeal. An exception becomes 1002
 * with only its class name. These codes must match FinancialBuyDetailMessageHandler, which shares
 * the handler with the token callback.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.FinancialProduct2;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            FinancialBuyDetailActivity

class FinancialProductCallback
    implements CompletionListener
{

    FinancialProductCallback(FinancialBuyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn((new StringBuilder("content=")).append(content).toString());
        Message message = activity.handler.obtainMessage();
        message.what = 1001;
        message.obj = FinancialProduct2.parseJsonDeal(content);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception)
    {
        Message message = activity.handler.obtainMessage();
        message.what = 1002;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }

    final FinancialBuyDetailActivity activity;
}
