/*
 * Completes the SMS code request started by NewBankAuthActivity.sendVerifyCode. On success the
 * countdown timer starts and the hint view is made visible. On a network error, an unparsable
 * reply or a non-success status, the button's tag is set back to true and restoreButtonState is
 * applied again, undoing the false tag set before sending. A server status that is not success is
 * also shown as a toast.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class SmsSendResponseHandler implements CallbackListener{
	
	final NewBankAuthActivity activity;
	private final SmsCodeTimer timer;
	private final Context context;
	private final TextView view;

	SmsSendResponseHandler(NewBankAuthActivity activity, SmsCodeTimer timer, Context context, TextView view) {
		this.activity = activity;
		this.timer = timer;
		this.context = context;
		this.view = view;
	}
	
	@Override
	public void onError(Exception e) {
		this.timer.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(this.timer.getButton());
	}
	
	@Override
	public void onSuccess(String result) {
		ResultCode code = ResultCode.parseJson(result);
		if(code != null){
			// Success means the status string equals ResultCode2.SUCCESS's code.
			if(!ResultCode2.SUCCESS.getCode().equals(code.getStatus())){
				this.activity.showToastByEcode(code.getStatus(), code.getRemark(), this.context);
				this.timer.getButton().setTag(true);
				CommonHelper.getInstance().restoreButtonState(this.timer.getButton());
			}else{
				if(this.timer != null){
					this.timer.start();
					this.view.setVisibility(View.VISIBLE);
				}
			}
		}else{
			this.timer.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(this.timer.getButton());
		}			
	}
}
