/*
 * Applies the login-password callbacks' results to UpdateLoginPwdActivity on the handler's looper.
 * Message 1002 stores the token, 1003 and 1005 show a network error from the exception class name,
 * and 1004 carries the PayResult of the change. For 1004 the frame dialog is closed, then the
 * status leads to the success dialog, an attempts-left toast, or showErrorCode. Every non-success
 * status of a non-null result ends with requestToken.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class UpdatePwdHandler extends Handler {
    final UpdateLoginPwdActivity activity;

    UpdatePwdHandler(UpdateLoginPwdActivity activity) {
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
                // Closed before the result is checked, so the progress frame goes away even for a
                // null result.
                UpdateLoginPwdActivity.closeFrameDialog();
                PayResult result = (PayResult) message.obj;
                // A null result shows nothing and fetches no new token.
                if (result != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                        activity.loadingDialog = activity.showDialog(activity, activity.getResources().getString(Resource.getResId(activity.context, "R.string.modify_success")), "",
                                activity.getResources().getString(Resource.getResId(activity.context, "R.string.app_sure")),
                                new UpdateLoginPwdDialogOkListener(this), false);
                        // Returning skips requestToken; UpdateLoginPwdDialogOkListener later
                        // leaves the screen.
                        return;
                    }
                    if (ResultCode2.SMS_CHECK_ERROR.getCode().equals(result.getStatus())) {
                        if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
                            // Remaining attempts are 6 minus the reported error count. For
                            // example, "3" gives 3, which is at most 3, so the toast includes the
                            // number; "1" gives 5 and shows only the base message. A non-numeric
                            // count throws NumberFormatException.
                            activity.maxCodeLength = 6 - Integer.valueOf(result.getPwdErrorNum()).intValue();
                            if (activity.maxCodeLength == 0) {
                                // 验证码已锁定
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
                            } else if (activity.maxCodeLength <= 3) {
                                // 验证码错误，提示剩余次数
                                activity.showToast(activity.getResources()
                                        .getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1"))
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))
                                        + activity.maxCodeLength
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                            } else {
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1")));
                            }
                        }
                        // A new token is fetched after each failed check, so a retry carries the
                        // token from the next 1002 message.
                        activity.requestToken();
                        return;
                    }
                    // Only PASSWORD_ERROR matches here. Unlike the pay-password handler, an empty
                    // error count shows no toast at all before the token is refreshed.
                    if (ResultCode2.PASSWORD_ERROR.getCode().equals(result.getStatus())) {
                        if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
                            // 原登陆密码错误
                            activity.maxCodeLength = 6 - Integer.valueOf(result.getPwdErrorNum()).intValue();

                            // There is no zero case: a count of 6 yields 0, the toast reports 0
                            // attempts, and maxCodeLength 0 then blocks the sure button in
                            // UpdatePwdClickListener.
                            if (activity.maxCodeLength <= 3) {
                                // 登录密码错误，提示剩余次数
                                activity.showToast(activity.getResources()
                                        .getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des1"))
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))
                                        + activity.maxCodeLength
                                        + activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                            } else {
                                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des1")));
                            }
                        }
                        activity.requestToken();
                        return;
                    }
                    // A token mismatch is silent and only requests a new token.
                    if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(result.getStatus())) {
                        activity.requestToken();
                        return;
                    }
                    // Any unmatched status goes through showErrorCode, then the token is
                    // refreshed.
                    activity.showErrorCode(result, activity.context);
                    activity.requestToken();
                }
                break;
            case 1005:
                UpdateLoginPwdActivity.closeFrameDialog();
                String exName2 = (String) message.obj;
                AppUtils.logWarn("exName=" + exName2);
                activity.showNetError(exName2);
                break;
        }
    }
}
