/*
 * Reacts to the send-SMS request for the SMS-code screen. On success it starts the countdown timer
 * and reveals the tips text. On an exception, an error status or an unparsable response it returns
 * the send button to a usable state, and for an error status it also shows a toast.
 */
package com.welsalia.purse.activity.register;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class SendSmsCallback implements CallbackListener {
	
    final NewRegisterCodeActivity activity;
	
    private final SmsCodeTimer callback;
	
	private final Context context;
	
	private final TextView textView;
	
	SendSmsCallback(NewRegisterCodeActivity activity, SmsCodeTimer callback, Context context, TextView textView){
	    this.activity=activity;
	    this.callback=callback;
	    this.context=context;
	    this.textView=textView;
	}

	@Override
	public void onError(Exception e) {
		// 修改发送按钮状态,允许再次发送
		callback.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(callback.getButton());

	}

	@Override
	public void onSuccess(String jsonStr) {
		// A null parse result restores the button so another code can be requested.
		ResultCode result = ResultCode.parseJson(jsonStr);
		 if (result != null) {
		        if (!ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
		            activity.showToastByEcode(result.getStatus(), result.getRemark(), context);
		            // 修改发送按钮状态,允许再次发送
			        callback.getButton().setTag(true);
			        CommonHelper.getInstance().restoreButtonState(callback.getButton());
		        } else {
		            // 已发送
		            if (callback != null) {
					     // The countdown starts only after the server reports success; the click
					     // listener only builds the timer.
					     callback.start();
					     // 显示文字
					     textView.setVisibility(View.VISIBLE);
		            }
		        }
		    } else {
		        callback.getButton().setTag(true);
		        CommonHelper.getInstance().restoreButtonState(callback.getButton());
		    }
		
		
	}
}
