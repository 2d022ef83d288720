/*
 * Last step of adding a bank card: collects an SMS verification code and a payment password, then
 * submits the binding. The password is typed through a SafeEditText linked both ways to a
 * SafeKeyboard inside the content layout. One watcher instance is attached to both fields, and the
 * public updateSubmitState turns the red submit button on only while both fields hold text. The
 * send-code button picks an SMS endpoint by fromWhere and starts a 60-second countdown. Submit
 * shows a loading dialog and fetches a token for AddBankCardSubmitCallback. The window is flagged
 * secure, and back first closes the custom keyboard if it is open.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.welsalia.purse.customcontrol.SlideSwitchView;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

public class AddBankCardSureActivity extends BaseActivity implements View.OnClickListener {
	HttpRequester requestHelper;
	Dialog loadingDialog;
	Context context;
	private Bundle extras = new Bundle();
	String fromWhere;// 从哪个页面来
	/**
	 * Starts empty but becomes null if the extras exist without a "zhb" key.
	 */
	String zhbCode = "";

	private ImageView backButton;
	private TextView titleView;
	/**
	 * Package-visible so the watcher and toggle listener built with this activity can reach it, as
	 * with verifyCodeEdit.
	 */
	SafeEditText payPwdEdit;// 支付密码
	private LinearLayout contentLayout;
	private SafeKeyboard keyboard;
	ClearEditText verifyCodeEdit;// 验证码
	private TextView verifyCodeDesView;// 验证码说明
	private Button sendCodeButton;// 发送验证码Button
	private SlideSwitchView slideSwitch;
	private TextView forgetPwdView;// 忘记支付密码textView
	private Button submitButton;// 提交按钮

	private void initViews() {
		// 以下三个控件添加关联
		contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));// 父容器
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtAddBankCard_PayPwd"));// 支付密码
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.addBankCard_keypad"));// safeKeyboard控件
		// 将safeEditText和safeKeyboard进行绑定
		payPwdEdit.setBindSafeKeyboard(keyboard);
		// The link is made in both directions, edit to keyboard and keyboard to edit, and the
		// keyboard also receives the parent container found first.
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.ct_verifyCode"));// 验证码
		sendCodeButton = (Button) findViewById(Resource.getResId(context, "R.id.btn_sendVerifyCode"));// 发送验证码按钮
		slideSwitch = (SlideSwitchView) findViewById(Resource.getResId(context, "R.id.mSlideSwitchView"));// 明文密文slideSwitch
		forgetPwdView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_ForgetPwd"));// 忘记支付密码
		verifyCodeDesView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_verifyCodeDes"));// 验证码说明
		submitButton = (Button) findViewById(getById("R.id.sure"));// 添加按钮
		
		// Same sizing as the other card screens: half the display width, 50dp high, a 25dp top
		// margin and 30 pixels at the bottom.
		LinearLayout.LayoutParams llyParams = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2, CommonHelper.dpToPx(context, 50.0F));
		llyParams.gravity = Gravity.CENTER_HORIZONTAL;
		llyParams.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		submitButton.setLayoutParams(llyParams);

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 设置TopBarTitle
		titleView.setText(getString("R.string.AddBankCard"));
		// The shared watcher already exists here, because field initializers run when the activity
		// is constructed, before onCreate calls initViews.
		payPwdEdit.addTextChangedListener(textWatcher);
		// With both fields empty at creation, the state update that follows leaves the button grey
		// and disabled.
		verifyCodeEdit.addTextChangedListener(textWatcher);
		// 验证码和支付密码均不为空时取消提交按钮的灰色效果
		updateSubmitState();
		// 明文密文切换逻辑
		slideSwitch.setOnChangeListener(new AddBankCardPasswordToggleListener(this));
	}

	/**
	 * One instance serves both fields, so any edit to either field re-evaluates the same combined
	 * condition.
	 */
	TextWatcher textWatcher = new SubmitStateWatcher(this);

	/**
	 * 绑卡url
	 */
	String submitUrl = "https://mobile.wallet.example/submitSettingCard.htm";

	/**
	 * 绑卡
	 */
	private void submit() {
		showFrameDialog(context, getString("R.string.content_loading"), false);
		// Only the token request is made here; AddBankCardSubmitCallback gets this activity and
		// carries out the rest.
		CommonHelper.getInstance().getTokenForRequest(context, new AddBankCardSubmitCallback(this));
	}

	/**
	 * 验证码和支付密码均不为空时取消提交按钮的灰色效果
	 */
	public void updateSubmitState() {
		// Both fields must be non-empty. For example, code "123456" with an empty password keeps
		// the button grey and disabled, and typing any password then turns it red and enabled.
		if (!StringUtil.isEmpty(verifyCodeEdit.getText().toString()) && !StringUtil.isEmpty(payPwdEdit.getText().toString())) {
			submitButton.setBackgroundResource(getById("R.drawable.background_red"));
			submitButton.setEnabled(true);
		} else {
			submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {// 顶部标题文本栏返回按钮点击事件
			finish();
		} else if (v.getId() == Resource.getResId(context, "R.id.btn_sendVerifyCode")) {// 发送验证码点击事件
			// Default SMS endpoint; the top-up flow swaps in a recharge-specific one below.
			String url = "https://mobile.wallet.example/getAddBankCardSmsCode.htm";
			if ("TopUpActivity".equals(fromWhere)) {
				url = "https://mobile.wallet.example/getAddBankCardSmsCodeForRecharge.htm";
			}
			// Counts down 60000 ms in 1000 ms ticks, 60 ticks in all. A new timer is built on each
			// click and passed to the helper together with the button and the code field.
			SmsCodeTimer smsCodeTimer = new SmsCodeTimer(60000L, 1000L, context, sendCodeButton, verifyCodeEdit);
			CommonHelper.getInstance().sendSmsCodeWithCountdown(url, smsCodeTimer, context, verifyCodeDesView);
		} else if (v.getId() == Resource.getResId(context, "R.id.tv_ForgetPwd")) {// 忘记支付密码点击事件
			Intent intent = new Intent(AddBankCardSureActivity.this, SearchPayPwdActivity.class);
			startActivity(intent);
		} else if (v.getId() == Resource.getResId(context, "R.id.sure")) {// 提交按钮点击事件
			submit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = AddBankCardSureActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_add_bankcard_sure"));
		application.addActivity(this);
		// 屏蔽快照
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		requestHelper = new HttpRequester(context);
		initViews();

		// 从哪个页面来
		if (getIntent().getExtras() != null) {
			extras = getIntent().getExtras();
			fromWhere = extras.getString("fromWhere");
			zhbCode = extras.getString("zhb");

			if ("TopUpActivity".equals(fromWhere)) {// 银行卡充值
				titleView.setText(getString("R.string.recharge"));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	// 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while the custom keyboard is showing; otherwise normal
		// back handling finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboard != null && keyboard.isShown()) {
				keyboard.hideKeyboard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 隐藏键盘
		if (payPwdEdit != null && payPwdEdit.isFocusable()) {
			// Runs on every resume, not only the first, whenever the password field can take
			// focus.
			AppUtils.hideKeyboardLater(payPwdEdit, context);
		}
	}
}
