/*
 * Handles clicks on the SMS-code screen. Confirm validates the entered code and then submits it.
 * The send button requests a registration SMS, handing over a countdown timer bound to the send
 * button and code field.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;

class RegisterCodeClickListener implements View.OnClickListener {
	
    final NewRegisterCodeActivity activity;
    
    RegisterCodeClickListener(NewRegisterCodeActivity activity){
        this.activity=activity;
    }
	
    @Override
    public void onClick(View v) {
    	if (v.getId() == activity.getById("R.id.sure")) {
			if (activity.validateSmsCode()) {
				activity.checkSmsCode();
			}
		}else if(v.getId() == activity.getById("R.id.sendSms")){
    	    // Timer arguments are 60000 ms in total and 1000 ms per tick, which gives a 60-second
    	    // countdown in one-second steps.
    	    activity.setLanguage("https://mobile.wallet.example/getRegisterSmsVerify.htm", 
    	            new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendSmsButton, activity.smsCodeEdit),
    	            activity.context, activity.tipsView);
    	    
		}
    }

}
