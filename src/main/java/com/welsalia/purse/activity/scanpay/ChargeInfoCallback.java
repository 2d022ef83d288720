/*
 * Applies the fee-and-limit reply for a scan payment to ScanPayActivity. On status "0" it stores
 * the per-transaction minimum and maximum and the remaining daily count, and shows them in a
 * formatted notice. For fixed-amount codes that pass checkAmount, it then starts payment
 * immediately with the stored payee and amount.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class ChargeInfoCallback   implements CallbackListener {
	final ScanPayActivity activity;

	ChargeInfoCallback( ScanPayActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String resultString) {
		activity.chargeInfo = ChargeInfo.parseJson(resultString);
		if (activity.chargeInfo != null) {
			if ("0".equals(activity.chargeInfo.getCode().getStatus())) {
				activity.minOnce = activity.chargeInfo.getMinMoney();
				activity.maxOnce= activity.chargeInfo.getMaxMoney();
				activity.remainingTimes = activity.chargeInfo.getDayRemainCount();
				String limitNotice = String.format(activity.getString("R.string.transferforeign_once_money"), activity
							.minOnce, activity.maxOnce,
							activity.remainingTimes);
				// Fixed-amount and free-amount layouts show the same notice in different views.
				if (activity.fixedAmount) {
					activity.limit2View.setText(limitNotice);
				} else {
					activity.limitView.setText(limitNotice);
				}
				if (activity.fixedAmount&&activity.checkAmount()) {
					activity.startPay(activity.payeeAccount, activity.amountText);
				}
			} else {
				// Any other status shows the server's remark and disables the confirm button with
				// the grey background, so no payment can start from this screen.
				CommonHelper.showMessageResult(activity.chargeInfo.getCode().getStatus(), activity.chargeInfo
								.getCode()
								.getRemark(),
						activity.context);
				activity.sureButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
				activity.sureButton.setEnabled(false);
			}
		}
	}
}
