/*
 * Main-thread dispatcher for the account-details screen. Messages 1000 and 1001 come from
 * VerifyTokenCallback and store a token or report a network failure. Messages 1002 and 1003 come
 * from RegisterNextCallback, and both close the frame dialog. A successful submit opens the result
 * screen with the account number.
 */
package com.welsalia.purse.activity.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class RegisterNextHandler extends Handler {
	
    final NewRegisterNextActivity activity;
	
    RegisterNextHandler(NewRegisterNextActivity activity){
        this.activity=activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			// Overwrites the token that RegisterNextClickListener requires to be non-empty before
			// it submits.
			activity.token = (String) msg.obj;
			break;
		case 1001:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;

		case 1002:// 消息返回类型
			NewRegisterNextActivity.closeFrameDialog();
			ResultCode result = (ResultCode) msg.obj;
			if (result != null) {
			    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
			        // 跳转到最后一页
			        Intent intent = new Intent(activity, NewRegisterResultActivity.class);
                    intent.putExtra("accountNo", activity.accountNo);
                    activity.startActivity(intent);
			    }else if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(result.getStatus())) {
    				// 重新获取令牌
    				activity.requestToken();
    			}else {
    				// 错误消息
    				activity.showErrorCode(result, activity.context);
    				// Other failures show the error and then request a token as well, the same as
    				// the token-check branch.
    				activity.requestToken();
    			}
			}
			break;
			
		case 1003:
			NewRegisterNextActivity.closeFrameDialog();
			String exName1 = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName1);
			activity.showNetError(exName1);
			break;

		default:
			break;
		}
	}
}
