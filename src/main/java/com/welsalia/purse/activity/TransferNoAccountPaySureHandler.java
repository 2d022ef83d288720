/*
 * Drives the payment confirmation screen from three messages: 291 carries the payment reply, 293
 * asks the activity to submit again, and 292 reports a failed request. It shares the counter
 * loadingShown with TransferNoAccountPayTokenCallback. A first B00000 or C000158 reply sets the
 * counter to 1 and waits, a later token makes that callback post 293 to resubmit, and a second
 * such reply opens the result page. Statuses in a fixed list show an error dialog, and any other
 * status opens TransferNoAccountPayResultActivity with the status and remark stored in checkInfo.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.bean.NoAccountTransferPayment;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.util.AppUtils;

class TransferNoAccountPaySureHandler extends Handler {

	final TransferNoAccountPaySureActivity activity;

	TransferNoAccountPaySureHandler(
			TransferNoAccountPaySureActivity transferNoAccountPaySureActivity) {
		super();
		activity = transferNoAccountPaySureActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 291:
			activity.payment = (NoAccountTransferPayment) msg.obj;
			// A null obj does nothing at all, and the progress dialog is not closed on this path.
			if (activity.payment != null) {
				if (!ResultCode2.SUCCESS.getCode().equals(
						activity.payment.getStatus())) {
					activity.commitButton.setBackgroundColor(Color
							.parseColor("#C6C6C6"));
					activity.commitButton.setEnabled(false);
					if ("B00000".equals(activity.payment.getStatus())
							|| "C000158".equals(activity.payment.getStatus())) {
						// Example: the first B00000 reply takes loadingShown from 0 to 1 and stops
						// further down. After a 293 resubmit, a second reply takes it to 2 and
						// goes to the result page.
						activity.loadingShown++;
						// The test is >= rather than ==, so any further such reply also ends on
						// the result page.
						if (activity.loadingShown >= 2) {
							TransferNoAccountPaySureActivity
									.closeFrameDialog();
							activity.checkInfo.setStatus(activity.payment
									.getStatus());
							activity.checkInfo.setRemark(activity.payment
									.getRemark());
							Bundle bundle = new Bundle();
							bundle.putSerializable("checkInfo",
									activity.checkInfo);
							TransferNoAccountPaySureActivity
									.toActivity(
											activity.context,
											TransferNoAccountPayResultActivity.class,
											bundle);
							// Returning here skips the error-code check below.
							return;
						}
					} else {
						// Any other failed status resets the counter, so a later B00000 or C000158
						// counts again from 1.
						activity.loadingShown = 0;
						TransferNoAccountPaySureActivity.closeFrameDialog();
					}
					activity.setCommitLoading(false);
					// After a first B00000 or C000158 the handler stops here with the dialog still
					// open and waits for TransferNoAccountPayTokenCallback to post 293.
					if (activity.loadingShown == 1) {
						return;
					}
				} else {
					// A success status closes the dialog but still passes through the error-code
					// check below before reaching the result page.
					TransferNoAccountPaySureActivity.closeFrameDialog();
				}

				if (("B000019".equals(activity.payment.getStatus()))
						|| ("B00000".equals(activity.payment.getStatus()))
						|| ("C000158".equals(activity.payment.getStatus()))
						|| ("C000099".equals(activity.payment.getStatus()))
						|| ("C000100".equals(activity.payment.getStatus()))
						|| ("C00002".equals(activity.payment.getStatus()))
						|| ("B000067".equals(activity.payment.getStatus()))
						|| ("B000069".equals(activity.payment.getStatus()))
						|| ("B000018".equals(activity.payment.getStatus()))
						|| ("C00003".equals(activity.payment.getStatus()))
						|| ("B000097".equals(activity.payment.getStatus()))
						|| ("C000098".equals(activity.payment.getStatus()))
						|| ("D0000031".equals(activity.payment.getStatus()))
						|| ("D0000030".equals(activity.payment.getStatus()))
						|| ("B000066".equals(activity.payment.getStatus()))) {
					// The error text comes from findErrorBycode, which takes the status, the
					// server remark and the context, and the user stays on this screen.
					activity.showDialogBysure(
							activity.findErrorBycode(
									activity.payment.getStatus(),
									activity.payment.getRemark(),
									activity.context), null);
					return;
				} else {
					// 调用成功结果
					// 并跳转到结果页面
					activity.checkInfo.setStatus(activity.payment.getStatus());
					activity.checkInfo.setRemark(activity.payment.getRemark());
					Bundle bundle = new Bundle();
					// checkInfo travels as a Serializable under the key "checkInfo", the same key
					// the repeated-status path uses.
					bundle.putSerializable("checkInfo", activity.checkInfo);
					TransferNoAccountPaySureActivity
							.toActivity(
									activity.context,
									TransferNoAccountPayResultActivity.class,
									bundle);
				}

			}
			break;
		case 293:
			// TransferNoAccountPayTokenCallback posts this only while loadingShown is 1, after it
			// has stored a fresh token.
			activity.submit();
			break;
		case 292:
			// 任务执行失败
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			// 调用失败结果
			activity.showNetError(exName);
			// Unlike the page handlers, this one shows the error first and then closes the dialog.
			TransferNoAccountPaySureActivity.closeFrameDialog();
			break;
		default:
			break;
		}
	}
}
