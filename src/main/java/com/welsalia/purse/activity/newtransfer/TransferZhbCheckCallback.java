/*
 * Handles the Zhb transfer check response for NewTransferActivity. On status "0" it copies amount,
 * account, remark and the shown transfer-limit text into AppState's cash info. It then opens
 * NewTransferZHBActivity with the returned requestId. Other statuses show a toast and reopen the
 * password dialog with the red background, and onError does nothing.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行转账到智汇宝处理
 *
 */
class TransferZhbCheckCallback implements CallbackListener {
	final NewTransferActivity activity;

	TransferZhbCheckCallback(NewTransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onSuccess(String json) throws JSONException {
		JSONObject resultObject = new JSONObject(json);
		BaseBean result = new BaseBean();
		result.setRemark(JsonUtils.getString(resultObject, "remark"));
		result.setStatus(JsonUtils.getString(resultObject, "status"));
		if ("0".equals(result.getStatus())) {
			Intent it = new Intent(activity.context, NewTransferZHBActivity.class);
			// Only requestId goes into the Intent; the other details are handed over through
			// AppState's shared cash info, which is written before startActivity.
			AppState.getCashInfo().setAmount(activity.amount);
			AppState.getCashInfo().setAccount(activity.accountNo);
			AppState.getCashInfo().setRemark(activity.remark);
			AppState.getCashInfo().setPayInfo(activity.nearbyFragment.getTransferLimit());
			it.putExtra("requestId", JsonUtils.getString(resultObject, "requestId"));

			activity.startActivity(it);
		} else {
			activity.showToastByEcode(result.getStatus(), result.getRemark(), activity.context);
			activity.showPasswordDialog("R.drawable.background_red", "R.drawable.buttonbg_round1", activity.sureButton);
		}
	}
}
