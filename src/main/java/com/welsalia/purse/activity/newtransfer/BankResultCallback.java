/*
 * Handles the bank transfer submit response by reading status and remark from the JSON. Status "0"
 * opens NewTransferBankSureActivity with the returned requestId as an extra. Any other status
 * becomes a toast through showToastByEcode, and onError does nothing.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账到银行结果
 *
 */
class BankResultCallback implements CallbackListener {
	final NewTransferBankActivity activity;

	BankResultCallback(NewTransferBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {
		
	}
	
	@Override
	public void onSuccess(String json) throws JSONException {
		// The dialog is closed before parsing, so it is already gone if the JSON is malformed and
		// a JSONException propagates.
		NewTransferBankActivity.closeFrameDialog();
		JSONObject resultObject = new JSONObject(json);
		BaseBean result = new BaseBean();
		result.setRemark(JsonUtils.getString(resultObject, "remark"));
		result.setStatus(JsonUtils.getString(resultObject, "status"));
		if ("0".equals(result.getStatus())) {
			String requestid = JsonUtils.getString(resultObject, "requestId");

			Intent it = new Intent(activity.context, NewTransferBankSureActivity.class);
			it.putExtra("requestId", requestid);

			activity.startActivity(it);
		} else {
			activity.showToastByEcode(result.getStatus(), result.getRemark(), activity.context);
		}
	}
}
