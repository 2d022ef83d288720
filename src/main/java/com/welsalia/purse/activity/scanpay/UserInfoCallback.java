/*
 * Applies the payee lookup for a scanned code. It stores the payee's member ID and name on
 * ScanPayActivity, shows the name in the receiver line, then calls loadChargeAndLimit to continue.
 * A null parse result stops the chain here.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CallbackListener;

class UserInfoCallback implements CallbackListener {
	final ScanPayActivity activity;
	UserInfoCallback( ScanPayActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String resultString) {
		UserInfo userInfo = UserInfo.parseJsonUserQrcode(resultString);
		if (userInfo != null) {
			activity.payeeAccount = userInfo.getMemberId();

			activity.qrName = userInfo.getUserName();
			String receiverText = String.format(activity.getString("R.string.toWhopay"), activity.qrName);
			activity.receiverView.setText(receiverText);
			activity.loadChargeAndLimit();
		}
	}
}
