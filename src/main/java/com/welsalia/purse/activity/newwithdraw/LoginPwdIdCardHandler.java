/*
 * Processes the messages posted to the activity's handler by the ID-card request callback: what
 * 1000 carries the parsed result and 1001 the exception class name. Both cases close the loading
 * dialog first.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

/**
 * 逻辑处理
 * 
 *
 */
class LoginPwdIdCardHandler extends Handler {

	final NewLoginPwdIdCardActivity activity;
	
	LoginPwdIdCardHandler(NewLoginPwdIdCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			//解析Requestid，返回到设置新密码页面
			NewLoginPwdIdCardActivity.closeFrameDialog();
			ResultCode resultCode = (ResultCode) msg.obj;
			if (resultCode != null) {
				// On success the returned request id is stored in the shared password info, which
				// is then passed to the reset screen; other statuses show an error.
				if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
					activity.pwdInfo.setRequestId(resultCode.getResultValue1());
					Intent intent = new Intent(activity, NewResetLoginPwdActivity.class);
					intent.putExtra("pwdInfo", activity.pwdInfo);
					activity.startActivity(intent);
				} else {
					activity.showErrorCode(resultCode, activity.context);
				}
			}
			break;
		case 1001:
			//异常处理
			NewLoginPwdIdCardActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
