/*
 * Receives messages for RegisterNextActivity. Codes 1000 and 1001 answer the token fetch from
 * RegisterNextTokenCallback. Codes 1002 and 1003 answer the registration submit from
 * RegisterNextResultCallback.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class RegisterNextHandler extends Handler {
	final RegisterNextActivity activity;

	RegisterNextHandler(RegisterNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 取token
		case 1000:
			// RegisterNextClickListener checks this token before submitting. A failed fetch leaves
			// the earlier value in place.
			activity.token = (String) msg.obj;
			break;
		case 1001:
			String tokenExName = (String) msg.obj;
			AppUtils.logWarn("exName=" + tokenExName);
			activity.showNetError(tokenExName);
			break;
		case 1002:
			RegisterNextActivity.closeFrameDialog();
			ResultCode rc = (ResultCode) msg.obj;
			if (rc != null) {
				if (ResultCode2.SUCCESS.getCode().equals(rc.getStatus())) {
					Intent intent = new Intent(activity, RegisterResultActivity.class);
					intent.putExtra("accountNo", activity.accountNo);
					activity.startActivity(intent);
				} else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(rc.getStatus())) {
					activity.fetchToken();
				} else {
					activity.showErrorCode(rc,activity.context);
					activity.fetchToken();
				}
			}
			break;
		case 1003:
			RegisterNextActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
