/*
 * Completes the SMS confirmation step. Both success and error clear the phone check activity's
 * submitting flag and refresh its next button. Success then opens the bank card setting success
 * screen.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class SubmitWithholdingCallback extends ResponseHandler {
	final SubmitWithholdingRequest parent;

	SubmitWithholdingCallback(SubmitWithholdingRequest parent,
			BaseActivity activity) {
		super(activity);
		this.parent = parent;
	}

	@Override
	public void doCompleteOnUiThread(String result) {
		parent.activity.submitting = false;
		parent.activity.updateNextButton();

		Intent intent = new Intent(parent.activity, BankCardSettingSuccessActivity.class);
		parent.activity.startActivity(intent);
	}

	@Override
	public void doErrorUiThread(String respCode) {
		super.doErrorUiThread(respCode);

		// The base class handles the error first, and only then is the submit state reset.
		parent.activity.submitting = false;
		parent.activity.updateNextButton();
	}

}
