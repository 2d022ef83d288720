/*
 * Reports the account-name lookup to TransferWelsaliaHandler. The reply, parsed under the
 * "userName" key, goes out as 1000, where an empty name or ACCOUNT_IS_NOT_EXIST opens a dialog
 * that refocuses welsaliaNoEdit. A failure posts 1001 with no payload.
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
class UserNameCallback implements CompletionListener
{

    final TransferWelsaliaActivity activity;

    UserNameCallback(TransferWelsaliaActivity activity)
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
        // TransferWelsaliaHandler has no case for 1001.
        msg.what = 1001;
        msg.sendToTarget();
    }
}
