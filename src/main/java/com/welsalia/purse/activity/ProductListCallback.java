/*
 * Relays the product-list request to the list screen's handler. The response is parsed with the
 * "financeProductsList" key into a FinancialManager and sent as code 1001. A failure sends the
 * exception's class name as code 1002.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ProductListCallback implements CompletionListener {

	final FinancialProductListActivity activity;
	ProductListCallback(FinancialProductListActivity activity) {
        this.activity = activity;
    }
	
	
	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = FinancialManager.parseJson(content,"financeProductsList");
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {

		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
