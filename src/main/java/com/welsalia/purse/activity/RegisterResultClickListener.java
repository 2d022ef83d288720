/*
 * On the login button, opens LoginActivity with the registered accountNo and finishes the result
 * screen. Clicks on any other view do nothing.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

class RegisterResultClickListener implements View.OnClickListener {
	final RegisterResultActivity activity;

	RegisterResultClickListener(RegisterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == Resource.getResId(activity.context, "R.id.btnRegisterResult_login")) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("accountNo", activity.accountNo);
			activity.startActivity(intent);
			activity.finish();
		}

	}
}
