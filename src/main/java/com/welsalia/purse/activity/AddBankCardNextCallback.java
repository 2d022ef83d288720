/*
 * Handles a server reply in the bank-card flow by closing the progress dialog, parsing the reply
 * into a BaseBean and then either showing an error toast or opening AddBankCardSureActivity. It
 * reaches the screen and its extras through the activity held by the wrapped
 * AddBankCardSignCallback.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankCardNextCallback implements CallbackListener {

	final AddBankCardSignCallback callback;

	AddBankCardNextCallback(AddBankCardSignCallback addBankCardSignCallback) {
		callback = addBankCardSignCallback;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String content) throws JSONException {
		AddBankCardNextActivity.closeFrameDialog();
		BaseBean baseBean = JsonParser2.parseJson(content, BaseBean.class);
		// Status "0" is the only success value; any other status, including a missing one, shows
		// the mapped error text and leaves the user on this screen.
		if (!"0".equals(baseBean.getStatus())) {
			callback.activity.showToast(callback.activity.findErrorBycode(
					baseBean.getStatus(), baseBean.getRemark(),
					callback.activity.context));
		} else {
			// Only a flow that came from TopUpActivity copies the reply's "zhb" field into the
			// extras handed to the next screen.
			if ("TopUpActivity".equals(callback.activity.fromWhere)) {
				// Malformed JSON here throws JSONException, which onSuccess declares to its
				// caller.
				JSONObject jsonObject = new JSONObject(content);
				callback.activity.extras.putString("zhb", JsonUtils.getString(
						jsonObject, "zhb"));
			}
			callback.activity.toActivity(AddBankCardSureActivity.class,
					callback.activity.extras);
		}
	}

}
