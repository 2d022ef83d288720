package com.welsalia.purse.qianxing.util;

import com.welsalia.purse.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseHandler that hands a status "0" reply to onSuccess as a JSONObject, and every error
 * (after the usual toast) to onFailure. Both run on the UI thread; override the ones needed.
 */
public class JsonResponseHandler extends ResponseHandler {

	public JsonResponseHandler(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void doCompleteOnUiThread(String result) {
		try {
			onSuccess(new JSONObject(result));
		} catch (JSONException e) {
			onFailure(e, result);
		}
	}

	@Override
	public void doErrorUiThread(String result) {
		super.doErrorUiThread(result);
		onFailure(null, result);
	}

	public void onSuccess(JSONObject response) {
	}

	public void onFailure(Throwable error, String content) {
	}

}
