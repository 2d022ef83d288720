/*
 * Handles the button on the withdrawal-success dialog: it dismisses the dialog stored on the
 * confirmation activity, opens the main screen and finishes the confirmation activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

/**
 * 提现成功回调
 * 
 *
 */
class GetCashSuccessDialogClickListener implements View.OnClickListener {
	final GetCashSureResultCallback sureCallback;

	GetCashSuccessDialogClickListener(GetCashSureResultCallback sureCallback) {
		this.sureCallback = sureCallback;
	}

	@Override
	public void onClick(View v) {
		sureCallback.activity.dialog.dismiss();
		CommonHelper.getInstance().startMainActivity(sureCallback.activity.context);
		sureCallback.activity.finish();
	}
}
