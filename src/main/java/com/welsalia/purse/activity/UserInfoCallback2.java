/*
 * Sends the result of the user-privileges request to UserInfoActivity's handler as message 1000
 * with the parsed UserInfo, or as 1001.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CompletionListener;

class UserInfoCallback2 implements CompletionListener {
    final UserInfoActivity activity;

    UserInfoCallback2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = UserInfo.parseJsonUserPrivs(result);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1001;
        // On failure only the exception's class name is sent. UserInfoHandler logs it and passes
        // it to showNetError.
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
