/*
 * Applies the top-up response to AddCashActivity on the handler's thread. Message 1000 closes the
 * progress dialog, stores the parsed InpourCash on the activity and branches on its result status.
 * Success launches payment, an amount above the maximum or below the minimum shows a limit dialog,
 * and any other status goes to the generic error display. Message 1001 closes the dialog, logs the
 * exception's class name and shows a network error from it.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.InpourCash;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class AddCashHandler extends Handler {
	final AddCashActivity activity;

	AddCashHandler(AddCashActivity addCashActivity) {
		this.activity = addCashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			// 关闭请求圈
			AddCashActivity.closeFrameDialog();
			// A null result leaves only the closed progress dialog, and no message is shown.
			activity.inpourCash = (InpourCash) msg.obj;
			if (activity.inpourCash != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						activity.inpourCash.getResultCode().getStatus())){
					activity.launchPayment();
				} else {
					// 充值金额超出限额
					if (ResultCode2.INPOUR_MONEY_NOT_GT_MAX_LIMIT
							.getCode().equals(
									activity.inpourCash.getResultCode()
											.getStatus())
							|| ResultCode2.INPOUR_MONEY_NOT_LT_MIN_LIMIT
									.getCode()
									.equals(activity.inpourCash
											.getResultCode().getStatus())) {
						// The resource string's first format argument receives the minimum limit
						// and its second receives the maximum.
						String msgString = String
								.format(activity
										.getResources()
										.getString(
												Resource.getResId(activity.context, "R.string.addcash_single_limit")),
										activity.inpourCash
												.getMinLimitAmount(),
										activity.inpourCash
												.getMaxLimitAmount());
						// The dialog is kept in loadingDialog because DismissDialogListener
						// reaches it through this handler's activity to close it when the sure
						// button is tapped.
						activity.loadingDialog = activity
										.showDialog(
												activity,
												msgString,
												"",
												activity.getResources()
														.getString(
																Resource.getResId(activity.context,
													"R.string.app_sure")),
												new DismissDialogListener(
														this), true);
					} else {
						activity.showErrorCode(
								activity.inpourCash.getResultCode(),
								activity.context);
					}
				}
			}
			break;
		case 1001:
			// 关闭请求圈
			AddCashActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		default:
			break;
		}
	}
}
