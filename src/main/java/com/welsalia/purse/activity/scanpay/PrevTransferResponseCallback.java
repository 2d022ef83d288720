/*
 * Handles the pre-transfer reply. It closes the progress dialog and reads status and remark from
 * the JSON. On status "0" it opens ShowScanPayDialogActivity in transfer mode with the payee name,
 * account, amount and the server's requestId. Any other status shows a toast chosen by status
 * code.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PrevTransferResponseCallback   implements CallbackListener {
	final PrevTransferCallback parentCallback;
	private final String accountNo;
	private final String amount;

	PrevTransferResponseCallback( PrevTransferCallback parentCallback, String accountNo, String amount) {
		this.parentCallback = parentCallback;
		this.accountNo = accountNo;
		this.amount = amount;
	}
	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String resultString) throws JSONException {
		ScanPayActivity.closeFrameDialog();
		JSONObject jsonObject = new JSONObject(resultString);
		BaseBean bean = new BaseBean();
		bean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		bean.setStatus(JsonUtils.getString(jsonObject, "status"));
		if ("0".equals(bean.getStatus())) {
			Intent intent = new Intent(parentCallback.activity, ShowScanPayDialogActivity.class);
			intent.putExtra("qrName", parentCallback.activity.qrName);
			// Type 0 selects the transfer path in the dialog, and the requestId passed here is
			// sent back with the final transfer.
			intent.putExtra("type", 0);
			intent.putExtra("qrAcc", accountNo);
			intent.putExtra("qrAmount", amount);
			intent.putExtra("requestId", JsonUtils.getString(jsonObject, "requestId"));
			parentCallback.activity.startActivity(intent);
			parentCallback.activity.overridePendingTransition(parentCallback.activity.getById("R.anim.push_left_in"), parentCallback.activity.getById("R.anim.push_left_out"));
		} else {
			parentCallback.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), parentCallback.activity.context);
		}
	}
}
