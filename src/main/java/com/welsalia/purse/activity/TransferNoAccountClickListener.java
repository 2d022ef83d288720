/*
 * Handles clicks on the no-account transfer screen: two links open the message and email template
 * screens, back calls goBack, Next runs the transfer check after validateInput passes, and the
 * email switch toggles email notification.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.tools.Resource;

class TransferNoAccountClickListener implements View.OnClickListener {

	final TransferNoAccountActivity activity;
	
	TransferNoAccountClickListener(TransferNoAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==Resource.getResId(activity.context, "R.id.tvTransferNoAccount_MSGlook")){
			TransferNoAccountActivity.toActivity(activity.context, TransferNoAccountMsglookActivity.class);
		}else if(v.getId()==Resource.getResId(activity.context, "R.id.tvTransferNoAccount_Emaillook")){
			TransferNoAccountActivity.toActivity(activity.context, TransferNoAccountEmailTempletActivity.class);
		}else if(v.getId()==Resource.getResId(activity.context, "R.id.ibBack")){
			activity.goBack();
		}
		
		// 下一步
		else if(v.getId()==Resource.getResId(activity.context, "R.id.btnTransferNoAccount_Next")) {
			if (activity.validateInput())
				activity.checkTransferInfo(false);
		}
		// 切开开关
		else if (v.getId() == activity.getById("R.id.emailswitch")){
			// The new state is decided from the layout's current visibility, not from
			// emailNotifyEnabled, so a visible layout turns notification off and a hidden one
			// turns it on.
			if (activity.emailNotifyLayout.getVisibility()==View.VISIBLE) {
				activity.emailSwitch.setBackgroundResource(activity.getById("R.drawable.table_off"));
				activity.emailNotifyEnabled = false;
			}else{
				activity.emailSwitch.setBackgroundResource(activity.getById("R.drawable.table_on"));
				activity.emailNotifyEnabled = true;
			}
			AnimationUtil.animateToggle(activity.emailNotifyLayout, activity.emailNotifyEnabled, null, 300L);
		}
	}

}
