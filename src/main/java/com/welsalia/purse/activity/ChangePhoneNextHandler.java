/*
 * Applies results posted by the new-number callbacks on the handler's thread: 1002 and 1003 from
 * the token request, 1004 and 1005 from the submit. Success shows a result dialog whose button
 * ends the flow; every other parsed result refreshes the token so the submit can be retried.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class ChangePhoneNextHandler extends Handler {
    final ChangePhoneNextActivity activity;

    ChangePhoneNextHandler(ChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // Stores the token that the click listener requires before submitting.
                activity.token = (String) msg.obj;
                break;
            case 1003:
                String exName3 = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName3);
                // A token failure only reports the error; the frame dialog is left as it is.
                activity.showNetError(exName3);
                break;
            case 1004:
                // Closing the frame dialog first covers every submit outcome, including a null
                // result.
                ChangePhoneNextActivity.closeFrameDialog();
                PayResult payResult = (PayResult) msg.obj;
                if (payResult != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(payResult.getStatus())) {// 成功
                        // The dialog is kept in loadingDialog because
                        // ChangePhoneSuccessClickListener dismisses it from there, reaching the
                        // activity through this handler.
                        activity.loadingDialog = activity.showDialog(activity,
                                activity.getResources().getString(Resource.getResId(activity.context, "R.string.userinfo_tv_chanerphone_result")),
                                "",
                                activity.getResources().getString(Resource.getResId(activity.context, "R.string.app_sure")),
                                new ChangePhoneSuccessClickListener(this),
                                false);
                    } else if (ResultCode2.SMS_CHECK_ERROR.getCode().equals(
                            payResult.getStatus())) {
                        if (!StringUtil.isEmpty(payResult.getPwdErrorNum())) {
                            // Six attempts are allowed: an error count of "3" leaves 3, which is
                            // at most 3, so the toast includes the remaining count; "2" leaves 4
                            // and gives only the base message; "6" leaves 0 and gives the locked
                            // message. The count must be numeric text, or Integer.valueOf throws.
                            activity.codeLength = 6 - Integer.valueOf(payResult
                                    .getPwdErrorNum());
                            if (activity.codeLength == 0) {
                                activity.showToast(
                                        activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
                            } else if (activity.codeLength <= 3) {
                                activity.showToast(activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.verify_code_error_des1")) + activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.login_pwd_error_des2")) + activity.codeLength + activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                            } else {
                                activity.showToast(activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.verify_code_error_des1")));
                            }
                        }
                        activity.requestToken();
                    } else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(payResult.getStatus())) {
                        // 令牌校验失败需要重新请求token，再提交
                        activity.requestToken();
                    } else {
                        // Other statuses are shown through the activity's error-code display
                        // before a new token is requested.
                        activity.showErrorCode(payResult, activity.context);
                        activity.requestToken();
                    }
                }
                break;
            case 1005:
                ChangePhoneNextActivity.closeFrameDialog();
                String exName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName);
                activity.showNetError(exName);
                break;
        }
    }
}
