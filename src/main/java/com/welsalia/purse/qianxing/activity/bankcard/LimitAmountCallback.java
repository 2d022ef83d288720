/*
 * Shows the daily and monthly withholding limits from a server response by formatting them into
 * the limit text view's existing pattern.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LimitAmountCallback extends ResponseHandler {
	final BankCardSettingSuccessActivity activity;
	
	LimitAmountCallback(BankCardSettingSuccessActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String respData) {
		try {
			JSONObject json = new JSONObject(respData);

			// The view text must hold two placeholders, filled in order: day limit, then month
			// limit. A missing key throws JSONException, which is only logged.
			activity.withholdingLimitTextView.setText(String.format(activity.withholdingLimitTextView.getText().toString(),
					json.getString("dayLimitAmount"), json.getString("monthLimitAmount")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doErrorUiThread(String respCode) {
		super.doErrorUiThread(respCode);
	}

}
