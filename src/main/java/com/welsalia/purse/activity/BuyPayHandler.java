/*
 * Runs on the purchase-payment screen's handler thread and applies the results posted by its
 * background workers: a decoded verification image, a freshly signed token, the payment response,
 * and network failures from the token and payment requests. A payment response that is not a
 * success ends by requesting a new token, whatever its status, so the next attempt carries a fresh
 * signature.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class BuyPayHandler extends Handler {

	final FinancialProductBuyPayActivity activity;
	BuyPayHandler(FinancialProductBuyPayActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		String exName = null;
		switch (msg.what) {
		// The image loader posts this after it stores the decoded bitmap on the activity. If
		// decoding gave null, the old image stays.
		case 1001:
			// 显示验证码图片
			if (activity.verifyCodeBitmap != null) {
				activity.refreshMsgImage.setImageBitmap(activity.verifyCodeBitmap);
				activity.refreshMsgImage.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			break;
		case 1002:
			// 保存签名的token
			activity.token = (String) msg.obj;
			break;
		case 1003:
			exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		case 1004:
			// 支付
			FinancialProductBuyPayActivity.closeFrameDialog();
			PayResult pay = (PayResult) msg.obj;
			if (pay != null) {
				if (!ResultCode2.SUCCESS.getCode().equals(pay.getStatus())) {
					if (ResultCode2.PASSWORD_ERROR.getCode().equals(pay.getStatus())) {
						// 支付密码输入错误
						if(!StringUtil.isEmpty(pay.getPwdErrorNum())){
							// The remaining tries are six minus the server's error count. For
							// example, 4 errors leave 2, which is at most 3, so the message that
							// names the count is shown. With 1 error, 5 tries remain and only the
							// plain message appears.
							activity.verifyCodeLength = 6 - Integer.valueOf(pay.getPwdErrorNum());
							if(activity. verifyCodeLength <= 3) {
								StringBuilder errorMsg = new StringBuilder(); // 密码错误提示
								errorMsg.append(activity.getResources().getString(
										Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
								errorMsg.append(activity.getResources().getString(
										Resource.getResId(activity.context, "R.string.login_pwd_error_des2")));
								errorMsg.append(activity. verifyCodeLength);
								errorMsg.append(activity.getResources().getString(
										Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
								activity.showToast(errorMsg.toString());
							} else {
								activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
							}
						}						
					} else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(pay.getStatus())) {
						// token校验失败：只重新获取token
					} else {
						// 显示失败信息
						activity.showErrorCode(pay, activity.context);
					}
					// 重新获取token
					activity.requestToken();
				}
			}
			break;
		case 1005:
			FinancialProductBuyPayActivity.closeFrameDialog();
			exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;

		}
	};
}
