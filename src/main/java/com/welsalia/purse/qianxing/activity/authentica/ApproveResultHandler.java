/*
 * Turns the server reply to an approval submission into the next screen. On success it re-enables
 * input on PhoneCheckActivity and starts AuthenticationSuccessActivity with three fields copied
 * from the JSON reply. On error the base handler handles the message first, and then input is
 * re-enabled the same way.
 */
package com.welsalia.purse.qianxing.activity.authentica;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ApproveResultHandler extends ResponseHandler {
	final ApproveSubmitCallback owner;

	ApproveResultHandler(ApproveSubmitCallback submitCallback,
			BaseActivity owner) {
		super(owner);
		this.owner = submitCallback;
	}

	@Override
	public void doCompleteOnUiThread(String content) {
		// This is cleared before parsing, so the next button is usable again even when the parsing
		// below throws and no screen opens.
		owner.activity.submitting = false;
		owner.activity.updateNextButton();
		Intent intent = new Intent(owner.activity,
				AuthenticationSuccessActivity.class);
		try {
			JSONObject result = new JSONObject(content);
			intent.putExtra("approveTime", result.getString("approveTime"));
			intent.putExtra("realName", result.getString("realName"));
			intent.putExtra("idNum", result.getString("idNum"));
			owner.activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	@Override
	public void doErrorUiThread(String msg) {
		super.doErrorUiThread(msg);

		owner.activity.submitting = false;
		owner.activity.updateNextButton();
	}
}
