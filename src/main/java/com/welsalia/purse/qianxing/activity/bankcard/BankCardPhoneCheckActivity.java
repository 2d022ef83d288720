/*
 * Confirms a withholding bank card by an SMS code sent to the phone number the caller passes in
 * the phoneNumber extra. The send-code button requests a code for that number, with a 60-second
 * SendCodeTimer on the button. The code field is watched by ValidateCodeWatcher. The next button,
 * when nextEnabled is set, sets submitting and fetches a token for SubmitWithholdingRequest.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

public class BankCardPhoneCheckActivity extends BaseActivity {

	private TextView phoneNumberTextView;
	private Button sendCodeButton, nextButton;
	EditText validateCodeEditText;
	private String phoneNumber;

	private int countdownSeconds = 0;
	boolean submitting = false;
	boolean nextEnabled = false;

	@Override
	protected void findViews() {
		super.findViews();
		validateCodeEditText = (EditText) findView("editTextValidateCode");
		sendCodeButton = (Button) findView("sendCodeButton");
		nextButton = (Button) findView("buttonNextStep");
		phoneNumberTextView = (TextView) findView("phoneNumberTextView");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == sendCodeButton) {
			sendSmsCode();
		} else if (v == nextButton && nextEnabled) {
				submit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
		phoneNumberTextView.setText("银行预留手机号:  " + phoneNumber);
		validateCodeEditText.addTextChangedListener(new ValidateCodeWatcher(this));
	}

	/**
	 * Reads nextEnabled as already set rather than checking the field itself; the button shows as
	 * active only while it is enabled and not submitting.
	 */
	final void updateNextButton() {
		if (nextEnabled && !submitting) {
			nextButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_blue2"));
		} else {
			nextButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_gray2"));
		}
	}


	private void submit() {
		submitting = true;
		updateNextButton();
		CommonHelper.getInstance().getTokenForRequest(
				BankCardPhoneCheckActivity.this,
				new SubmitWithholdingRequest(this));
	}


	// 点击获取短信验证码时调用方法
	private void sendSmsCode() {
		// The number is sent as the extra was received, with no trimming or space stripping; the
		// timer runs 60000 ms with 1000 ms ticks.
		CommonHelper.getInstance().sendEncryptedMobileCode(phoneNumber,
				"https://mobile.wallet.example/getWithholdingSmsCode.htm",
				new SendCodeTimer(60 * 1000, 1000, this,
						sendCodeButton), this, application.getUserInfo().getdKey());
	}

}
