/*
 * Handles taps on the phone management screen. One row opens SetPhoneActivity, another opens
 * ChangePhoneActivity with the current bindMobile, and back finishes the screen.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

class SetPhoneManagerClickListener implements View.OnClickListener {
	final SetPhoneManagerActivity activity;

	SetPhoneManagerClickListener(SetPhoneManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == Resource.getResId(activity.context,
				"R.id.rlySetPhoneMana_setphone")) {
			intent = new Intent(activity, SetPhoneActivity.class);
			activity.startActivity(intent);
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.rlySetPhoneMana_changephone")) {
			intent = new Intent(activity, ChangePhoneActivity.class);
			intent.putExtra("bindMobile", activity.bindMobile);
			activity.startActivity(intent);
		}
		
		// This check stands outside the if chain above, so it runs on every tap, including taps
		// already matched by a row.
		if (v.getId() == activity.getById("R.id.ibBack")) {
			activity.finish(activity.context);
		}
	}
}
