/*
 * Handles the SMS-code response for the unregistered-account payment. Status "0" starts the timer
 * and decrypts dataContent with DES, using a key obtained by RSA-decrypting the user's stored key.
 * It then shows the last four characters of mobileNo in the success text. Other statuses show a
 * toast; in that case and in onError, the send button's tag is set to true and restoreButtonState
 * is called.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信结果回调
 *
 */
class PaySureSmsResultCallback implements CallbackListener {
	final NewTransferNoAccountPaySureActivity activity;

	private final SmsCodeTimer timer;

	PaySureSmsResultCallback(NewTransferNoAccountPaySureActivity activity,
			SmsCodeTimer timer) {
		this.activity = activity;
		this.timer = timer;
	}
	
	@Override
	public void onError(Exception e) {
		timer.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
	}
	
	@Override
	public void onSuccess(String json) throws JSONException {
		JSONObject responseObject = new JSONObject(json);
		String status = JsonUtils.getString(responseObject, "status");

		if ("0".equals(status)) {
			timer.start();
			String dataContent = JsonUtils.getString(responseObject,
					"dataContent");
			String desKey = RsaUtils.decrypt(activity.application.getUserInfo().getdKey());

			String listString = CryptoUtils.desDecrypt(dataContent, desKey);
			CommonHelper.logDebug(listString);

			JSONObject dataObject = new JSONObject(listString);
			String smsTextFormat = activity.getString("R.string.smssuccesa");
			// Pay type "1" selects the smssuccesb format; every other value keeps smssuccesa.
			if ("1".equals(AppState.getPayTypeInfo().getPayType())) {
				smsTextFormat = activity.getString("R.string.smssuccesb");
			}

			String phoneNumber = JsonUtils.getString(dataObject, "mobileNo");

			// Numbers shorter than four characters leave the text unchanged; e.g. "12345678"
			// yields "5678".
			if (phoneNumber.length() >= 4) {
				phoneNumber = phoneNumber.substring(phoneNumber.length() - 4,
						phoneNumber.length());

				activity.smsSuccessText.setText(String.format(
						smsTextFormat, phoneNumber));
			}
		} else {
			activity.showToastByEcode(status,
					JsonUtils.getString(responseObject, "remark"),
					activity.context);
			timer.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(
					timer.getButton());
		}
	}
}
