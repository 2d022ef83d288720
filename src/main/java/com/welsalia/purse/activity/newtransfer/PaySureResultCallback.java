/*
 * Handles the unregistered-account payment result after closing the frame dialog. It stops on a
 * null GsonParser result or when checkErrorInfo returns false. Status B000030, B000041 or B000042
 * opens NewTransferDetailActivity with the result. Status F00000029 or "0" logs a "transfer"
 * analytics event unless AppFlags.isRefreshing is set, then opens the same screen. Any other
 * status is shown in a dialog built by findErrorBycode.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;

import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付结果回调
 *
 */
class PaySureResultCallback implements CallbackListener {
	final NewTransferNoAccountPaySureActivity activity;

	PaySureResultCallback(NewTransferNoAccountPaySureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Exception e) {
		
	}
	
	@Override
	public void onSuccess(String json) {
		NewTransferNoAccountPaySureActivity.closeFrameDialog();
		TransferResult result = GsonParser.fromJson(json, TransferResult.class);
		if (result != null) {
			if (activity.checkErrorInfo(result.getStatus(), result.getRemark())) {
				if ("B000030".equals(result.getStatus())
						|| "B000041".equals(result.getStatus())
						|| "B000042".equals(result.getStatus())) {
					Intent intent = new Intent(activity.context,
							NewTransferDetailActivity.class);
					// The whole TransferResult is sent as the extra, which Intent.putExtra accepts
					// only for Serializable or Parcelable objects.
					intent.putExtra("TransferResult", result);
					activity.startActivity(intent);
				} else if ("F00000029".equals(result.getStatus())
						|| "0".equals(result.getStatus())) {

				if (!AppFlags.isRefreshing) {
					MobclickAgent.onEvent(activity.context, "transfer",
						"手机号转账");
				}

				Intent intent = new Intent(activity.context, NewTransferDetailActivity.class);
				intent.putExtra("TransferResult", result);
				activity.startActivity(intent);

				} else {
					activity.showDialogBysure(activity.findErrorBycode(result.getStatus(),result.getRemark(), activity.context),null);
				}
			}
		}
	}
}
