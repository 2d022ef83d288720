/*
 * Stores a non-empty token result on the activity. When exactly one request is pending, it posts
 * what 293 so the handler calls submitBuy. An empty result changes nothing.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class FinancialProductBuyResultCallback implements ResultCallback {

	final FinancialProductBuyActivity activity;
	
	FinancialProductBuyResultCallback(FinancialProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		if(!StringUtil.isEmpty(result))
		{
			activity.token = result;
			if((activity.pendingRequests) == 1)
			{
				Message msg = activity.handler.obtainMessage();
				msg.what = 293;
				msg.sendToTarget();
			}
		}
	}

}
