/*
 * Handles a link response for IndexFragment: the JSON is parsed into DindinInfo, a status of "0"
 * opens its link with a VIEW intent, and any other status is shown through showMessageResult.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.net.Uri;

import com.welsalia.purse.bean.DindinInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonParser2;

/**
 * 页面链接回调
 * 
 */
class DindinLinkCallback implements CallbackListener {

	final IndexFragment activity;

	DindinLinkCallback(IndexFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// 解析链接
		DindinInfo info = JsonParser2.parseJson(result, DindinInfo.class);
		// A null parse result leads to no action.
		if (info != null) {
			if ("0".equals(info.getStatus())) {
				// 跳转
				String tgURL = info.getLink();
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(tgURL));
				activity.startActivity(intent);
			} else {
				// 应该显示不同的提示信息
				CommonHelper.showMessageResult(info.getStatus(),
						info.getRemark(), activity.context);
			}
		}
	}

	@Override
	public void onError(Exception ex) {
	}
}
