/*
 * Handles the return button on the top-up result screen, choosing what to do from the activity's
 * tradeStatus string.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class AddCashResultClickListener implements
		View.OnClickListener {
	final AddCashResultActivity activity;

	AddCashResultClickListener(AddCashResultActivity addcashResultActivity) {
		this.activity = addcashResultActivity;
	}

	@Override
	public void onClick(View v) {
		// 返回首页
		if (v.getId() ==Resource.getResId(activity.context,"R.id.btnAddCashResult_login")) {
			// Only "SUCCESS" goes to the main activity before finishing; "UNPAY", any other status
			// and null all just finish, which returns to the screen beneath.
			if ("SUCCESS".equals(activity.tradeStatus)) {
				CommonHelper.getInstance().startMainActivity(activity.context);
				activity.finish();

			} else if ("UNPAY".equals(activity.tradeStatus)) {
				activity.finish();
			} else {
				activity.finish();
			}
		}
	}
}
