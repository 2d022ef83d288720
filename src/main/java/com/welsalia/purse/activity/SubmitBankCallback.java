/*
 * Handles the reply to the withdrawal bank card change: status "0" opens a success dialog, any
 * other status shows the matching error, and an unparsable reply does nothing.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CallbackListener;

class SubmitBankCallback implements CallbackListener {

	final GetCashBankCardSureActivity activity;
	SubmitBankCallback(GetCashBankCardSureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onSuccess(String content) {
		PayResult payResult = PayResult.parseJson_2(content);
		if (payResult != null)
			if ("0".equals(payResult.getStatus())) {
				// The dialog is stored on the activity so ChangeSuccessListener, which reaches the
				// activity through this callback, can dismiss it.
				activity.dialog = activity.showDialog(
						activity.context,
						activity.getStringById("R.string.ChangeGetCashCardSuccessful"),
						null,
						activity.getStringById("R.string.app_sure"),
						new ChangeSuccessListener(SubmitBankCallback.this),false);
			} else {
				// The error text comes from the status code, with the remark passed along.
				activity.showToast(activity.findErrorBycode(payResult.getStatus(),
						payResult.getRemark(), activity.context));
			}
	}

}
