/*
 * Main-thread message dispatcher for the SMS-code screen, keyed on msg.what. Messages 1000 and
 * 1001 report a plain result or a network failure. Messages 1002 and 1003 are the ones SmsCallback
 * sends, and both first close the frame dialog. A successful verification opens the next
 * registration screen with the request id and account number; failed statuses become toasts.
 */
package com.welsalia.purse.activity.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class RegisterCodeHandler extends Handler {
	
    final NewRegisterCodeActivity activity;
    
    RegisterCodeHandler(NewRegisterCodeActivity activity){
        this.activity=activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			ResultCode result = (ResultCode) msg.obj;
			// Only a non-success status shows an error here; a success status needs nothing
			// further in this branch.
			if (!ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
			     activity.showErrorCode(result, activity.context);
			}
			break;
		case 1001:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			
			activity.showNetError(exName);
			break;

		case 1002:// 消息返回类型
            NewRegisterCodeActivity.closeFrameDialog();
            ResultCode result1 = (ResultCode) msg.obj;
            if (result1 != null) {
                if (ResultCode2.SUCCESS.getCode().equals(result1.getStatus())) {
                    // 跳转到完善信息页
                    Intent intent = new Intent(activity, NewRegisterNextActivity.class);
                    intent.putExtra("requestId", result1.getResultValue1());
                    intent.putExtra("accountNo", activity.accountNo);
                    activity.startActivity(intent);
                    // Finishing after the launch removes this screen from the back stack, so back
                    // from the next screen does not return to code entry.
                    activity.finish();
                } else {
                    // 错误消息处理
                    if ("D0000031".equals(result1.getStatus())) {
    				    // Nothing is shown when the error count is empty. Otherwise remaining
    				    // tries are codeLength minus the server's error count, so codeLength 5 and
    				    // pwdErrorNum "2" give 3 in the err_times text. The count must be a
    				    // decimal integer string or Integer.valueOf throws.
    				    if (!StringUtil.isEmpty(result1.getPwdErrorNum())) {
    				        int errorNum = activity.codeLength - Integer.valueOf(result1.getPwdErrorNum());
    				        String error = String.format(activity.getString("R.string.err_times"), String.valueOf(errorNum));
    				        activity.showToast(error);
    				    }
    				} else if("B000100".equals(result1.getStatus())){
    				    // This status always shows the err_s text with "2" filled in.
    				    String error = String.format(activity.getString("R.string.err_s"), "2");
                        activity.showToast(error);
                    } else {
                        // Any other status is mapped to a message from its code and remark.
                        activity.showToast(activity.findErrorBycode(result1.getStatus(), result1.getRemark(), activity.context));
                    }
                }
            }
            break;
            
        case 1003:
            NewRegisterCodeActivity.closeFrameDialog();
            String exName1 = (String) msg.obj;
            AppUtils.logWarn("exName=" + exName1);
            activity.showNetError(exName1);
            break;

		default:
			break;
		}
	}
}
