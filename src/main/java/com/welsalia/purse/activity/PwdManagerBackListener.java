/*
 * Back button handler that finishes the password manager screen.
 */
package com.welsalia.purse.activity;

import android.view.View;

class PwdManagerBackListener implements View.OnClickListener {
	final PwdManagerActivity activity;

	PwdManagerBackListener(PwdManagerActivity pwdManagerActivity) {
		activity = pwdManagerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
