/*
 * Handles the foreign transfer submit response; the progress dialog is closed first. Status "0"
 * opens NewTransferForeignBankSureActivity with the currency name, the returned requestId and the
 * arrival-type label. Any other status shows a toast built from the error code.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TransferSubmitCallback implements CallbackListener{

	final NewTransferForeignNextActivity activity;

	TransferSubmitCallback(NewTransferForeignNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(Exception err) {
		
	}

	@Override
	public void onSuccess(String results) throws JSONException {
		// Closed before parsing, so a malformed response that throws JSONException does not leave
		// the dialog on screen.
		NewTransferForeignNextActivity.closeFrameDialog();
		JSONObject jsonObject = new JSONObject(results);
		BaseBean baseBean = new BaseBean();
		baseBean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		baseBean.setStatus(JsonUtils.getString(jsonObject, "status"));
		if ("0".equals(baseBean.getStatus())){
			String requestId = JsonUtils.getString(jsonObject, "requestId");
			Intent intent = new Intent(activity, NewTransferForeignBankSureActivity.class);
			intent.putExtra("exCurrenCyName", activity.currencyName);
			intent.putExtra("requestId", requestId);
			intent.putExtra("arrivalType", activity.arrivalTypeText.getText().toString());
			activity.startActivity(intent);
		}else{
			activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), activity.context);
		}
	}
}
