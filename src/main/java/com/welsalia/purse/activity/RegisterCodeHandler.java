package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class RegisterCodeHandler extends Handler {
	final RegisterCodeActivity activity;

	RegisterCodeHandler(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			ResultCode rc2 = (ResultCode) msg.obj;

			if (!ResultCode2.SUCCESS.getCode().equals(rc2.getStatus())) {
				activity.showErrorCode(rc2,activity.context);
			}
			break;
		case 1001:
			String str = (String) msg.obj;
			AppUtils.logWarn("exName=" + str);
			activity.showNetError(str);
			break;
		case 1002:
			RegisterCodeActivity.closeFrameDialog();
			ResultCode rc3 = (ResultCode) msg.obj;

			if (rc3 != null) {
				if (ResultCode2.SUCCESS.getCode().equals(rc3.getStatus())) {
					Intent intent = new Intent(activity, RegisterNextActivity.class);
					intent.putExtra("requestId", rc3.getResultValue1());
					intent.putExtra("accountNo", activity.accountNo);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.showToast(activity.findErrorBycode(rc3.getStatus(), rc3.getRemark(),activity.context));
				}
			}

			break;
		case 1003:
			RegisterCodeActivity.closeFrameDialog();
			String str2 = (String) msg.obj;
			AppUtils.logWarn("exName=" + str2);
			activity.showNetError(str2);
			break;
		}
	}
}
