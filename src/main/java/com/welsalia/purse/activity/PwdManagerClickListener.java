/*
 * Opens the matching password screen for each of three buttons on the password manager: update pay
 * password, find pay password and update login password.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

class PwdManagerClickListener implements View.OnClickListener {

	final PwdManagerActivity activity;

	PwdManagerClickListener(PwdManagerActivity pwdManagerActivity) {
		activity = pwdManagerActivity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == Resource.getResId(activity.context, "R.id.btnPwdManager_Updatepay")) {
			Intent intent = new Intent(activity, UpdatePayPwdActivity.class);
			activity.startActivity(intent);
		} else if (view.getId() == Resource.getResId(activity.context, "R.id.btnPwdManager_Searchpay")) {
			Intent intent = null;
			// A certIsFlag of "0" opens ResetPayPwdActivity. Any other value, including null,
			// opens SearchPayPwdActivity.
			if ("0".equals(activity.application.getUserInfo().getCertIsFlag())) {
				intent = new Intent(activity, ResetPayPwdActivity.class);
			} else {
				intent = new Intent(activity, SearchPayPwdActivity.class);
			}
			activity.startActivity(intent);
		} else if (view.getId() == Resource.getResId(activity.context, "R.id.btnPwdManager_Updatelogin")) {
			Intent intent = new Intent(activity, UpdateLoginPwdActivity.class);
			activity.startActivity(intent);
		}

	}

}
