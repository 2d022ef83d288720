/*
 * Relays the no-account transfer check to its screen's handler: the response is parsed into a
 * NoAccountTransferCheckInfo and posted as message 272, and a failure posts 1002 with the
 * exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

class TransferNoAccountCheckCallback implements CompletionListener {

	final TransferNoAccountActivity activity;
	
	TransferNoAccountCheckCallback(TransferNoAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 272;
		msg.obj = JsonParser2.parseJson(result,
				NoAccountTransferCheckInfo.class);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		Message msg = activity.handler.obtainMessage();
		// 1002 is the no-account handler's network-error code, which logs and shows the name.
		msg.what = 1002;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}
}
