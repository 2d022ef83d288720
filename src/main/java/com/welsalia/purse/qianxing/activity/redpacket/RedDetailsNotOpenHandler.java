/*
 * Puts the number of unopened red packets, read from notOpenNum, into the RedDetails button label
 * as "还有N个红包没拆". If the reply lacks that key, the label stays unchanged and the JSONException is
 * only printed.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RedDetailsNotOpenHandler extends ResponseHandler {

	final RedDetails details;
	
	RedDetailsNotOpenHandler(RedDetails details, BaseActivity activity) {
		super(activity);
		this.details = details;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject jsonObject = new JSONObject(responseContent);
			String notOpenNum = jsonObject.getString("notOpenNum");
			details.noOpenButton.setText("还有" + notOpenNum + "个红包没拆");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
