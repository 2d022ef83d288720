/*
 * Forwards the bus QR code request's outcome to CaptureActivity's resultHandler. Success sends
 * what 1004 with the reply parsed into a BusQrcodeInfo, and an error sends what 1003 with the
 * exception class name; ResultHandler handles both.
 */
package com.welsalia.purse.zxing;

import android.os.Message;

import com.welsalia.purse.bean.BusQrcodeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

class BusInfoCallback implements CallbackListener {

	final CaptureActivity activity;

	BusInfoCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {
		Message resultMsg = activity.resultHandler.obtainMessage();
		resultMsg.what = 1003;
		resultMsg.obj = e.getClass().getName();
		resultMsg.sendToTarget();

	}

	@Override
	public void onSuccess(String result) {
		Message resultMsg = activity.resultHandler.obtainMessage();
		resultMsg.what = 1004;
		resultMsg.obj = JsonParser2.parseJson(result, BusQrcodeInfo.class);
		resultMsg.sendToTarget();

	}

}
