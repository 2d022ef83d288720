/*
 * Handles, on its own thread, the two messages ResetPayPwdCallback posts: 1002 carries the parsed
 * PayResult and 1003 the class name of a network exception. Each case closes the frame dialog
 * first. A success status shows a dialog that leads to the main screen. An SMS-check error updates
 * activity.codeLength, which ResetPayPwdClickListener checks before submitting, and shows a toast.
 * Other statuses go to showErrorCode.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class ResetPayPwdHandler extends Handler {
    final ResetPayPwdActivity activity;
    
    ResetPayPwdHandler(ResetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                ResetPayPwdActivity.closeFrameDialog();
                PayResult result = (PayResult) msg.obj;
                // A null result ends the case after the frame dialog is closed.
                if (result != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                        // Stored in activity.dialog because PayResultDialogClickListener dismisses
                        // it from that field.
                        activity.dialog = activity.showDialog(
                                activity,
                                activity.getResources().getString(
                                        Resource.getResId(activity.context,
                                                "R.string.resetpaypwd_result")), "",
                                        activity.getResources().getString(
                                                Resource.getResId(activity.context,
                                                        "R.string.app_sure")),
                                        new PayResultDialogClickListener(this), false);
                    }
                    else if (ResultCode2.SMS_CHECK_ERROR.getCode().equals(
                            result.getStatus())) {
                        // Without an error count, the SMS error is shown like any other status
                        // through showErrorCode.
                        if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
                            // Integer.valueOf throws NumberFormatException if the count is not a
                            // decimal integer, and nothing here catches it.
                            int possible_retry_times = Integer
                                    .valueOf(result.getPwdErrorNum());
                            // Remaining tries are taken as 6 minus the reported count; for
                            // example, a count of 4 gives codeLength 2. A count above 6 gives a
                            // negative value, which falls into the <= 3 branch.
                            activity.codeLength = 6
                                    - possible_retry_times;
                            // With zero tries left, only the locked message is shown, and the
                            // confirm button refuses to submit while codeLength stays 0.
                            if (activity.codeLength == 0) {
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
                            }
                            else if (activity.codeLength <= 3) {
                                // With 1 to 3 tries left, the toast joins the error text, a
                                // prefix, the count and a suffix; for example, codeLength 2 puts 2
                                // between the last two parts.
                                StringBuilder sb = new StringBuilder();
                                sb.append(
                                        activity.getResources().getString(
                                                Resource.getResId(activity.context,
                                                        "R.string.verify_code_error_des1")))
                                        .append(
                                                activity.getResources().getString(
                                                        Resource.getResId(activity.context,
                                                                "R.string.login_pwd_error_des2")))
                                        .append(activity.codeLength)
                                        .append(
                                                activity.getResources().getString(
                                                        Resource.getResId(activity.context,
                                                                "R.string.login_pwd_error_des3")));
                                activity.showToast(sb.toString());
                            }
                            else {
                                // With more than 3 tries left, only the plain error text is shown.
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1")));
                            }
                        }
                        else {
                            activity.showErrorCode(result, activity.context);
                        }
                    }
                    else {
                        activity.showErrorCode(result, activity.context);
                    }
                }
                break;
            case 1003:
                ResetPayPwdActivity.closeFrameDialog();
                String exceptionName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exceptionName);
                activity.showNetError(exceptionName);
                break;
        }
    }
}
