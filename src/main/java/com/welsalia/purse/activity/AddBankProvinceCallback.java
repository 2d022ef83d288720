/*
 * Receives the result of a province and city request and posts it to the activity's handler. A
 * response becomes message 1005 carrying the filtered province list. A failure becomes message
 * 1006 carrying only the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CompletionListener;

class AddBankProvinceCallback implements CompletionListener {

	final AddBankActivity activity;
	
	AddBankProvinceCallback(AddBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		// The load counter is raised before the message is posted, so it is already incremented
		// when the handler processes 1005.
		activity.cityLoadState = activity.cityLoadState + 1;
		Message msg = activity.handler.obtainMessage();
		msg.what = 1005;
		msg.obj = ProvinceCity.parseJsonProvinceFilter(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = e.getClass().getName();
		msg.what = 1006;
		msg.sendToTarget();
	}

}
