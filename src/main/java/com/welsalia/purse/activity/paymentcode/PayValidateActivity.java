/*
 * Screen that checks the user before a payment-code payment, either by payment password or by SMS
 * code, depending on the needFlag intent extra. onCreate reads needFlag and requestId, binds the
 * secure keyboard, attaches text watchers to both fields and switches layouts; the finish button
 * starts greyed and unclickable. Submitting fetches a token that ValidateTokenListener uses to
 * post the password or SMS code together with requestId. Sending an SMS builds a 60-second
 * SmsCodeTimer and hands it through a token callback to the send request.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.CommonHelper;

import java.util.Timer;

/**
 * 付款码支付前的校验界面
 */
public class PayValidateActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout contentLayout;
	private Button cancelButton;
	/**
	 * Package-visible, unlike the other buttons; initViews greys its text and makes it
	 * unclickable.
	 */
	Button finishButton;
	private TextView validateTypeText;
	private TextView smsHintText;
	private LinearLayout pwdValidateLayout, smsValidateLayout, smsHintLayout;
	private Button findPwdButton;
	private Button sendSmsButton;
	private SafeKeyboard keyboard;
	
	/**
	 * Read by ValidateTokenListener and PayValidateHideKeyboardTask, which is why it is
	 * package-visible.
	 */
	SafeEditText pwdEditText;
	/**
	 * Read by ValidateTokenListener whenever needFlag is not "0".
	 */
	ClearEditText smsCodeEditText;

	/**
	 * Validation mode taken from the intent: "0" shows only the password layout and "1" shows only
	 * the SMS layouts; ValidateTokenListener sends an SMS code for any value other than "0",
	 * including null.
	 */
	String needFlag;
	/**
	 * The default "0" is overwritten in onCreate by the intent extra, which becomes null if the
	 * extra is missing; the value is posted unchanged with the validation request.
	 */
	String requestId = "0";
	
	/**
	 * Holds this activity and is set in onCreate; it is passed to dialogs, intents and requests,
	 * and the callbacks read it as activity.Context.
	 */
	Context Context;

	/**
	 * The pending delayed-hide timer; each hideKeyboardLater call replaces it and onDestroy
	 * cancels it.
	 */
	private Timer hideKeyboardTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 始终隐藏软键盘
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);	// 禁止截屏；禁止显示在最近使用的应用列表；
		Context = this;
		setContentView(getById("R.layout.activity_payvalidate"));
		// Pairs with removeActivity in onDestroy, so the application's activity list holds this
		// screen only while it lives.
		application.addActivity(this);

		// Without extras, needFlag stays null and updateViewsByFlag changes no layout.
		if (null != getIntent())
		{
			needFlag = getIntent().getStringExtra("needFlag");
			requestId = getIntent().getStringExtra("requestId");
		}

		initViews();
		updateViewsByFlag();
	}

	private void initViews()
	{
		contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));
		cancelButton = (Button) findViewById(getById("R.id.btn_cancle"));
		finishButton = (Button) findViewById(getById("R.id.btn_finish"));
		validateTypeText = (TextView) findViewById(getById("R.id.tv_validateType"));
		smsHintText = (TextView) findViewById(getById("R.id.tv_smsHint"));

		pwdValidateLayout = (LinearLayout) findViewById(getById("R.id.lly_pwdValidate"));
		smsValidateLayout = (LinearLayout) findViewById(getById("R.id.lly_smsValidate"));
		smsHintLayout = (LinearLayout) findViewById(getById("R.id.lly_smsHint"));

		pwdEditText = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
		findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
		smsCodeEditText = (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
		keyboard = (SafeKeyboard) findViewById(getById("R.id.keypad"));

		// 绑定安全键盘
		pwdEditText.setBindSafeKeyboard(keyboard);
		// The keyboard is linked back to the field and to the content layout, so the link works in
		// both directions before any input arrives.
		keyboard.setBindedEditText(pwdEditText);
		keyboard.setBindedContentLayout(contentLayout);
		
		cancelButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		
		// Submitting is disabled from the start; the watchers added below receive the activity and
		// can reach the package-visible finishButton.
		finishButton.setTextColor(Color.parseColor("#DCDCDC"));
		finishButton.setClickable(false);
		
		pwdEditText.addTextChangedListener(new PayValidateTextWatcherOne(this));
		smsCodeEditText.addTextChangedListener(new PayValidateTextWatcherTwo(this));
	}
	
	// 根据校验方式切换显示的布局
	private void updateViewsByFlag()
	{
		// For "0" only the SMS parts are hidden and the password layout stays as inflated; any
		// other value, including null, falls through both branches and leaves the layout
		// unchanged.
		if ("0".equals(needFlag))
		{
			smsValidateLayout.setVisibility(View.GONE);
			smsHintLayout.setVisibility(View.GONE);
		}
		else if ("1".equals(needFlag))
		{
			smsValidateLayout.setVisibility(View.VISIBLE);
			smsHintLayout.setVisibility(View.VISIBLE);
			pwdValidateLayout.setVisibility(View.GONE);
			validateTypeText.setText(getString("R.string.input_mobile_verfiy"));
			// The hint is blank until a successful send, after which SmsSendCallback fills it in.
			smsHintText.setText(""); 
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == getById("R.id.btn_cancle")) // 点击取消
		{
			finish();
		}
		else if (v.getId() == getById("R.id.btn_finish")) // 点击完成
		{
			submitValidate();
		}
		else if (v.getId() == getById("R.id.findPwd")) // 点击找回支付密码
		{
			// A certification flag of "0" leads to the reset screen; any other value leads to the
			// search screen.
			if ("0".equals(application.getUserInfo().getCertIsFlag()))
			{
				startActivity(new Intent(Context, ResetPayPwdActivity.class));
			}
			else
				startActivity(new Intent(Context, SearchPayPwdActivity.class));
		}
		else if (v.getId() == getById("R.id.sendSms")) // 点击发送短信
		{
			// 60 * 1000 ms in total with 1000 ms ticks gives a countdown of 60 one-second steps,
			// bound to the send button and the code field.
			SmsCodeTimer timer = new SmsCodeTimer(60 * 1000, 1000, Context,
					sendSmsButton, smsCodeEditText);
			startSendSms("https://mobile.zfbill.com/getPaymentCodeSmsCode.htm", timer, Context, smsHintText);
		}
	}
	
    /**
     * 提交验证密码或验证码
     */
    private void submitValidate()
    {
    	// PaymentPayCallback.onSuccess closes this waiting dialog once the server replies.
    	showFrameDialog(Context, getString("R.string.content_loading"), false);

		// The token from this call goes to ValidateTokenListener.onResult, which sends the actual
		// validation request.
		CommonHelper.getInstance().getTokenForButtonStyle(Context,
													null,
													null,
													null,
													new ValidateTokenListener(this));
    		
    }
    
    // 发送短信
    private void startSendSms(String url, SmsCodeTimer timer, Context context, TextView hintTextView)
    {
    	// Nothing is sent unless checkPhoneBound accepts the user's bound mobile; a null timer
    	// also stops the flow before any token is requested.
    	if (CommonHelper.getInstance().checkPhoneBound(application.getUserInfo().getBindMobile(), context))
        {
    		if (null == timer)
    			return;
    		
    		// The callback carries the timer, context, URL and hint view so that SmsSendCallback
    		// can later start the countdown and show the returned number.
    		CommonHelper.getInstance().getTokenWithCallback(context,
					new PayValidateTokenCallback(this, timer, context, url, hintTextView));
		}
    }
	
	// 延时隐藏键盘
	public void hideKeyboardLater()
	{
		// Cancelling the previous timer first means repeated calls leave only the latest 100 ms
		// hide pending.
		if (hideKeyboardTimer != null)
		{
			hideKeyboardTimer.cancel();
		}
		hideKeyboardTimer = new Timer();
		hideKeyboardTimer.schedule(new PayValidateHideKeyboardTask(this), 100);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels any pending hide so that the task cannot run against a destroyed window.
		if (hideKeyboardTimer != null)
		{
			hideKeyboardTimer.cancel();
			hideKeyboardTimer = null;
		}
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first Back press only closes the secure keyboard when it is showing and consumes the
		// key; only a later press reaches the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && keyboard != null && keyboard.isShown())
		{
			keyboard.hideKeyboard();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// While the password field is focusable, every resume schedules the delayed hide of the
		// system keyboard.
		if (pwdEditText.isFocusable())
		{
			hideKeyboardLater();
		}
	}

}
