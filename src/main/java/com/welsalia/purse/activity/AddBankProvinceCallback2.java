/*
 * Forwards the outcome of a city-list request to the bank-adding screen's handler: the parsed
 * cities go under code 1007, and on failure the exception's class name goes under 1008.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CompletionListener;

class AddBankProvinceCallback2 implements CompletionListener {

	final AddBankActivity activity;
	AddBankProvinceCallback2(AddBankActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onComplete(String content) {
		// This counter is raised only on success, and before the message is queued.
		activity.cityLoadState ++;
		Message msg = activity.handler.obtainMessage();
		msg.what = 1007;
		msg.obj = ProvinceCity.parseJsonCity(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1008;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
