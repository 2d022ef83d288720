/*
 * Applies the transfer menu's bank-information result: message 1000 closes the dialog, stores the
 * support flag and reveals the foreign bank-card button when it equals 1, and message 1001 closes
 * the dialog and shows a network error.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.util.AppUtils;

class TransferManagerHandler extends Handler {

	final TransferManagerActivity activity;

	TransferManagerHandler(TransferManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			TransferManagerActivity.closeFrameDialog();
			
			activity.statusCode = (Integer) msg.obj;
			
			if (activity.statusCode == 1) {
				activity.foreignBankcardButton.setVisibility(View.VISIBLE);
			}
			
			// The error status is read from BankInfo's static code, not from the message, and a
			// null code skips the error.
			if (BankInfo.getCode() != null
					&& !ResultCode2.SUCCESS.getCode().equals(
							BankInfo.getCode().getStatus())) {
				activity.showErrorCode(BankInfo.getCode(), activity.context);
			}
			break;
		case 1001:
			TransferManagerActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);

			break;

		default:
			break;
		}

	}

}
