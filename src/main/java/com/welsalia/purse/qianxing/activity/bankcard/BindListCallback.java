/*
 * Fills the bind-success screen with the first bound card from the response. It substitutes the
 * values into format patterns that each text view already holds as its text.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BindListCallback extends ResponseHandler {
	final BankCardSettingSuccessActivity activity;

	BindListCallback(BankCardSettingSuccessActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String respData) {
		try {
			JSONObject json = new JSONObject(respData);
			// Only element 0 of bankBindList is used. An empty array throws JSONException, which
			// is logged, and the texts stay unchanged.
			JSONObject card = json.getJSONArray("bankBindList").getJSONObject(0);

			// Each view's current text serves as the format string, so a pattern with one %s gets
			// the card number in its place; running this twice would format text that is already
			// filled.
			activity.bankNoTextView.setText(String.format(activity.bankNoTextView.getText().toString(), card.getString("cardNo")));
			activity.bankNameTextView.setText(String.format(activity.bankNameTextView.getText().toString(), card.getString("bankName")));
			activity.memberContractTextView.setText(String.format(activity.memberContractTextView.getText().toString(), "已开通"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doErrorUiThread(String respCode) {
		super.doErrorUiThread(respCode);
	}

}
