/*
 * Converts the release request's result into messages on DeleteBindBankCardActivity's handler. A
 * response is parsed into a BaseBean and posted as 1001; an exception is posted as 1000 with its
 * class name. Unlike DealQueryCallback and EditionRequestCallback, 1000 means failure here, so the
 * codes must stay in step with the handler's switch.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

// Referenced classes of package com.welsalia.purse.activity:
//            ReleaseWithholdingCallback

class ReleaseWithholdingResponseCallback
    implements CompletionListener
{

    ReleaseWithholdingResponseCallback(ReleaseWithholdingCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onComplete(String result)
    {
        Message message = callback.activity.handler.obtainMessage();
        message.what = 1001;
        message.obj = JsonParser2.parseJson(result, BaseBean.class);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception)
    {
        Message message = callback.activity.handler.obtainMessage();
        message.what = 1000;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }

    final ReleaseWithholdingCallback callback;
}
