/*
 * Routes clicks on the transfer menu to the next screen: wallet, bank-card and foreign bank-card
 * transfers start their activities directly, while the two no-account entries go through
 * toTargetActivity with a package and class name.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

class TransferManagerClickListener implements View.OnClickListener {
	
	final TransferManagerActivity activity;
	
	TransferManagerClickListener(TransferManagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name through Resource.getResId on each click before being compared
		// with the clicked view's id.
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferManager_welsalia")) {
			Intent welsaliaIntent = new Intent(activity,
					TransferWelsaliaPreviousActivity.class);
			activity.startActivity(welsaliaIntent);
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferManager_bankcard")) {

			Intent bankTransferIntent = new Intent(activity,
					TransferBankActivity.class);
			activity.startActivity(bankTransferIntent);

		} else if (v
				.getId() == Resource.getResId(activity.context, "R.id.btnTransferManager_bankcard_foreign")) {

			Intent transferIntent = new Intent(activity,
					TransferForeignActivity.class);
			activity.startActivity(transferIntent);
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnNoAccountTransfer")) {
			// These targets are named as strings in the app's own package rather than by class
			// literal.
			TransferManagerActivity.toTargetActivity(activity, "com.welsalia.purse",
					"com.welsalia.purse.activity.TransferNoAccountActivity");
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.tvNoAccountTransferHelp")) {
			TransferManagerActivity.toTargetActivity(activity, "com.welsalia.purse",
					"com.welsalia.purse.activity.TransferNoAccountHelpActivity");
		}// 无账户自由转账,转账帮助

	}

}
