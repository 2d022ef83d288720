/*
 * First step of changing the bound phone number. The user enters an SMS code and the payment
 * password, and both are sent with a server token to the old-mobile check. The window is marked
 * secure, the password field is paired with a SafeKeyboard, and a Timer schedules a keyboard task
 * 100 ms after resume. onCreate reads bindMobile from the intent before initViews, which displays
 * it, requests the token and attaches one text watcher to both inputs. commitChange reads the
 * token field at submit time, and updateSureButton enables the confirm button only when both
 * fields have text.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ChangePhoneActivity extends BaseActivity {
	Context					context;
	int						codeLength		= 6;
	Handler					handler			= new ChangePhoneHandler(this);
	ClearEditText			verifyCodeEdit;
	SafeEditText			payPwdEdit;
	Button					sendSmsButton;
	private Button			findPwdButton;
	private ImageView		backImage;
	private LinearLayout	contentLayout;
	private TextView		titleText;
	private TextView		bindMobileText;
	private SafeKeyboard	keyboard;
	private Timer			keyboardTimer;

	private HttpRequester	requester;
	private String			bindMobile;
	private Button			sureButton;
	TextView				tipsText;
	/**
	 * This is 60 * 1000 = 60000 ms, that is, sixty seconds.
	 */
	private int				countdownMillis	= 60 * 1000;
	private int				intervalMillis	= 1000;
	String					token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = ChangePhoneActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_changephone"));
		requester = new HttpRequester(this);
		application.addActivity(this);
		// FLAG_SECURE stops screenshots and screen recording of this window while the password is
		// entered.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		if (null != getIntent()) {
			// bindMobile is read before initViews because initViews puts it straight into
			// bindMobileText.
			bindMobile = getIntent().getStringExtra("bindMobile");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling discards any pending keyboard task, so it cannot fire after the activity is
		// gone.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The delayed keyboard task is scheduled on every resume, but only while the password
		// field can take focus.
		if (payPwdEdit.isFocusable()) {
			startCountdown();
		}
	}

	TextWatcher	textWatcher	= new ChangePhoneTextWatcher(this);

	private void initViews() {
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		findPwdButton = (Button) findViewById(Resource.getResId(context, "R.id.findPwd"));
		bindMobileText = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvChangePhone_bind_mobile"));
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(context,
				"R.id.edtChangePhone_VerifyCode"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtChangePhone_PayPwd"));
		sendSmsButton = (Button) findViewById(Resource.getResId(context, "R.id.sendSms"));
		tipsText = (TextView) findViewById(getById("R.id.tips"));
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.llyChangePhone_content"));
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context,
				"R.id.llyChangePhone_keypad"));
		sendSmsButton.setOnClickListener(clickListener);
		findPwdButton.setOnClickListener(clickListener);
		sureButton = (Button) findViewById(getById("R.id.sure"));
		sureButton.setOnClickListener(clickListener);
		setLayoutParams(sureButton);
		// Called once at setup, so the confirm button starts disabled while both fields are empty.
		updateSureButton();
		backImage = (ImageView) findViewById(getById("R.id.ibBack"));
		backImage.setOnClickListener(new ChangePhoneCloseClickListener(this));
		// The keyboard and the password field are bound in both directions, and the content layout
		// is passed in as well.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);
		bindMobileText.setText(bindMobile);
		titleText.setText(getResources().getString(
				Resource.getResId(context, "R.string.changephone_title")));
		// The token request is sent before the text watchers are attached.
		requestToken();
		payPwdEdit.addTextChangedListener(textWatcher);
		verifyCodeEdit.addTextChangedListener(textWatcher);
	}

	private View.OnClickListener	clickListener	= new ChangePhoneClickListener(this);

	/**
	 * 请求TOKEN
	 */
	final void requestToken() {
		// This uses the base-class network flag without refreshing it, and unlike commitChange it
		// opens no loading dialog.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			RequestParams params = new RequestParams();
			params.addParam("reqData", "0");
			// The request sends reqData "0" to the token endpoint, and the reply goes to
			// ChangePhoneVerifyCallback.
			requester.request("https://mobile.wallet.example/getToken.htm", params, new ChangePhoneVerifyCallback(this), true);
		}
	}

	final void commitChange() {
		// Connectivity is rechecked just before submitting, rather than trusting the value from
		// when the screen opened.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(
					this,
					getResources().getString(
							Resource.getResId(context, "R.string.content_committing")));
			Map<String,String> params = new HashMap<String,String>();
			params.put("token", this.token);
			params.put("verifyCode", this.verifyCodeEdit.getText().toString().trim());
			// The trimmed password passes through CryptoUtils.md5 before it goes into the map, so
			// the typed text itself is not placed in the request.
			params.put("paymentPwd",
					CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", params);
			requester.request("https://mobile.wallet.example/checkOldMobile.htm", requestParams, new ChangePhonePayCallback(this),
					true);
		}
	}

	/**
	 * 输入检查
	 * @return boolean
	 */
	final boolean checkInput() {
		// The code is checked before the password. The first empty field shows its toast and
		// returns false, and text made only of spaces counts as empty.
		String code = verifyCodeEdit.getText().toString().trim();
		String paypwd = payPwdEdit.getText().toString().trim();
		if (StringUtil.isEmpty(code)) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.transferbanksure_code_notnull_msgcode")));
			return false;
		} else if (StringUtil.isEmpty(paypwd)) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.transferbanksure_code_notnull_paypwd")));
			return false;
		} else {
			return true;
		}
	}

	public void updateSureButton() {
		// newMobile holds the payment-password field's text. The button gets the red background
		// and is enabled only when both it and the code are non-empty; otherwise it takes
		// buttonbg_round1 and is disabled.
		String newMobile = payPwdEdit.getText().toString();
		String verifyCode = verifyCodeEdit.getText().toString();
		if (StringUtil.isEmpty(newMobile) || StringUtil.isEmpty(verifyCode)) {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}
	}

	public void resendSms(String url, SmsCodeTimer timer, Context context, TextView verifyTextView) {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		// The button's tag is set to false and its state restored before the request is sent.
		// ChangePhoneCodeCallback then receives the timer, context and text view to act on the
		// reply.
		timer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
		new HttpRequester(context).requestWithCallback(url, params, new ChangePhoneCodeCallback(
				this, timer, context, verifyTextView), true, false, null);
	}

	/**
	 * 延时100ms后触发
	 */
	public void startCountdown() {
		// Any earlier timer is cancelled first, so repeated resumes leave at most one pending
		// task. A cancelled java.util.Timer cannot schedule again, which is why a new one is made.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		// HideKeyboardTask2 runs after 100 ms on the Timer's own background thread, not on the UI
		// thread.
		keyboardTimer.schedule(new HideKeyboardTask2(this), 100L);
	}

	/**
	 * 系统键盘返回时，隐藏
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the safe keyboard is showing, back only hides it and consumes the key. A second
		// press then reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShown()) {
			keyboard.hide();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
