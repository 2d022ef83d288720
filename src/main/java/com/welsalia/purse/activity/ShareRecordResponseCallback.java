package com.welsalia.purse.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class ShareRecordResponseCallback extends ResponseHandler {
	final ShareRecordRequestCallback activity;

	ShareRecordResponseCallback(ShareRecordRequestCallback Activity, BaseActivity sectivity) {
		super(sectivity);
		this.activity = Activity;
	}

	// 分享记录的返回内容不做处理
	@Override
	public void doCompleteOnUiThread(String res) {
	}
	
	@Override
	public void doErrorUiThread(String errMsg) {
		super.doErrorUiThread(errMsg);
		
	}
	
}
