/*
 * Builds and sends the signed bus QR-code payment request once a token has been fetched. It uses
 * the activity's merchant ID and trade ID, plus password and SMS code when needed, and
 * BusPayResponseCallback handles the reply. An empty token only closes the progress dialog.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class BusPayTokenCallback implements ResultCallback {
	final ScanBusPayActivity activity;

	BusPayTokenCallback( ScanBusPayActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onResult(String token) {
		if(!StringUtil.isEmpty(token)) {

			Map<String, String> busMap = new HashMap<String, String>();
			busMap.put("merchantId", activity.merchantId);
			busMap.put("token", token);
			busMap.put("tradeId", activity.busInfo.getTradeId());
			// Password and SMS code are added only when the activity's noPassword flag is true;
			// the password goes out as the MD5 of the trimmed input.
			if (activity.noPassword) {
				busMap.put("payPwd", CryptoUtils.md5(activity.pwdEdit.getText().toString().trim()));
				busMap.put("paySMS", activity.smsCodeEdit.getText().toString().trim());
			}

			com.welsalia.purse.net.RequestParams busParams = new RequestParams();
			busParams.addSignedParamWithKey("reqData", busMap, activity.application.getSession().getdKey());
			// The request is issued inside a block synchronized on the static lock exposed by
			// ScanBusPayActivity, so it is serialized with other code holding that lock.
			synchronized (ScanBusPayActivity.lockObject) {
				
				activity.requestClient.requestWithCallback("https://mobile.wallet.example/busQRcodePay.htm", busParams, new BusPayResponseCallback(this), false, false, null);

			}
		} else {
			ScanBusPayActivity.closeFrameDialog();
		}
	}
}
