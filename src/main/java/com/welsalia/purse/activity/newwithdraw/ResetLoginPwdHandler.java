/*
 * Applies reset results on the handler's thread: message 1000 carries a parsed ResultCode and
 * message 1001 an exception class name, and both close the progress dialog first. On success it
 * shows a confirmation dialog whose button, through ResetSuccessClickListener, dismisses it and
 * opens the login screen. Any other status goes to showErrorCode.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class ResetLoginPwdHandler extends Handler {
    final NewResetLoginPwdActivity activity;

    ResetLoginPwdHandler(NewResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1000: {
                NewResetLoginPwdActivity.closeFrameDialog();
                ResultCode resultCode = (ResultCode) msg.obj;
                // A null result only closes the dialog and shows the user nothing.
                if (resultCode != null) {
                    // 成功
                    if (ResultCode2.SUCCESS.getCode().equals(
                            resultCode.getStatus())) {
                        // The dialog is kept in loadingDialog because ResetSuccessClickListener
                        // dismisses it through that field.
                        activity.loadingDialog = activity.showDialog(
                                activity,
                                activity.getResources()
                                        .getString(
                                                Resource.getResId(activity.context,
                                                        "R.string.reset_the_password_successfully")),
                                "",
                                activity.getResources().getString(
                                        Resource.getResId(activity.context,
                                                "R.string.app_sure")),
                                new ResetSuccessClickListener(this), false);
                    } else {
                        activity.showErrorCode(resultCode, activity.context);
                    }
                }

            }
            break;
            case 1001:
                NewResetLoginPwdActivity.closeFrameDialog();
                String exName = (String) msg.obj;
                // Only the exception's class name reaches this point, and it is logged and passed
                // to showNetError.
                AppUtils.logWarn("exName=" + exName);
                activity.showNetError(exName);
                break;
            default:
                break;
        }
    }
}
