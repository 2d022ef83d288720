/*
 * Turns a JSON reply into either a result screen or an error toast for ShowScanPayDialogActivity,
 * which does the decryption, error checks and toasts. onSuccess reads status and remark and
 * decrypts dataContent when it is present. If checkErrorInfo returns true, five status codes lead
 * to GatewayPayResultActivity and every other status goes to showToastByEcode. onError does
 * nothing.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Intent;

import com.welsalia.purse.activity.GatewayPayResultActivity;
import com.welsalia.purse.bean.GatewayPayResult;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class ScanPayResponseHandler implements CallbackListener {
	final ShowScanPayDialogActivity activity;

	ScanPayResponseHandler(ShowScanPayDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) throws JSONException {

		// Closing the dialog first means it is gone even if the JSON below fails to parse and
		// onSuccess throws.
		ShowScanPayDialogActivity.closeFrameDialog();

		JSONObject jsonObject = new JSONObject(result);
		String status = JsonUtils.getString(jsonObject, "status");
		String remark = JsonUtils.getString(jsonObject, "remark");
		String dataContent = null;
		if (jsonObject.has("dataContent")) {
			// dataContent stays null when the key is absent, and the parse steps below then fall
			// back to the raw reply.
			dataContent = activity.dataContentDecrypt(result);
		}

		// When checkErrorInfo returns false, nothing further happens here.
		if (activity.checkErrorInfo(status, remark)) {
			if ("B000030".equals(status) || "B000041".equals(status) || "B000042".equals(status)) {

				GatewayPayResult gatewayPayResult;
				if (dataContent == null) {
					gatewayPayResult = JsonParser2.parseJson(result, GatewayPayResult.class);
				} else {
					gatewayPayResult = JsonParser2.parseJson(dataContent, GatewayPayResult.class);
				}

				// A null parse result shows nothing and leaves this screen open.
				if (gatewayPayResult != null) {
					// The status and remark from the outer reply overwrite whatever the parsed
					// object carried.
					gatewayPayResult.setRemark(remark);
					gatewayPayResult.setStatus(status);

					Intent intent = new Intent(activity.context, GatewayPayResultActivity.class);
					intent.putExtra("gatewayPayResult", gatewayPayResult);
					activity.startActivity(intent);
					// Finishing after startActivity removes this screen, so going back from the
					// result page does not return to it.
					activity.finish();
				}

			} else if ("F00000029".equals(status) || "0".equals(status)) {
				GatewayPayResult gatewayPayResult;
				if (dataContent == null) {
					gatewayPayResult = JsonParser2.parseJson(result, GatewayPayResult.class);

				} else {
					gatewayPayResult = JsonParser2.parseJson(dataContent, GatewayPayResult.class);

				}
				if (gatewayPayResult != null) {
					// This analytics event is the only difference from the first branch, and it is
					// skipped while AppFlags.isRefreshing is true.
					if (!AppFlags.isRefreshing) {
						MobclickAgent.onEvent(activity.context, "payment", "支付");
					}
					gatewayPayResult.setRemark(remark);
					gatewayPayResult.setStatus(status);

					Intent intent = new Intent(activity.context, GatewayPayResultActivity.class);
					intent.putExtra("gatewayPayResult", gatewayPayResult);
					activity.startActivity(intent);
					activity.finish();
				}

			} else {
				activity.showToastByEcode(status, remark, activity.context);
			}
		}

	}

	@Override
	public void onError(Exception error) {
	}
}
