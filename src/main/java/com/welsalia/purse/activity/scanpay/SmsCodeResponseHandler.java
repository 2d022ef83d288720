/*
 * Handles the reply to an SMS code request the same way SmsCodeContextResponseHandler does, except
 * that error toasts use activity.context. Status "0" starts the countdown and toasts the last four
 * digits of the decrypted mobileNo; anything else, or a failed request, restores the button.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeResponseHandler implements CallbackListener {
	final ShowScanPayDialogActivity activity;
	private final SmsCodeTimer countDownButton;

	SmsCodeResponseHandler(ShowScanPayDialogActivity activity, SmsCodeTimer countDownButton) {
		this.activity = activity;
		this.countDownButton = countDownButton;
	}

	@Override
	public void onSuccess(String result) throws JSONException {

		JSONObject jsonObject = new JSONObject(result);
		String status = JsonUtils.getString(jsonObject, "status");

		if ("0".equals(status)) {
			// The countdown starts before decryption, so a parse failure of the decrypted text
			// does not stop it.
			countDownButton.start();
			JSONObject jsonResult = new JSONObject(activity.dataContentDecrypt(result));
			String resultMessage = activity.getString("R.string.smssuccesa");
			// Both templates are formatted with the same four-digit tail; only AppState's payType
			// "1" switches between them.
			if ("1".equals(AppState.getInstance().getPayType())){
				resultMessage = activity.getString("R.string.smssuccesb");
			}
			String mobile = JsonUtils.getString(jsonResult, "mobileNo");
			if (mobile.length() >= 4) {
				String tail = mobile.substring(mobile.length() - 4, mobile.length());
				activity.showToast(String.format(resultMessage, tail));
			}

		} else {
			activity.showToastByEcode(status, JsonUtils.getString(jsonObject, "remark"), activity.context);
			countDownButton.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
		}
	}

	@Override
	public void onError(Exception exception) {
		// On failure only the button is restored; no toast is shown.
		countDownButton.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
	}
}
