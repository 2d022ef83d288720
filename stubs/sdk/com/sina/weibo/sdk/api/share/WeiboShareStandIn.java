// Stand-in for the Weibo app behind the Sina Weibo share SDK's IWeiboShareAPI
// (com.sina.weibo.sdk.api.share). sendRequest accepts the request and answers the sending
// activity as Weibo does: with an intent that handleWeiboResponse turns into a BaseResponse
// (errCode 0) for the activity's IWeiboHandler.Response.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

class WeiboShareStandIn implements IWeiboShareAPI {

	static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
	static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
	static final String EXTRA_TRANSACTION = "_weibo_transaction";

	@Override
	public boolean registerApp() {
		return true;
	}

	@Override
	public boolean isWeiboAppSupportAPI() {
		return true;
	}

	@Override
	public boolean sendRequest(Activity activity, BaseRequest request) {
		Intent answer = new Intent();
		answer.putExtra(EXTRA_ERR_CODE, 0);
		answer.putExtra(EXTRA_TRANSACTION, request.transaction);
		if (activity instanceof IWeiboHandler.Response) {
			handleWeiboResponse(answer, (IWeiboHandler.Response) activity);
		}
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
		response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResponse(response);
		return true;
	}
}
