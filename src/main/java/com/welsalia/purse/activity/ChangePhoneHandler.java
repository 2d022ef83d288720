/*
 * Applies results that the change-phone callbacks post, on the handler's thread: 1002 and 1003
 * come from the token request, 1004 and 1005 from the password submit. A success opens
 * ChangePhoneNextActivity with the request id; every other parsed result fetches a new token so
 * the user can retry.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class ChangePhoneHandler extends Handler {
    final ChangePhoneActivity activity;

    ChangePhoneHandler(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // Stores the parsed token, which the click listener requires to be non-empty
                // before committing.
                activity.token = (String) msg.obj;
                break;
            case 1003:
                String exName3 = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName3);
                // A token request failure does not close the frame dialog; only the submit cases
                // do.
                activity.showNetError(exName3);
                break;
            case 1004:
                // The frame dialog is closed first so it goes away for every submit outcome,
                // including a null result.
                ChangePhoneActivity.closeFrameDialog();
                PayResult payResult = (PayResult) msg.obj;
                if (payResult != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(payResult.getStatus())) {// 成功
                        Intent intent = new Intent(activity, ChangePhoneNextActivity.class);
                        // The first result value, parsed under the "requestId" key by
                        // ChangePhonePayCallback, is passed on to the next screen.
                        intent.putExtra("requestId", payResult.getResultValue1());
                        activity.startActivity(intent);
                    } else if (ResultCode2.PASSWORD_ERROR.getCode().equals(payResult.getStatus())) {
                        if (!StringUtil.isEmpty(payResult.getPwdErrorNum())) {
                            // Six attempts are allowed: an error count of "4" leaves 2, which is
                            // at most 3, so the toast names the remaining count; "1" leaves 5 and
                            // gives only the base message; "6" leaves 0 and gives the lock
                            // message. The count must be numeric text, as Integer.valueOf throws
                            // otherwise.
                            activity.codeLength = 6 - Integer.valueOf(payResult.getPwdErrorNum());
                            if (activity.codeLength == 0) {
                                activity.showToast(
                                        activity.getResources().getString(Resource.getResId(activity.context, "R.string.pwd_error_lock_2_hours")));
                            } else if (activity.codeLength <= 3) {
                                activity.showToast(activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")) + activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.login_pwd_error_des2")) + activity.codeLength + activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                            } else {
                                activity.showToast(activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
                            }
                        }
                        activity.requestToken();
                    } else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(payResult.getStatus())) {
                        // 令牌校验失败需要重新请求token，再提交
                        activity.requestToken();
                    } else {
                        activity.showErrorCode(payResult, activity.context);
                        activity.requestToken();
                    }
                }
                break;
            case 1005:
                ChangePhoneActivity.closeFrameDialog();
                String exName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName);
                activity.showNetError(exName);
                break;
        }
    }
}
