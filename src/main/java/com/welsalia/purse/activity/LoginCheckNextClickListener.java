/*
 * Handles the next button on the second login check screen. It shows a loading dialog, then
 * fetches a token through CommonHelper, and LoginCheckSmsResultListener carries that token on to
 * the SMS code submission.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class LoginCheckNextClickListener implements View.OnClickListener {

	final LoginCheckNextActivity activity;
	
	LoginCheckNextClickListener(LoginCheckNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginCheckNextActivity.showFrameDialog(activity.context, activity.getString("R.string.content_loading"), Boolean.valueOf(false));
		// The three nulls are passed through unchanged; only the listener carries the flow onward.
		CommonHelper.getInstance().getTokenForButtonStyle(activity.context, null, null, null,
				new LoginCheckSmsResultListener(this));
	}
	
}
