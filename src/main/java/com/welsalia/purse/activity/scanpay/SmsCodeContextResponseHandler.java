/*
 * Handles the reply to an SMS code request. Status "0" starts the countdown and toasts the last
 * four digits of the decrypted mobileNo; any other status, or a failed request, restores the
 * button. Unlike SmsCodeResponseHandler, it gives showToastByEcode its own context rather than
 * activity.context.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Context;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeContextResponseHandler implements CallbackListener {
	final ShowScanPayDialogActivity activity;
	private final SmsCodeTimer countDownButton;
	/**
	 * This is the context passed to showToastByEcode, kept apart from the activity's own context.
	 */
	private final Context context;

	SmsCodeContextResponseHandler(ShowScanPayDialogActivity activity, SmsCodeTimer countDownButton, Context context) {
		this.activity = activity;
		this.countDownButton = countDownButton;
		this.context = context;
	}

	@Override
	public void onSuccess(String result) throws JSONException {

		JSONObject jsonObject = new JSONObject(result);
		String status = JsonUtils.getString(jsonObject, "status");

		if ("0".equals(status)) {
			// The countdown starts before decryption, so it keeps running even if the decrypted
			// text fails to parse.
			countDownButton.start();
			JSONObject jsonResult = new JSONObject(activity.dataContentDecrypt(result));
			String resultMessage = activity.getString("R.string.smssuccesa");
			// payType "1" in AppState picks the second message template.
			if ("1".equals(AppState.getInstance().getPayType())){
				resultMessage = activity.getString("R.string.smssuccesb");
			}
			String mobile = JsonUtils.getString(jsonResult, "mobileNo");
			// For mobileNo "5551234" the tail is "1234"; a number shorter than four characters
			// gives no toast at all.
			if (mobile.length() >= 4) {
				String tail = mobile.substring(mobile.length() - 4, mobile.length());
				activity.showToast(String.format(resultMessage, tail));
			}

		} else {
			activity.showToastByEcode(status, JsonUtils.getString(jsonObject, "remark"), context);
			// onError repeats these two button steps, so a rejected request and a failed one leave
			// the button in the same state.
			countDownButton.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
		}
	}

	@Override
	public void onError(Exception exception) {
		countDownButton.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
	}
}
