/*
 * Handles the reply to the send-SMS request made for PayValidateActivity. On onError, or on a
 * status other than "0", it tags the send button true and restores it so the user can try again;
 * only the status case also shows a toast. On "0" it decrypts dataContent, starts the countdown
 * and shows the hint followed by the returned mobileNo.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsSendCallback implements CallbackListener {

	@Override
	public void onError(Exception error) {
		// The same button reset as for a status other than "0", but without a toast.
		timer.getButton().setTag(true);
		// 重置取得验证码按钮
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
	}

	@Override
	public void onSuccess(String returnData) throws JSONException {

		JSONObject jsonObject = new JSONObject(returnData);

		BaseBean bean = new BaseBean();
		bean.setStatus(JsonUtils.getString(jsonObject, "status"));
		bean.setRemark(JsonUtils.getString(jsonObject, "remark"));

		if (null == bean)
			return;

		if (!"0".equals(bean.getStatus())) {
			tokenCallback.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), context);
			timer.getButton().setTag(true);
			// 重置取得验证码按钮
			CommonHelper.getInstance().restoreButtonState(timer.getButton());
		} else {
			// decrypt result
			String decryptData = CryptoUtils.desDecrypt(
					JsonUtils.getString(jsonObject, "dataContent"),
					RsaUtils.decrypt(tokenCallback.activity.application.getUserInfo().getdKey()));
			JLog.i(decryptData);
			// The key comes from RsaUtils.decrypt applied to the user's dKey; a decrypted text
			// that is not JSON throws JSONException before the countdown starts.
			JSONObject decJsonObject = new JSONObject(decryptData);

			String mobileStar = JsonUtils.getString(decJsonObject, "mobileNo");
			if (null != timer) {
				// The countdown starts only on status "0", after mobileNo has been read.
				timer.start();
				hintView.setVisibility(View.VISIBLE);
				// The hint is the register_tips string with the mobileNo value appended directly
				// after it.
				hintView.setText(tokenCallback.activity.getString("R.string.register_tips") + mobileStar);
			}
		}
	}

	/**
	 * Drives the countdown; getButton returns the button that is reset on failure.
	 */
	private final SmsCodeTimer timer;

	/**
	 * Gives access to the activity for toasts, strings and the user's dKey.
	 */
	final PayValidateTokenCallback tokenCallback;

	private final TextView hintView;

	private final Context context;

	SmsSendCallback(PayValidateTokenCallback tokenCallback,
			SmsCodeTimer smsCodeTimer, Context context, TextView hintTextView) {
		this.tokenCallback = tokenCallback;
		this.timer = smsCodeTimer;
		this.context = context;
		this.hintView = hintTextView;
	}

}
