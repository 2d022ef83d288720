/*
 * Turns the reply for the withdrawable bank card list into a message for the activity's handler,
 * so the UI work runs on the handler's thread. Parsed cards go out as what 1001, and a failure
 * goes out as what 1000 carrying only the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * @description:解析可提现的银行卡列表，交给页面的handler处理
 */
class SelectListResultCallback implements CompletionListener {
	final SelectListActivity activity;

	SelectListResultCallback(SelectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {

		AppUtils.logWarn("content=" + content);//json
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = BankInfo.parseJsonChangeCash(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = e.getClass().getName();
		msg.what = 1000;
		msg.sendToTarget();
	}
}
