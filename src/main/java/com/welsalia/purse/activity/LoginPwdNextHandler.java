/*
 * Handles the results of the SMS code check posted by LoginPwdNextResponseCallback. On success it
 * stores the requestId and opens the ID card step when certIsFlag is "1", or the password reset
 * screen otherwise. On an SMS check error it recomputes the attempts left and shows a matching
 * toast. Other statuses show an error, and message 1003 shows a network error built from the
 * exception name.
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

class LoginPwdNextHandler extends Handler {

	final LoginPwdNextActivity activity;
	
	LoginPwdNextHandler(LoginPwdNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult result;
		switch (msg.what) {
			case 1002: // verification code request completed
				LoginPwdNextActivity.closeFrameDialog();
				// get the return code
				result = (PayResult) msg.obj;
				// A null result only closes the dialog and shows no message.
				if (result != null) {
					if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
						activity.pwdInfo.setRequestId(result.getResultValue1());
						Intent intent;
						// Any certIsFlag other than "1", including null, skips the ID card step.
						if ("1".equals(activity.pwdInfo.getCertIsFlag())) {
							intent = new Intent(activity, LoginPwdIdCardActivity.class);
						} else {
							intent = new Intent(activity, ResetLoginPwdActivity.class);
						}
						intent.putExtra("pwdInfo", activity.pwdInfo);
						activity.startActivity(intent);
					} else if (ResultCode2.SMS_CHECK_ERROR.getCode().equals(result.getStatus())) {
						// If the reply has no error count, codeLength stays unchanged and no toast
						// is shown.
						if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
							// Six attempts in all. For example, an error count of 4 leaves 2,
							// which is at most 3, so the toast includes the count. An error count
							// of 6 leaves 0, and the code is locked.
							activity.codeLength = 6 - Integer.valueOf(result.getPwdErrorNum());
							if (activity.codeLength == 0) {
								activity.showToast(activity.getResources().getString(
										Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
							} else if (activity.codeLength <= 3) {
								// show the number of attempts left
								activity.showToast(new StringBuilder(activity.getResources().getString(
										Resource.getResId(activity.context, "R.string.verify_code_error_des1")))
											.append(activity.getResources().getString(
													Resource.getResId(activity.context, "R.string.login_pwd_error_des2")))
											.append(activity.codeLength)
											.append(activity.getResources().getString(
													Resource.getResId(activity.context, "R.string.login_pwd_error_des3")))
											.toString());
							} else {
								activity.showToast(activity.getResources().getString(
										Resource.getResId(activity.context, "R.string.verify_code_error_des1")));
							}
						}
					} else {
						activity.showErrorCode(result, activity.context);
					}
				}
				break;
			case 1003: // exception
	    		LoginPwdNextActivity.closeFrameDialog();
	    		String exName = (String) msg.obj;
	    		AppUtils.logWarn("exName=" + exName);
	    		activity.showNetError(exName);
				break;
		}
	}
	
}
