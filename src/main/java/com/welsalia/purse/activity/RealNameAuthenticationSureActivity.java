/*
 * Final step of real-name verification: collects a payment password through a SafeEditText bound
 * to its on-screen SafeKeyboard, and an SMS code sent to the mobile number passed in as the
 * MobileNo extra. Sending the code goes through CommonHelper with an SmsCodeTimer that runs 60
 * seconds in 1-second ticks on the send button. Submitting first obtains a request token and then
 * continues in VerifySubmitTokenCallback. The window is marked FLAG_SECURE, and the back key
 * closes the keyboard before it closes the screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SlideSwitchView;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class RealNameAuthenticationSureActivity extends BaseActivity
		implements View.OnClickListener {

	private ImageView backButton;
	private LinearLayout contentLayout;
	SafeEditText payPwdEdit;
	private SafeKeyboard payKeyboard;
	private TextView titleView;
	ClearEditText verifyCodeEdit;
	private Button sendCodeButton;
	private SlideSwitchView agreementSwitch;
	private TextView forgetPwdView;
	private TextView verifyCodeDesView;
	Button finishButton;
	private String mobileNo;

	HttpRequester requester;
	String verifyToken;
	Handler messageHandler = new SureActivityHandler(this);
	
	/** Loading对话框 */
	Dialog loadingDialog;

	Context context;

	private void initViews() {

		contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.edtAddBankCard_PayPwd"));
		payKeyboard = (SafeKeyboard) findViewById(Resource.getResId(context,
				"R.id.addBankCard_keypad"));
		// The edit, keyboard and content layout are linked both ways before any listener is set,
		// so each side already knows its partner when input starts.
		payPwdEdit.setBindSafeKeyboard(payKeyboard);
		payKeyboard.setBindedEditText(payPwdEdit);
		payKeyboard.setBindedContentLayout(contentLayout);

		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));// 导航文件名称
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));// 导航返回按钮
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(context,
				"R.id.ct_verifyCode"));
		sendCodeButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btn_sendVerifyCode"));
		agreementSwitch = (SlideSwitchView) findViewById(Resource.getResId(
				context, "R.id.mSlideSwitchView"));
		forgetPwdView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_ForgetPwd"));
		verifyCodeDesView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_verifyCodeDes"));
		finishButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnFinish"));

		// 适应屏幕从密度
		setLayoutParams(finishButton);
		finishButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		titleView.setText(getString("R.string.userinfo_tv_realname_verify"));
		verifyCodeEdit

				.addTextChangedListener(new SureActivityNameWatcher(this));
		payPwdEdit
				.addTextChangedListener(new SureActivityIdWatcher(this));
		
		agreementSwitch
		.setOnChangeListener(new PasswordToggleListener(this));
	}

	/**
	 * 提交验证
	 */
	private void submitVerify() {

		// Verification is submitted only after a request token arrives; VerifySubmitTokenCallback
		// receives this activity to finish the work.
		CommonHelper.getInstance().getTokenForRequest(context,
				new VerifySubmitTokenCallback(this));

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) { // 窗口返回

			finish();
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btn_sendVerifyCode")) {// 获取验证码

			// A new timer is built on each tap, covering 60 * 1000 ms with a tick every 1000 ms
			// and tied to the send button and code field. The user's dKey and verifyCodeDesView
			// are passed along for the encrypted send.
			CommonHelper.getInstance().sendEncryptedVerifyCode(
					mobileNo,
					"https://mobile.payservice.example/appMobileByAccount.htm",
					new SmsCodeTimer(60 * 1000L, 1 * 1000L, context,
							sendCodeButton, verifyCodeEdit), context,
					application.getUserInfo().getdKey(), verifyCodeDesView);
		} else if (v.getId() == Resource.getResId(context,
				"R.id.tv_ForgetPwd")) {// 忘记密码
			Intent intent = new Intent(RealNameAuthenticationSureActivity.this,
					SearchPayPwdActivity.class);
			startActivity(intent);
		} else if (v.getId() == Resource.getResId(context, "R.id.btnFinish")) {// 提交按钮

			submitVerify();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;

		setContentView(Resource.getResId(context,
				"R.layout.activity_realnameauth_sure"));

		application.addActivity(this);

		// 防截屏
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);

		requester = new HttpRequester(context);

		initViews();// 初始化并监听相关控件

		// mobileNo is read after initViews, which is fine because it is used only when the
		// send-code button is tapped.
		if (getIntent() != null) {
			mobileNo = getIntent().getStringExtra("MobileNo");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		application.removeActivity(this);

		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While the safe keyboard is visible, back only hides it, and returning true consumes the
		// event, so a second back press is needed to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK && payKeyboard != null
				&& payKeyboard.isShown()) {

			payKeyboard.hideKeyboard();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume passes a focusable password field to AppUtils.hideKeyboardLater.
		if (payPwdEdit != null && payPwdEdit.isFocusable()) {
			AppUtils.hideKeyboardLater(payPwdEdit, context);
		}
	}

}
