/*
 * Shows the real-name verification status: onCreate drops the title bar, switches the view "line1"
 * to software rendering, and requests /getApproveInfo.htm with reqData 0, handing the reply to
 * RealNameVerifyInfoTask; the result and click overrides only call the base class.
 */
package com.welsalia.purse.qianxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;

/**
 * 是否实名认证界面
 *
 */
public class IsRealNameVerifyActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		View dialogView = findView("line1");
		dialogView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		RequestParams reqParams = new RequestParams();
		reqParams.addParam("reqData", 0);

		ApiClient.requestLegacy("/getApproveInfo.htm", reqParams,
				new RealNameVerifyInfoTask(this, this), true, true, null);
	}

}
