/*
 * Processes the SMS-code check results that the request callback posts to the activity's handler:
 * what 1002 carries the parsed reply and 1003 an exception class name. On success the request id
 * is saved in the shared password info, and the flow continues to the ID-card check or straight to
 * the password reset, depending on the certification flag. A wrong code updates the
 * remaining-attempts count and warns the user.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

/**
 * 逻辑处理
 * 
 *
 */
class LoginPwdNextHandler extends Handler {

	final NewLoginPwdNextActivity activity;

	LoginPwdNextHandler(NewLoginPwdNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
		    //解析是否需要检查身份证 
			NewLoginPwdNextActivity.closeFrameDialog();
			PayResult payResult = (PayResult) msg.obj;
			if (payResult != null) {
				if (ResultCode2.SUCCESS.getCode().equals(payResult.getStatus())) {
					activity.pwdInfo.setRequestId(payResult.getResultValue1());
					Intent intent;
					// Only a flag of "1" requires the ID-card step; any other value, including
					// null, skips it.
					if ("1".equals(activity.pwdInfo.getCertIsFlag())) {
						intent = new Intent(activity, NewLoginPwdIdCardActivity.class);
					} else {
						intent = new Intent(activity, NewResetLoginPwdActivity.class);
					}
					intent.putExtra("pwdInfo", activity.pwdInfo);
					activity.startActivity(intent);
				} else if (ResultCode2.SMS_CHECK_ERROR.getCode().equals(payResult.getStatus())) {
					String errorNum = payResult.getPwdErrorNum();//错误次数
					if (!StringUtil.isEmpty(errorNum)) {
						// Attempts left are six minus the reported error count. For example, 4
						// errors leave 2, which gives the detailed warning, and 6 errors leave 0,
						// which locks the code. A non-numeric count throws NumberFormatException.
						activity.countdown = 6 - Integer.valueOf(errorNum).intValue();
						if (activity.countdown == 0) {
							activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
						} else if (activity.countdown <= 3) {
							String error = activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1"))+
									activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))+activity.countdown+
									activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des3"));
							activity.showToast(error);
						} else {
							activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_error_des1")));
						}
					}
				}else{
					activity.showErrorCode(payResult, activity.context);
				}
			}
			break;
		case 1003:
			//异常处理
			NewLoginPwdNextActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
