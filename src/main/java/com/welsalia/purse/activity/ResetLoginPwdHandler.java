/*
 * Handles, on its own thread, the messages ResetLoginPwdCallback posts: 1000 carries the parsed
 * ResultCode and 1001 the class name of a network exception. Both first close the frame dialog. A
 * success status shows a confirmation dialog whose button leads to login, any other status goes to
 * showErrorCode, and an exception goes to showNetError.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class ResetLoginPwdHandler extends Handler {
    final ResetLoginPwdActivity activity;
    
    ResetLoginPwdHandler(ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                ResetLoginPwdActivity.closeFrameDialog();
                ResultCode result = (ResultCode) msg.obj;
                // A null result ends the case with only the frame dialog closed.
                if (result != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                        // Stored in activity.dialog, which LoginDialogClickListener reads to
                        // dismiss it.
                        activity.dialog = activity.showDialog(
                                activity,
                                activity.getResources().getString(
                                        Resource.getResId(activity.context,
                                                "R.string.reset_the_password_successfully")), "",
                                        activity.getResources().getString(
                                                Resource.getResId(activity.context,
                                                        "R.string.app_sure")),
                                        new LoginDialogClickListener(this), false);
                    } else {
                        activity.showErrorCode(result, activity.context);
                    }
                }
                break;
            case 1001:
                ResetLoginPwdActivity.closeFrameDialog();
                String exceptionName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exceptionName);
                activity.showNetError(exceptionName);
                break;
        }
    }
}
