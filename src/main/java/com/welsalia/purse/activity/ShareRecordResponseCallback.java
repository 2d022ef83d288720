/*
 * Receives the share record reply; success content is dropped, and errors go unchanged to the base
 * ResponseHandler handling.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class ShareRecordResponseCallback extends ResponseHandler {
	final ShareRecordRequestCallback callback;

	ShareRecordResponseCallback(ShareRecordRequestCallback callback, BaseActivity context) {
		super(context);
		this.callback = callback;
	}

	// 分享记录的返回内容不做处理
	@Override
	public void doCompleteOnUiThread(String response) {
	}
	
	@Override
	public void doErrorUiThread(String errMsg) {
		super.doErrorUiThread(errMsg);
		
	}
	
}
