/*
 * Main-thread dispatcher for the first registration screen, fed by RegisterCallback (1000, 1001)
 * and CaptchaLoadTask (1002). A successful check opens the SMS-code screen with the phone number
 * and request id. Any non-null result, success or not, then clears the captcha and loads a new
 * one.
 */
package com.welsalia.purse.activity.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class RegisterHandler extends Handler {
	
    final NewRegisterActivity activity;
    
    RegisterHandler(NewRegisterActivity activity){
        this.activity=activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			NewRegisterActivity.closeFrameDialog();
			ResultCode result = (ResultCode) msg.obj;
			if (result != null) {
				if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
					// 跳转到短信验证页
					Intent intent = new Intent(activity, NewRegisterCodeActivity.class);
					// The phone number is trimmed and every space removed, so " 12 34 56" becomes
					// "123456".
					intent.putExtra("accountNo", activity.phoneEdit.getText().toString().trim().replace(" ", ""));
					intent.putExtra("requestId", result.getResultValue1());
					activity.startActivity(intent);
				}else{
					// 错误消息处理
				     activity.showErrorCode(result, activity.context);
				}
				// 重新刷新验证码
				activity.refreshImage.setImageDrawable(null);
				activity.loadCheckNumber("https://mobile.wallet.example/getCheckNumber.htm");
			}
			break;
		case 1001:
			NewRegisterActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
			
		case 1002:
		    // 设置下载的验证码图片
            if (activity.bitmap != null) {
                activity.refreshImage.setImageBitmap(activity.bitmap);
                activity.refreshImage.setScaleType(ImageView.ScaleType.FIT_XY);
             }
            break;

		default:
			break;
		}
	}
}
