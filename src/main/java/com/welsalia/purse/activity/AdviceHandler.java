/*
 * Applies the feedback screen's network results on the handler's thread. Messages 1000 and 1001
 * end the token request, and 1000 stores the token. Message 1002 handles the submit result, and
 * 1003 reports a network failure by the exception's class name. Every branch closes the progress
 * dialog first.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class AdviceHandler extends Handler {
	final AdviceActivity activity;

	AdviceHandler(AdviceActivity adviceActivity) {
		this.activity = adviceActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			AdviceActivity.closeFrameDialog();
			activity.token = (String) msg.obj;
			break;
		// A failed token request leaves activity.token unchanged, so if no token was ever set,
		// commit keeps showing the network-error dialog.
		case 1001:
			AdviceActivity.closeFrameDialog();
			break;
		case 1002:
			AdviceActivity.closeFrameDialog();
			
			ResultCode resultCodeComAd = (ResultCode) msg.obj;
			// A null parse result closes the dialog and does nothing else.
			if (resultCodeComAd != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						resultCodeComAd.getStatus())) {
					// 提交成功
					activity.showToast(activity
							.getResources()
							.getString(
									Resource.getResId(activity.context, "R.string.submit_success")));
					activity.finish();
				} else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(
						resultCodeComAd.getStatus())) {
					// A token-check failure fetches a fresh token without showing an error, so the
					// user can tap commit again.
					activity.requestToken();
				} else {
					// Any other failure shows the error and also fetches a new token before the
					// next submit.
					activity.showErrorCode(resultCodeComAd, activity.context);
					activity.requestToken();
				}
			}
			break;
		case 1003:
			AdviceActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		default:
			break;
		}
	}
}
