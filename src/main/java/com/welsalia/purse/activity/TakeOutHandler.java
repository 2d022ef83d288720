/*
 * Drives the take-out screen's submit cycle on its handler thread. Code 293 triggers a submission,
 * 1003 stores a token, 1005 evaluates the submit result, and 1004 and 1006 report network
 * failures. A success closes the dialog, opens the success screen and finishes this one. On any
 * other status the button is greyed and disabled, and setSubmitState(true) is called at the end.
 * Status B00000 is counted in submitState and reported only once the count reaches 2; any other
 * failure resets the count to 0 and is reported at once.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class TakeOutHandler extends Handler {
	
	final FinancialTakeOutActivity activity;
	TakeOutHandler(FinancialTakeOutActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		String exName = null;
		switch (msg.what) {
		case 293:
			activity.submitTakeOut();
			break;
		case 1003:
			activity.token = (String) msg.obj;
			break;
		case 1004:
			exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		case 1005:
			PayResult payResult = (PayResult) msg.obj;
			if(payResult != null) {
				if (ResultCode2.SUCCESS.getCode().equals(payResult.getStatus())) {
					// 转至成功页面
					FinancialTakeOutActivity.closeFrameDialog();
					Intent intent = new Intent(activity, FinancialTakeOutSuccessActivity.class);
					intent.putExtra("time", payResult.getResultValue1());
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.takeOutButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
					activity.takeOutButton.setEnabled(false);
					// Starting from 0, a first B00000 raises submitState to 1, and the dialog
					// stays open with no message. A second raises it to 2, so the dialog is closed
					// and the error is shown.
					if("B00000".equals(payResult.getStatus())) {
						activity.submitState ++;
						if(activity.submitState >= 2) {
							FinancialTakeOutActivity.closeFrameDialog();
							// 显示失败信息
							activity.showErrorCode(payResult, activity.context);
						}
					} else {
						activity.submitState = 0;
						FinancialTakeOutActivity.closeFrameDialog();
						if (ResultCode2.PASSWORD_ERROR.getCode().equals(payResult.getStatus())) {
							// 支付密码输入错误
							if(!StringUtil.isEmpty(payResult.getPwdErrorNum())){
								// The remaining tries are six minus the reported error count. For
								// example, 5 errors give 1, so the message that names the count is
								// shown. 2 errors give 4, so only the plain message appears.
								activity.tabCount = 6 - Integer.valueOf(payResult.getPwdErrorNum());
								if(activity. tabCount <= 3) {
									StringBuilder errorMsg = new StringBuilder(); // 密码错误提示
									errorMsg.append(activity.getResources().getString(
											Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
									errorMsg.append(activity.getResources().getString(
											Resource.getResId(activity.context, "R.string.login_pwd_error_des2")));
									errorMsg.append(activity. tabCount);
									errorMsg.append(activity.getResources().getString(
											Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
									activity.showToast(errorMsg.toString());
								} else {
									activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
								}
							}
						} else {
							// 显示失败信息
							activity.showErrorCode(payResult, activity.context);
						}
					}
					// 单击有效
					activity.setSubmitState(true);
				}
			}
			break;
		case 1006:
			FinancialTakeOutActivity.closeFrameDialog();
			exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	};
}
