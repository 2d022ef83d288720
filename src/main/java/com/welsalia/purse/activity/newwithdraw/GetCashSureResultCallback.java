/*
 * Handles the reply to the withdrawal submission: it closes the loading dialog and parses the
 * result. On success it records an analytics event and shows a success dialog whose button returns
 * to the main screen; other statuses show an error message.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.Resource;
import com.umeng.analytics.MobclickAgent;

/**
 * 提交请求
 * 
 *
 */
class GetCashSureResultCallback implements CallbackListener {
	final NewGetCashSureActivity activity;

	GetCashSureResultCallback(NewGetCashSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		NewGetCashSureActivity.closeFrameDialog();
		PayResult resultCode = PayResult.parseJson_2(result);
		if (resultCode != null) {
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				// The analytics event is skipped while the shared refreshing flag is set.
				if(!AppFlags.isRefreshing){
					MobclickAgent.onEvent(activity.context,"withdraw","提现");
				}
				String title = activity.getResources().getString(Resource.getResId(activity.context, "R.string.getcash_succee"));
				String leftBtnText = activity.getResources().getString(Resource.getResId(activity.context, "R.string.app_sure"));
				// The dialog is stored on the activity so that the dialog's click listener can
				// dismiss it later.
				activity.dialog = activity.showDialog(activity, title, "", leftBtnText,new GetCashSuccessDialogClickListener(this),false);
			} else if (!ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				activity.showToastByEcode(resultCode.getStatus(), resultCode.getRemark(), activity.context);
			}
		}
	}

	@Override
	public void onError(Exception e) {}
}
