/*
 * Handles, on its own thread, the messages of the login-password recovery screen. Message 1000
 * carries the PwdInfo from SearchLoginPwdCallback, 1001 a network exception's class name, and
 * 1002, posted by CaptchaLoadTask, means verifyCodeBitmap is ready. On success the flow moves on
 * to LoginPwdNextActivity; on any other status the verification image is cleared and reloaded.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.util.AppUtils;

class SearchLoginPwdHandler extends Handler {
    final SearchLoginPwdActivity activity;
    
    SearchLoginPwdHandler(SearchLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                SearchLoginPwdActivity.closeFrameDialog();
                PwdInfo pwdInfo = (PwdInfo) msg.obj;
                // A null PwdInfo ends the case with only the frame dialog closed.
                if (pwdInfo != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(
                            pwdInfo.getCode().getStatus())) {
                        // The account number comes from the input field, not the reply, and is
                        // trimmed before it travels in the intent.
                        pwdInfo.setAccountNo(activity.accountNoEdit.getText().toString().trim());
                        Intent nextIntent = new Intent(activity, LoginPwdNextActivity.class);
                        nextIntent.putExtra("pwdInfo", pwdInfo);
                        activity.startActivity(nextIntent);
                    } else if (ResultCode2.IMAGE_VERIFY_CODE_IS_ERROR.getCode().equals(
                            pwdInfo.getCode().getStatus())) {
                        activity.showToast(ResultCode2.IMAGE_VERIFY_CODE_IS_ERROR.getMessage());
                        activity.verifyCodeImage.setImageDrawable(null);
                        activity.loadVerifyCode("https://mobile.wallet.example/getCheckNumber.htm");
                    } else {
                        // Any other status also clears and reloads the image, as the wrong-code
                        // case does, so each retry uses a new image.
                        activity.showErrorCode(pwdInfo.getCode(), activity.context);
                        activity.verifyCodeImage.setImageDrawable(null);
                        activity.loadVerifyCode("https://mobile.wallet.example/getCheckNumber.htm");
                    }
                }
                break;
            case 1001:
                SearchLoginPwdActivity.closeFrameDialog();
                String exceptionName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exceptionName);
                activity.showNetError(exceptionName);
                break;

            case 1002: //图形验证码显示
                // The bitmap is set on the view only here, on the handler's thread, because the
                // task runs on a worker. A null bitmap from a failed decode leaves the view as it
                // is.
                if (activity.verifyCodeBitmap != null) {
                    activity.verifyCodeImage.setImageBitmap(activity.verifyCodeBitmap);
                    activity.verifyCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                break;
        }
    }
}
