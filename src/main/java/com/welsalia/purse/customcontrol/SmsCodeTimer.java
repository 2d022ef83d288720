/*
 * A countdown for an SMS verification code that also watches the SMS content provider through an
 * SmsContentObserver bound to a code EditText. Construction registers the observer and, unless the
 * showTips preference is false, shows a confirm dialog. That dialog's callback is
 * PermissionSettingCallback when MiuiUtil.isMiui() is true and NoRemindCallback otherwise. Each
 * tick shows the seconds left on a greyed, unclickable button; onFinish unregisters the observer
 * and re-enables the button.
 */
package com.welsalia.purse.customcontrol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.SmsContentObserver;
import com.welsalia.purse.util.MiuiUtil;
import com.welsalia.purse.util.PreferenceUtils;

/**
 * SmsCodeTimer类
 * 
 */
public class SmsCodeTimer extends CountDownTimer {
	private Context context;
	private Button button;
	SmsContentObserver smsObserver;

	public SmsCodeTimer(long millisInFuture, long countDownInterval,
			Context context, Button button, EditText et_code) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.button = button;
		// The context is cast to Activity, so this timer must be created with an Activity.
		smsObserver = new SmsContentObserver(new Handler(), (Activity) this.context, et_code);
		
		//注册监听短信数据库的变化
        context.getContentResolver().registerContentObserver(Uri.parse(
                "content://sms/"), true, smsObserver);
        
         
        
        // showTips defaults to true; NoRemindCallback is what sets it to false.
        if(PreferenceUtils.getBoolean2("", context, "showTips", true)) {
        	// 是否为小米系统
		    if(MiuiUtil.isMiui()){
		    	CommonHelper.showConfirmDialog(
		    			context,
		    			CommonHelper.getAppString("R.string.miui_qx_tips"),
		    			CommonHelper.getAppString("R.string.qx_left"),
		    			CommonHelper.getAppString("R.string.qx_open"), 
		    			null,
		    			new PermissionSettingCallback(this, context), 
		    			null
		    		);
		    } else {
		    	CommonHelper.showConfirmDialog(
		    			context,
		    			CommonHelper.getAppString("R.string.normal_qx_tips"),
		    			CommonHelper.getAppString("R.string.no_more"),
		    			CommonHelper.getAppString("R.string.qx_right"), 
		    			new NoRemindCallback(this, context),
		    			null ,
		    			null
		    			);
		    }
        }
	}

	public Button getButton() {
		return button;
	}

	@Override
	public void onFinish() {
		// The observer is unregistered only here; CountDownTimer.cancel does not call onFinish.
		context.getContentResolver().unregisterContentObserver(smsObserver);
		if (button != null) {
			button.setText(CommonHelper.getAppString("R.string.reSend"));
			button.setTextColor(Color.parseColor("#00AAE8"));
			button.setClickable(true);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (button != null) {
			// Example: 42300 ms left shows "42 " followed by the s string.
			button.setText((millisUntilFinished / 1000) + " "
					+ CommonHelper.getAppString("R.string.s"));
			button.setTextColor(Color.parseColor("#DCDCDC"));
			button.setClickable(false);
		}
	}
}
