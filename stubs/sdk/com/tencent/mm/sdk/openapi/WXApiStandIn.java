// Stand-in for the WeChat app behind the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi).
// sendReq records the request and, as WeChat does when it is done, opens the app's
// <package>.wxapi.WXEntryActivity; handleIntent answers the app's IWXAPIEventHandler with a
// BaseResp (errCode ERR_OK unless the intent carries another one).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

class WXApiStandIn implements IWXAPI {

	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	/** The last request sent, by any IWXAPI. */
	static BaseReq lastReq;

	private final Context context;

	WXApiStandIn(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		lastReq = req;
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		intent.putExtra(EXTRA_TRANSACTION, req.transaction);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		if (resp.transaction == null && lastReq != null) {
			resp.transaction = lastReq.transaction;
		}
		handler.onResp(resp);
		return true;
	}
}
