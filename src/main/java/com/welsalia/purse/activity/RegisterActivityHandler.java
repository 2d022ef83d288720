/*
 * Runs on RegisterActivity's handler thread and acts on three message codes. Code 1000 carries the
 * parsed registration result from RegisterActivityCallback. Code 1001 carries the class name of a
 * failed request's exception. Code 1002 comes from the captcha loader after it has filled
 * captchaBitmap.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class RegisterActivityHandler extends Handler {
	final RegisterActivity activity;

	RegisterActivityHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			// The progress dialog is closed before rc is checked, so it closes even when parsing
			// gave null.
			RegisterActivity.closeFrameDialog();
			ResultCode rc = (ResultCode) msg.obj;

			if (rc != null) {
				// On success the phone text and the server's requestId go to RegisterCodeActivity.
				// The phone text is trimmed and has every space removed, so "123 456" becomes
				// "123456".
				if (ResultCode2.SUCCESS.getCode().equals(rc.getStatus())) {
					Intent intent = new Intent(activity, RegisterCodeActivity.class);
					intent.putExtra("accountNo", activity.edtPhone.getText().toString().trim().replace(" ", ""));
					intent.putExtra("requestId", rc.getResultValue1());
					activity.startActivity(intent);
				}
				else {
					activity.showErrorCode(rc, activity.context);
				}

				// 不管提交结果是否成功，都刷新里面的内容
				activity.ivRefresh.setImageDrawable(null);
				activity.requestCaptcha("https://mobile.wallet.example/getCheckNumber.htm");
			}
			break;
		case 1001:
			RegisterActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		case 1002:
			// A null bitmap, as BitmapFactory returns when decoding fails, leaves the image view
			// unchanged.
			if (activity.captchaBitmap != null) {
				activity.ivRefresh.setImageBitmap(activity.captchaBitmap);
				activity.ivRefresh.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			break;
		}
	}
}
