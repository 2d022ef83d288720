/*
 * Closes the success dialog, resets shared state through CommonHelper and then finishes the
 * activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class ChangeSuccessListener implements View.OnClickListener {

	final SubmitBankCallback owner;
	ChangeSuccessListener(SubmitBankCallback owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// The dialog is dismissed before finish so it is not left attached to a closing activity.
		owner.activity.dialog.dismiss();
		CommonHelper.getInstance().resetState(owner.activity.context);
		owner.activity.finish();
	}

}
