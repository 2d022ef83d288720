/*
 * Handles the Zhb transfer result after closing the frame dialog. It stops on a null GsonParser
 * result or when checkErrorInfo returns false. Statuses B000030, B000041 and B000042 open
 * NewTransferDetailActivity with the result. F00000029 and "0" do the same after logging a
 * "transfer" analytics event, which is skipped while AppFlags.isRefreshing is set. Other statuses
 * are shown in a dialog from findErrorBycode.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;

import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;
import com.umeng.analytics.MobclickAgent;

/**
 * 智汇宝转账结果回调
 *
 */
class ZhbResultCallback implements CallbackListener {
	final NewTransferZHBActivity activity;

	ZhbResultCallback(NewTransferZHBActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Exception e) {
		
	}
	
	@Override
	public void onSuccess(String json) {
		NewTransferZHBActivity.closeFrameDialog();
		TransferResult result = GsonParser.fromJson(json, TransferResult.class);
		if (result != null) {
			if (activity.checkErrorInfo(result.getStatus(), result.getRemark())) {
				// Both detail-screen branches send the same extra; they differ only in whether the
				// analytics event is logged.
				if ("B000030".equals(result.getStatus())
						|| "B000041".equals(result.getStatus())
						|| "B000042".equals(result.getStatus())) {
					Intent intent = new Intent(activity.context,
							NewTransferDetailActivity.class);
					intent.putExtra("TransferResult", result);
					activity.startActivity(intent);
				} else if ("F00000029".equals(result.getStatus())
						|| "0".equals(result.getStatus())) {

				if (!AppFlags.isRefreshing) {
					MobclickAgent.onEvent(activity.context, "transfer",
						"转账到智汇宝");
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
