/*
 * Click listener for the top-up screen: the commit button requests the top-up only when
 * validateAmount passes, and the back button goes to the main activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class AddCashClickListener implements View.OnClickListener {

	final AddCashActivity activity;
	
	
	
	AddCashClickListener(AddCashActivity addcashActivity) {
		this.activity = addcashActivity;
	}

	@Override
	public void onClick(View v) {
		// 确认提交
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddCash_Commit")) {
			if (activity.validateAmount()) {
				activity.requestInpour();
			}
		}
		
		// Back does not call finish here; it launches the main activity through CommonHelper.
		if(v.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
			CommonHelper.getInstance().startMainActivity(activity.context);
		}
	}

}
