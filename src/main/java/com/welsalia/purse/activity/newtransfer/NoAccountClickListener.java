/*
 * Shared click listener for the unregistered-account transfer screen. It compares the clicked
 * view's id with resource ids looked up by name, and dispatches to the SMS or email template
 * screens, back handling, form submission, or the email-notify toggle.
 */
package com.welsalia.purse.activity.newtransfer;

import android.view.View;

import com.welsalia.purse.activity.TransferNoAccountEmailTempletActivity;
import com.welsalia.purse.activity.TransferNoAccountMsglookActivity;
import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.tools.Resource;

/**
 * 未注册转账-点击监听器
 *
 */
class NoAccountClickListener implements View.OnClickListener {
	
	final NewTransferNoAccountActivity activity;

	NoAccountClickListener(NewTransferNoAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == Resource.getResId(activity.context,
				"R.id.tvTransferNoAccount_MSGlook")) {
			NewTransferNoAccountActivity.toActivity(activity.context,
					TransferNoAccountMsglookActivity.class);
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.tvTransferNoAccount_Emaillook")) {
			NewTransferNoAccountActivity.toActivity(activity.context,
					TransferNoAccountEmailTempletActivity.class);
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.ibBack")) {
			activity.handleBack();
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.sure")) {
			// submitCheck runs only when validateInput accepts the form.
			if (activity.validateInput()) {
				activity.submitCheck();
			}
		} else if (v.getId() == activity.getById("R.id.emailswitch")) {
			// The toggle reads the layout's current visibility, not emailEnabled. A visible layout
			// switches off, and any other visibility switches on. The animation then follows the
			// new emailEnabled value with duration 300L.
			if (activity.emailNotifyLayout.getVisibility() == View.VISIBLE) {
				activity.emailSwitch
						.setBackgroundResource(activity.getById("R.drawable.table_off"));
				activity.emailEnabled = false;
			} else {
				activity.emailSwitch
						.setBackgroundResource(activity.getById("R.drawable.table_on"));
				activity.emailEnabled = true;
			}
			AnimationUtil.animateVisibility(activity.emailNotifyLayout, activity.emailEnabled, null, 300L);
		}
	}
}
