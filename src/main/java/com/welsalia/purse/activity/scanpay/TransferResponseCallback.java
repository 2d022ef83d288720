/*
 * Handles the final transfer reply. After closing the progress dialog it parses a TransferResult
 * and stops if checkErrorInfo returns false. For a listed set of statuses it opens the transfer
 * detail screen and finishes the dialog; any other status shows a toast chosen by status code.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Intent;

import com.welsalia.purse.activity.newtransfer.NewTransferDetailActivity;
import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;
import com.umeng.analytics.MobclickAgent;

class TransferResponseCallback   implements CallbackListener {
	final ShowScanPayDialogActivity activity;

	TransferResponseCallback( ShowScanPayDialogActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String resultString) {
		ShowScanPayDialogActivity.closeFrameDialog();
		TransferResult transferResult = GsonParser.fromJson(resultString, TransferResult.class);
		// A reply that parses to null is dropped without any message.
		if (transferResult != null ) {
			// When checkErrorInfo returns false, nothing further is done with this reply.
			if (!activity.checkErrorInfo(transferResult.getStatus(), transferResult.getRemark())) {
				return;
			}

			// These three statuses open the same detail screen as success, but without recording
			// the analytics event.
			if ("B000030".equals(transferResult.getStatus()) || "B000041".equals(transferResult.getStatus())
						|| "B000042".equals(transferResult.getStatus())) {
				Intent intent = new Intent(activity.context, NewTransferDetailActivity.class);
				intent.putExtra("TransferResult", transferResult);
				intent.putExtra("fromWhere", "ppf");
				activity.startActivity(intent);
				activity.finish();
				return;
			}

			if ("0".equals(transferResult.getStatus() ) || "F00000029".equals(transferResult.getStatus() )) {

				// The analytics event is recorded only while the global refreshing flag is off;
				// the detail screen opens either way.
				if (!AppFlags.isRefreshing) {
					MobclickAgent.onEvent(activity.context, "transfer", "转账到示例钱包");
				}
				Intent intent = new Intent(activity.context, NewTransferDetailActivity.class);
				intent.putExtra("TransferResult", transferResult);
				intent.putExtra("fromWhere", "ppf");
				activity.startActivity(intent);
				activity.finish();
				return;
			}
			activity.showToastByEcode(transferResult.getStatus(), transferResult.getRemark(), activity.context);


		}
	}
}
