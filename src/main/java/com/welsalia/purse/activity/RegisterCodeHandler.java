/*
 * Dispatches four message codes for RegisterCodeActivity. Codes 1000 and 1001 report another
 * request's result or exception name, and only a failing status or an exception is shown. Codes
 * 1002 and 1003 come from RegisterCodeCallback with the verification result or an exception's
 * class name.
 */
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
			// Only the 1002 and 1003 branches close the progress dialog.
			RegisterCodeActivity.closeFrameDialog();
			ResultCode rc = (ResultCode) msg.obj;

			if (rc != null) {
				// On success the new requestId and the stored accountNo go to
				// RegisterNextActivity. This screen then finishes, so pressing back does not
				// return to the code step.
				if (ResultCode2.SUCCESS.getCode().equals(rc.getStatus())) {
					Intent intent = new Intent(activity, RegisterNextActivity.class);
					intent.putExtra("requestId", rc.getResultValue1());
					intent.putExtra("accountNo", activity.accountNo);
					activity.startActivity(intent);
					activity.finish();
				} else {
					// A failed verification shows a toast built by findErrorBycode from the status
					// and remark, unlike the showErrorCode call used for 1000.
					activity.showToast(activity.findErrorBycode(rc.getStatus(), rc.getRemark(),activity.context));
				}
			}

			break;
		case 1003:
			RegisterCodeActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
