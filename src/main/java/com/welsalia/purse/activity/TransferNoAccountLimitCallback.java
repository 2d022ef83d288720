package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.NoAccountTransferLimitInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

// 发送请求后的事件回调
class TransferNoAccountLimitCallback implements CompletionListener {

	final TransferNoAccountActivity activity;

	TransferNoAccountLimitCallback(TransferNoAccountActivity accountActivity) {
		activity = accountActivity;
	}

	@Override
	public void onComplete(String content) {
		// Posts the parsed NoAccountTransferLimitInfo to the activity handler as message 1003.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		// 回调成功
		msg.obj = JsonParser2.parseJson(content,
				NoAccountTransferLimitInfo.class);
		msg.sendToTarget();
	}

	/**
	 * Uses the same code 1002 as the balance failure; both carry the exception class name as obj.
	 */
	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
