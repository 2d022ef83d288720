/*
 * On click, shows a confirmation dialog whose message is the login_check_da text followed by the
 * activity's mobile number, with cancel and ok labels. The dialog's callback then sends the SMS
 * request.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class LoginCheckSendListener implements View.OnClickListener {
	
	final LoginCheckActivity activity;
	
	LoginCheckSendListener(LoginCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String confirmContent = new StringBuilder(String.valueOf(activity.getString("R.string.login_check_da")))
				.append(activity.mobile).toString();
		CommonHelper.showConfirmDialog(activity.context, confirmContent,
				activity.getString("R.string.app_cancle"),
				activity.getString("R.string.ok"), null,
				new LoginCheckConfirmCallback(this), null);
	}
	
}
