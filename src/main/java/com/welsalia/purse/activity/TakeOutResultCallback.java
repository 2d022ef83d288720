/*
 * Receives a refreshed signature token for the take-out screen and stores it when it is non-empty.
 * When submitState is 1, it posts code 293 so the handler submits again with the new token.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class TakeOutResultCallback implements ResultCallback {

	final FinancialTakeOutActivity activity;
	TakeOutResultCallback(FinancialTakeOutActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onResult(String value) {
		if(!StringUtil.isEmpty(value)) {
			activity.token = value;
			// 签名刷新成功，立即支付操作
			if(activity.submitState == 1) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 293;
				msg.sendToTarget();
			}
		}
	}

}
