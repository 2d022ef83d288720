/*
 * Handles, on the handler's thread, the results posted by LoginPwdIdCardResponseCallback. Message
 * 1000 carries the parsed ResultCode and message 1001 carries the exception's class name. Both
 * close the loading dialog first.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class LoginPwdIdCardHandler extends Handler {

	final LoginPwdIdCardActivity activity;
	
	LoginPwdIdCardHandler(LoginPwdIdCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ResultCode result;
		switch (msg.what) {
			case 1000: // identity check request completed
				LoginPwdIdCardActivity.closeFrameDialog();
				// get the return code
				result = (ResultCode) msg.obj;
				// A null result, from a reply that did not parse, only closes the dialog and shows
				// no message.
				if (result != null) {
					if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
						// The requestId from the reply is stored on pwdInfo before pwdInfo is
						// passed to the reset screen.
						activity.pwdInfo.setRequestId(result.getResultValue1());
						Intent intent = new Intent(activity, ResetLoginPwdActivity.class);
						intent.putExtra("pwdInfo", activity.pwdInfo);
						activity.startActivity(intent);
					} else {
						activity.showErrorCode(result, activity.context);
					}
				}
				break;
			case 1001: // exception
	    		LoginPwdIdCardActivity.closeFrameDialog();
	    		String exName = (String) msg.obj;
	    		AppUtils.logWarn("exName=" + exName);
	    		activity.showNetError(exName);
				break;
		}
	}
	
}
