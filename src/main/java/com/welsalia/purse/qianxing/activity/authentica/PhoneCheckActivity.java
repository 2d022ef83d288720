/*
 * Collects a phone number and an SMS code to complete identity approval. Text changes on both
 * fields re-run updateNextButton, which enables the next step only when both fields are filled and
 * no submission is in flight. Pressing next sets submitting and fetches a request token;
 * ApproveSubmitCallback then posts the code to an endpoint chosen by
 * AuthenticateActivity.authType. The send-code button requests an SMS for the typed number, and a
 * 60-second CountdownTask starts as soon as the screen opens.
 */
package com.welsalia.purse.qianxing.activity.authentica;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.qianxing.activity.AuthenticateActivity;
import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

public class PhoneCheckActivity extends BaseActivity implements TextWatcher {

	private Button nextButton;
	Button sendCodeButton;
	private TextView authenticModeTextView, cardInfoTextView;
	private ClearEditText cardNumberEditText;
	EditText validateCodeEditText;
	private boolean nextEnabled = false;
	private String cardNumber;
	private String cardType;
	
	/**
	 * Called from text changes, from submit and from the result handler. The nextEnabled it
	 * computes is what onClick checks, so the button colour and clickability are set together.
	 */
	final void updateNextButton() {
		nextEnabled = !(TextUtils2.isEmpty(cardNumberEditText.getText()
				.toString()) || TextUtils2.isEmpty(validateCodeEditText
				.getText().toString())) && !submitting;
		if (nextEnabled) {
			nextButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_blue2"));
		} else {
			nextButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_gray2"));
		}
	}
	
	
	
	/**
	 * Set by submit and cleared by ApproveResultHandler on both success and error; while it is
	 * true the next button stays disabled.
	 */
	boolean submitting = false;

	/**
	 * Written by ApproveSubmitCallback just before each request.
	 */
	String submitUrl = null;

	private void submit() {
		submitting = true;
		updateNextButton();
		CommonHelper.getInstance().getTokenForRequest(this, new ApproveSubmitCallback(this));
	}

	@Override
	protected void findViews() {
		super.findViews();
		authenticModeTextView = (TextView) findView("authenticModeTextView");
		cardNumberEditText = (ClearEditText) findView("editTextCardNumber");
		validateCodeEditText = (EditText) findView("editTextValidateCode");
		sendCodeButton = (Button) findView("sendCodeButton");
		authenticModeTextView = (TextView) findView("authenticModeTextView");
		nextButton = (Button) findView("buttonNextStep");
		cardInfoTextView = (TextView) findView("textViewCardInformation");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
	}

	private boolean isPhoneCodeValid() {
		return true;
	}

	
	
	/**
	 * Static, so CountdownTask can write it from its background thread; it is shared by every
	 * instance of this screen.
	 */
	static int countdownSeconds = 0;

	@SuppressLint("NewApi")
	private void startCountdown() {

		new CountdownTask(this).execute(60);
	}

	// 点击获取短信验证码时调用方法
	private void sendSmsCode() {
		String url = null;
		if (AuthenticateActivity.authType == 1) {
			url = "getApproveSmsCode.htm";
		}
		if (AuthenticateActivity.authType == 2) {
			url = "/appMobileByAccount.htm";
		}
		// The url is chosen before this check, so an empty or blank number only shows a toast and
		// sends nothing. Spaces are stripped before sending, so "138 0013 8000" becomes
		// "13800138000".
		if (TextUtils2
				.isEmpty(cardNumberEditText.getText().toString().trim())) {
			showToast("请输入手机号");
		} else {
			CommonHelper
					.getInstance()
					.sendEncryptedMobileCode(
							cardNumberEditText.getText().toString().trim()
									.replaceAll(" ", ""),
							"https://mobile.wallet.example/" + url,
							new SendCodeTimer(60 * 1000, 1000,
									this, sendCodeButton), this,
							application.getUserInfo().getdKey());
		}

	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		cardNumber = intent.getStringExtra("cardNumber");
		cardType = intent.getStringExtra("cardType");
		// Shows the card passed in by the caller as number(type).
		cardInfoTextView.setText(cardNumber + "(" + cardType + ")");
		validateCodeEditText.addTextChangedListener(this);
		cardNumberEditText.addTextChangedListener(this);
		findView("view1").setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		findView("view2").setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if (AuthenticateActivity.authType == 2) {
			authenticModeTextView.setText("银行卡账号校验认证");
		}
		cardNumberEditText.formatEnabled = true;
		cardNumberEditText.splitFirstGroup = true;
		// The countdown starts when the screen opens, before any send-code tap, from 60 seconds.
		startCountdown();
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateNextButton();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == sendCodeButton) {
			sendSmsCode();
		} else if (v == nextButton && nextEnabled) {
			if (!isPhoneCodeValid()) {
				showToast("手机校验码不正确");
			} else {
				submit();
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
