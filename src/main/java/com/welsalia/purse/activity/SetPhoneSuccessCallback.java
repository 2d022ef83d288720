/*
 * After a phone binding succeeds, stores the new number in the cached user info and closes the
 * screen. When checkMobileNo is empty it starts the main activity first. The success flag is not
 * read.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.BooleanCallback;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;

class SetPhoneSuccessCallback implements BooleanCallback {
	final SetPhoneActivity activity;

	SetPhoneSuccessCallback(SetPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success) {
		activity.application.getUserInfo().setBindMobile(activity.phoneNo);
		if (StringUtil.isEmpty(activity.checkMobileNo)) {
			CommonHelper.getInstance().startMainActivity(activity.context);
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
