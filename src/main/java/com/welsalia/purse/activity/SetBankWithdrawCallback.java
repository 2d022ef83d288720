/*
 * Posts the result of the withdraw bank query to SetBankActivity's handler. The parsed card list
 * goes out as what 1000 and the exception's class name as what 1001, matching the cases
 * SetBankHandler switches on.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * @description:用户提现绑定的银行卡提交服务器查询内容匹配
 * 
 */
class SetBankWithdrawCallback implements CompletionListener {
	final SetBankActivity activity;

	SetBankWithdrawCallback(SetBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);//json
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		msg.obj = BankInfo.parseJsonWithDrawBank(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();

	}
}
