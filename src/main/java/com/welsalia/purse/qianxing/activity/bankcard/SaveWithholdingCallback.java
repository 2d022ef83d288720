/*
 * Handles the save-withholding response. Both outcomes clear the activity's submitting flag and
 * refresh its next button. Success then opens the phone check screen with the entered phone
 * number. Failure runs the base error handling and then requests a new captcha.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class SaveWithholdingCallback extends ResponseHandler {
	final SaveWithholdingRequest parent;

	SaveWithholdingCallback(SaveWithholdingRequest parent,
			BaseActivity activity) {
		super(activity);
		this.parent = parent;
	}

	@Override
	public void doCompleteOnUiThread(String result) {
		parent.activity.submitting = false;
		parent.activity.updateNextButton();

		Intent intent = new Intent(parent.activity, BankCardPhoneCheckActivity.class);
		// The raw phone text is passed here, spaces included, unlike the space-stripped mobileNo
		// sent in the request.
		intent.putExtra("phoneNumber", parent.activity.phoneNumberEditText.getText().toString());
		parent.activity.startActivity(intent);
	}

	@Override
	public void doErrorUiThread(String respCode) {
		super.doErrorUiThread(respCode);

		parent.activity.submitting = false;
		parent.activity.updateNextButton();
		parent.activity.requestCaptcha();
	}

}
