/*
 * Routes clicks on the set-bank screen. The next button opens the bank type dialog, and the back
 * button returns to the main activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class NewSetBankClickListener implements View.OnClickListener {

	final NewSetBankActivity activity;

	NewSetBankClickListener(NewSetBankActivity newSetBankActivity) {
		activity = newSetBankActivity;
	}

	@Override
	public void onClick(View view) {
		// View ids are compared with the values Resource.getResId gives for each resource name;
		// clicks on any other view do nothing.
		if (view.getId() == Resource.getResId(activity.context, "R.id.btnSetBank_Next")) {
			activity.showSetBankDialog();
		} else if (view.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
			CommonHelper.getInstance().startMainActivity(activity);
		}

	}

}
