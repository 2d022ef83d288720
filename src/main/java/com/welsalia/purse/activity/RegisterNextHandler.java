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
			activity.token = (String) msg.obj;
			break;
		case 1001:
			String str = (String) msg.obj;
			AppUtils.logWarn("exName=" + str);
			activity.showNetError(str);
			break;
		case 1002:
			RegisterNextActivity.closeFrameDialog();
			ResultCode rc4 = (ResultCode) msg.obj;
			if (rc4 != null) {
				if (ResultCode2.SUCCESS.getCode().equals(rc4.getStatus())) {
					Intent intent = new Intent(activity, RegisterResultActivity.class);
					intent.putExtra("accountNo", activity.accountNo);
					activity.startActivity(intent);
				} else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(rc4.getStatus())) {
					activity.fetchToken();
				} else {
					activity.showErrorCode(rc4,activity.context);
					activity.fetchToken();
				}
			}
			break;
		case 1003:
			RegisterNextActivity.closeFrameDialog();
			String str2 = (String) msg.obj;
			AppUtils.logWarn("exName=" + str2);
			activity.showNetError(str2);
			break;
		}
	}
}
