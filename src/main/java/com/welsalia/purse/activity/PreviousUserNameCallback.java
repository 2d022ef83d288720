/*
 * Reports the account-name lookup to TransferWelsaliaPreviousActivity's handler. The reply, parsed
 * under the "userName" key, goes out as 1000: a success with a name triggers commit(), while an
 * empty name or a missing account shows the account error toast. A failure posts 1001 with no
 * payload.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 获取用户名
 * 
 */
class PreviousUserNameCallback implements CompletionListener
{

    final TransferWelsaliaPreviousActivity activity;

    PreviousUserNameCallback(TransferWelsaliaPreviousActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = ResultCode.parseJson(content, "userName");
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        // 1001 makes TransferWelsaliaPreviousHandler close the progress dialog.
        msg.what = 1001;
        msg.sendToTarget();
    }
}
