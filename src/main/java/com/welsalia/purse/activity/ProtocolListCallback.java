/*
 * Relays the purchase screen's protocol-list request. The response is parsed by ResultCode with
 * the "protocolList" key and sent as code 1005; a failure sends the exception's class name as code
 * 1006. These codes differ from the cash callback's 1003 and 1004, which share the same handler.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ProtocolListCallback implements CompletionListener {

	final FinancialProductBuyActivity activity;
	ProtocolListCallback(FinancialProductBuyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1005;
		msg.obj = ResultCode.parseJson(content, "protocolList");
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1006;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
