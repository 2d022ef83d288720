/*
 * A confirm-dialog callback that stores showTips as false, whatever flag it receives, so
 * SmsCodeTimer no longer shows its tips dialog.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;

import com.welsalia.purse.tools.BooleanCallback;
import com.welsalia.purse.util.PreferenceUtils;

class NoRemindCallback implements BooleanCallback {
	
	final SmsCodeTimer timer;
	private final Context context;
	NoRemindCallback(SmsCodeTimer timer, Context context) {
		this.timer = timer;
		this.context = context;
	}
	@Override
	public void onResult(boolean flag) {
		PreferenceUtils.putBoolean("", context, "showTips", false);
	}
	
}
