/*
 * Handles clicks on the ID card step of password recovery. Only the next button acts, and it
 * submits the card id only when checkCardId accepts it.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class LoginPwdIdCardClickListener implements View.OnClickListener {
	
	final LoginPwdIdCardActivity activity;
	
	LoginPwdIdCardClickListener(LoginPwdIdCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Resource.getResId(activity.context, "R.id.btnLoginPwdIdCard_Next")) {
			if (activity.checkCardId()) {
				activity.submitCardId();
			}
		}
	}
}
