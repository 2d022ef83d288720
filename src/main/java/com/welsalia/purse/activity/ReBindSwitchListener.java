/*
 * A Boolean callback that asks the rebind activity to request an SMS verification code, whatever
 * value it receives.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.BooleanCallback;

class ReBindSwitchListener implements BooleanCallback {

	final ReBindCardActivity activity;

	ReBindSwitchListener(ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void onResult(boolean exec) {
		activity.requestVerifyCode();
	}

}
