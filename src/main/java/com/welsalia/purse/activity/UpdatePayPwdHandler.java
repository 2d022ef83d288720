/*
 * Applies the network results posted by the pay-password callbacks to UpdatePayPwdActivity on the
 * handler's looper. Message 1002 stores the fetched token, 1003 and 1005 report a failure by
 * exception class name, and 1004 carries the PayResult of the change request. For 1004 the frame
 * dialog is closed first, and the status then chooses between the success dialog, an error toast
 * with attempts left, or a generic error. Every non-success status of a non-null result ends with
 * requestToken, so the next submit uses a fresh token.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class UpdatePayPwdHandler extends Handler {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdHandler(UpdatePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1002:
                activity.token = (String) message.obj;
                break;
            case 1003:
                String exName = (String) message.obj;
                AppUtils.logWarn("exName=" + exName);
                activity.showNetError(exName);
                break;
            case 1004:
                // Closed before the result is inspected, so the progress frame disappears even
                // when the result is null.
                UpdatePayPwdActivity.closeFrameDialog();
                PayResult result = (PayResult) message.obj;
                // A null result leaves the screen with no message and without requesting a new
                // token.
                if (result != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                        activity.loadingDialog = activity.showDialog(activity, activity.getResources().getString(Resource.getResId(activity.context, "R.string.modify_success")), "",
                                activity.getResources().getString(Resource.getResId(activity.context, "R.string.app_sure")),
                                new UpdatePayPwdDialogOkListener(this), false);
                        // Returning skips requestToken; leaving the screen is left to the dialog's
                        // OK listener.
                        return;
                    }
                    if (ResultCode2.SMS_CHECK_ERROR.getCode().equals(result.getStatus())) {
                        if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
                            // Remaining attempts are 6 minus the server's error count. For
                            // example, "4" gives 2, which is at most 3, so the toast includes the
                            // number; "1" gives 5 and shows the plain message. A non-numeric count
                            // makes Integer.valueOf throw NumberFormatException.
                            activity.pwdLength = 6 - Integer.valueOf(result.getPwdErrorNum()).intValue();
                            // Zero marks the code as locked, and pwdLength 0 also makes
                            // UpdatePayPwdClickListener refuse later submits.
                            if (activity.pwdLength == 0) {
                                // 验证码已锁定
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
                            } else if (activity.pwdLength <= 3) {
                                // 验证码错误，提示剩余次数
                                activity.showToast(activity.getResources()
                                        .getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1"))
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))
                                        + activity.pwdLength
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                            } else {
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1")));
                            }
                        }
                        // Each error path requests a new token before returning, so a retry
                        // submits with the token from the next 1002 message.
                        activity.requestToken();
                        return;
                    }
                    // The generic password error and the payment-password error share this branch.
                    // Without an error count it falls back to showErrorCode.
                    if (ResultCode2.PASSWORD_ERROR.getCode().equals(result.getStatus()) || ResultCode2.PAYMENT_PASSWORD_IS_ERROR.getCode().equals(result.getStatus())) {
                        if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
                            // 原支付密码错误
                            activity.pwdLength = 6 - Integer.valueOf(result.getPwdErrorNum()).intValue();
                            // Unlike the SMS branch, this has no zero case. "6" gives 0, which is
                            // at most 3, so the toast reports 0 attempts left, while pwdLength 0
                            // still blocks the sure button.
                            if (activity.pwdLength <= 3) {
                                // 支付密码错误，提示剩余次数
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.pay_pwd_error_des1"))
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))
                                        + activity.pwdLength
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                            } else {
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
                            }
                        } else {
                            activity.showErrorCode(result, activity.context);
                        }
                        activity.requestToken();
                        return;
                    }
                    // A token mismatch shows nothing and only fetches a new token.
                    if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(result.getStatus())) {
                        activity.requestToken();
                        return;
                    }
                    // Any other status is shown through showErrorCode before the token is
                    // refreshed.
                    activity.showErrorCode(result, activity.context);
                    activity.requestToken();
                }
                break;
            case 1005:
                UpdatePayPwdActivity.closeFrameDialog();
                String exName2 = (String) message.obj;
                AppUtils.logWarn("exName=" + exName2);
                activity.showNetError(exName2);
                break;
        }
    }

}
