/*
 * Handles the reply to the login SMS request. Status "0" or "B000032" moves on to the next check
 * screen with the activity's extras, and "B000032" also shows a toast first. Every other status
 * only shows the toast, and a reply that does not parse does nothing.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;

class LoginCheckResultCallback implements CallbackListener {

	final LoginCheckActivity activity;
	
	LoginCheckResultCallback(LoginCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		ResultCode resultCode = ResultCode.parseJson(content);
		if (resultCode == null)
		{
		return;
		}
		if ("0".equals(resultCode.getStatus())
				|| "B000032".equals(resultCode.getStatus())) {
			if ("B000032".equals(resultCode.getStatus())) {
				activity.showToastByEcode(resultCode.getStatus(),
						resultCode.getRemark(), activity.context);
			}
			activity.toActivity(LoginCheckNextActivity.class, activity.extras);
		} else {
			activity.showToastByEcode(resultCode.getStatus(),
					resultCode.getRemark(), activity.context);
		}
	}

	@Override
	public void onError(Exception ex) {}
	
}
