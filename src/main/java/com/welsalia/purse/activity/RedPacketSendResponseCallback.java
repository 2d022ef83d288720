/*
 * Turns the create-red-packet reply into a message for the activity's handler, so the screen
 * updates run on the handler's thread. A parsed BaseBean goes as message 1005, and a failure goes
 * as 1000 with no object.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

class RedPacketSendResponseCallback
    implements CompletionListener
{
    final RedPacketSendCallback parent;

    RedPacketSendResponseCallback(RedPacketSendCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onComplete(String result)
    {
        Message message = parent.activity.handler.obtainMessage();
        message.what = 1005;
        message.obj = JsonParser2.parseJson(result, BaseBean.class);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception)
    {
        parent.activity.handler.obtainMessage(1000).sendToTarget();
    }
}
