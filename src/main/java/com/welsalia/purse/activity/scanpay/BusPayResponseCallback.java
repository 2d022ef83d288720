/*
 * Handles the bus QR-code payment reply. It closes the shared progress dialog and parses the JSON
 * into a BusQrcodePayInfo, stored on the bus-pay activity reached through the token callback. That
 * object is then passed to handlePayResult.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.bean.BusQrcodePayInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

class BusPayResponseCallback implements CallbackListener {
	final BusPayTokenCallback parentCallback;

	BusPayResponseCallback( BusPayTokenCallback parentCallback) {
		this.parentCallback = parentCallback;
   	}
	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onSuccess(String resultString) {
		ScanBusPayActivity.closeFrameDialog();
		parentCallback.activity.payInfo = JsonParser2.parseJson(resultString, BusQrcodePayInfo.class);
		parentCallback.activity.handlePayResult(parentCallback.activity.payInfo);
	}
}
