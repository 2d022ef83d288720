/*
 * Collects what is needed to bind a withdrawal bank card and submits it. The intent supplies a
 * BankInfo under "BindInfo" and a "flag": flag 1 needs card number, payment password, phone, SMS
 * code and an accepted agreement, while flag 2 hides the SMS, phone and agreement sections and
 * needs only card and password. One BankCardTextWatcher instance listens on all four inputs, and
 * updateNextButton enables or greys out Next for the current flag. Clicks on Next and on send-code
 * first ask CommonHelper for a request token, using NextStepCallback or SendCodeCallback.
 * submitBankCard and requestSmsCode each take a token and post a request signed with the user's
 * dKey.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SlideSwitchView;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

/*
 * 提现绑定首页
 */
public class GetCashBankCardSureActivity extends BaseActivity implements
		View.OnClickListener {

	private SafeKeyboard safeKeyboard;

	private BankInfo bankInfo;
	private HttpRequester httpClient;

	/**
	 * 1 or 2 picks the card mode; it stays 0 when the extra is missing. With 0, updateNextButton
	 * changes nothing and submitBankCard sends only the common fields.
	 */
	private int flag;

	private LinearLayout smsLayout, protocolLayout, phoneLayout;

	private TextView forgetPwdView;
	private TextView protocolView, nameView;
	private View smsTipView;
	private ImageView backButton;
	private LinearLayout contentLayout;
	private ClearEditText bankCardEdit;
	ClearEditText smsCodeEdit, phoneEdit;
	SafeEditText payPwdEdit;
	/**
	 * A single instance is shared by the card, password, phone and SMS code fields.
	 */
	TextWatcher textWatcher = new BankCardTextWatcher(this);
	Button sendCodeButton;
	private Button nextButton;
	TextView phoneHintView;
	private TextView titleView;
	private SlideSwitchView slideSwitch;
	SmoothCheckBox protocolCheckBox; // 协议选项

	Context context;

	private void initViews() {
		/* 初始化bankcardSmsVerify.xml中的控件 */
		smsTipView = findViewById(getById("R.id.sms_siptines"));
		phoneLayout = (LinearLayout) findViewById(getById("R.id.phone_layout"));
		protocolLayout = (LinearLayout) findViewById(getById("R.id.lly_select_protocol"));
		smsLayout = (LinearLayout) findViewById(getById("R.id.sms_layout"));
		protocolCheckBox = (SmoothCheckBox) findViewById(getById("R.id.checkBox")); // 单选按钮
		protocolView = (TextView) findViewById(getById("R.id.tv_protocol")); // 协议
		sendCodeButton = (Button) findViewById(getById("R.id.btn_sendVerifyCode")); // 发送验证码
		smsCodeEdit = (ClearEditText) findViewById(getById("R.id.ed_verifyCode")); // 短信验证码输入
		phoneHintView = (TextView) findViewById(getById("R.id.tv_phoneSendHint")); // "验证码",提示短信至
		phoneEdit = (ClearEditText) findViewById(getById("R.id.ed_phone")); // 收验证码 手机号
		// 安全键盘
		contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.st_PayPwd")); // 支付密码输入框
		safeKeyboard = (SafeKeyboard) findViewById(Resource.getResId(context,
				"R.id.skb_keypad"));
		// The field and the keyboard are bound to each other, and the content layout is handed to
		// the keyboard.
		payPwdEdit.setBindSafeKeyboard(safeKeyboard);
		safeKeyboard.setBindedEditText(payPwdEdit);
		safeKeyboard.setBindedContentLayout(contentLayout);

		/* 初始化bankcardNext.xml中的控件 */
		backButton = (ImageView) findViewById(getById("R.id.ibBack")); // 返回
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title")); // 头部标题
		nameView = (TextView) findViewById(getById("R.id.tv_Name")); // 户名的值输入框
		bankCardEdit = (ClearEditText) findViewById(getById("R.id.ct_BankCardNo")); // 银行卡号
		// Formatted card and phone text can contain spaces, which is why every request builder
		// strips " " before sending these values.
		bankCardEdit.formatEnabled = true;
		phoneEdit.formatEnabled = true;
		phoneEdit.splitFirstGroup = true;
		slideSwitch = (SlideSwitchView) findViewById(Resource.getResId(context,
				"R.id.mSlideSwitchView")); // 余额自动转入理财余额开关
		forgetPwdView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_ForgetPwd")); // 忘记密码
		nextButton = (Button) findViewById(getById("R.id.btnNext"));
		setLayoutParams(nextButton);

		// The account name is shown read-only from the "userName" preference.
		nameView.setText(PreferenceUtils.getString(this, "userName")); // 用户名

		backButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		protocolView.setOnClickListener(this);

		// flag is still 0 here, because onCreate reads the intent only after initViews, so this
		// first call leaves the button as laid out.
		updateNextButton();

		bankCardEdit.addTextChangedListener(textWatcher);
		payPwdEdit.addTextChangedListener(textWatcher);
		phoneEdit.addTextChangedListener(textWatcher);
		smsCodeEdit.addTextChangedListener(textWatcher);
		slideSwitch.setOnChangeListener(new SlideSwitchListener(this));

		// The checkbox task runs 500 ms later on the checkbox's own message queue.
		protocolCheckBox.postDelayed(new CheckBoxDelayTask(this), 500);
		protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckedListener(this));
	}

	/**
	 * Builds the common fields first, then adds bank, province and city codes for flag 1, or
	 * routing number and addresses for flag 2. It then adds the card with spaces removed and the
	 * MD5 of the password, signs the map with dKey, and SubmitBankCallback takes the reply.
	 */
	final void submitBankCard(String token) {

		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("smsCode", smsCodeEdit.getText().toString().trim());
		// The phone number has spaces removed but is not trimmed; the card number is trimmed and
		// then stripped, so "6222 0200 1234" is sent as "622202001234".
		map.put("mobileNo", phoneEdit.getText().toString().replace(" ", ""));
		map.put("territoryFlag", bankInfo.getTerritoryFlag());
		map.put("bankName", bankInfo.getBankName());
		map.put("token", token);
		// 借记卡
		if (flag == 1) {
			map.put("bankCode", bankInfo.getBankCode());
			map.put("provinceCode", bankInfo.getProvinceCode());
			map.put("cityCode", bankInfo.getCityCode());
			// 港澳台
		} else if (flag == 2) {
			map.put("routerNumber", bankInfo.getRouterNumber());
			map.put("bankAddress", bankInfo.getBankAddress());
			map.put("receiptorAddress", bankInfo.getReceiptorAddress());

		}
		map.put("cardNo", bankCardEdit.getText().toString().trim()
				.replace(" ", ""));
		map.put("paymentPwd",
				CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
		params.addSignedParamWithKey("reqData", map, application.getUserInfo()
				.getdKey());

		httpClient.requestWithDialog(
				"https://mobile.wallet.example/setWithdrawBank.htm", params,
				new SubmitBankCallback(GetCashBankCardSureActivity.this),
				false, true, null);
	}

	/**
	 * Flag 1 needs all five: password, checked agreement, phone, card and SMS code. Flag 2 needs
	 * only password and card. The checks do not trim, so a lone space counts as filled.
	 */
	final void updateNextButton() {
		// 借记卡
		if (flag == 1) {
			if (payPwdEdit.getText().toString().isEmpty()
					|| !protocolCheckBox.isChecked()
					|| phoneEdit.getText().toString().isEmpty()
					|| bankCardEdit.getText().toString().isEmpty()
					|| smsCodeEdit.getText().toString().isEmpty()) {
				nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
				nextButton.setEnabled(false);
			} else {
				nextButton.setBackgroundResource(getById("R.drawable.background_red"));
				nextButton.setEnabled(true);
			}
			// 港澳台
		} else if (flag == 2) {
			if (payPwdEdit.getText().toString().isEmpty()
					|| bankCardEdit.getText().toString().isEmpty()) {
				nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
				nextButton.setEnabled(false);
			} else {
				nextButton.setBackgroundResource(getById("R.drawable.background_red"));
				nextButton.setEnabled(true);
			}
		}
	}

	private boolean checkCardLength() {
		// Spaces are removed before counting, so "1234 567" is 7 digits and is rejected with a
		// toast.
		if (bankCardEdit.getText().toString().trim().replace(" ", "").length() <8) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.bankcard_length_short")));
			return false;
		}

		return true;
	}

	public void requestSmsCode(String url, SmsCodeTimer timer, String token,
			View sendCodeButton) {
		// The button's tag is set to false and its state is restored before the request, and
		// VerifyCallback receives the timer and button so the reply can drive the countdown.
		timer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());

		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token); // 验证token
		map.put("cardNo", bankCardEdit.getText().toString().trim()
				.replace(" ", "")); // 卡号
		map.put("mobileNo", phoneEdit.getText().toString().replace(" ", "")); // 预留手机号
		// Only the token, card and phone are signed here; the card is stripped the same way as in
		// submitBankCard.
		params.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());

		httpClient.requestWithDialog(url, params, new VerifyCallback(
				GetCashBankCardSureActivity.this, timer, sendCodeButton), true,
				false, null);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			finish();
		} else if (v.getId() == Resource.getResId(context,
				"R.id.tv_ForgetPwd")) {
			startActivity(new Intent(GetCashBankCardSureActivity.this,
					SearchPayPwdActivity.class));
		} else if (v.getId() == Resource.getResId(context, "R.id.btnNext")) {
			// The length check runs before the loading dialog and the token request, so a short
			// card number never reaches the server.
			if (checkCardLength()) {
				showFrameDialog(context, getString("R.string.content_loading"));
				CommonHelper.getInstance().getTokenForRequest(context,
						new NextStepCallback(this));
			}
		} else if (v.getId() == getById("R.id.btn_sendVerifyCode")) {
			CommonHelper.getInstance().getTokenForRequest(context,
					new SendCodeCallback(this));
		} else if (v.getId() == getById("R.id.tv_protocol")) {

			// Opens the agreement page in the H5 view, using the link's own text as its title.
			toH5(protocolView.getText().toString().trim(),
					"https://mobile.wallet.example/getUserAgreement.htm");
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_forigenbankcardnext"));
		// FLAG_SECURE blocks screenshots and hides the contents in the recent-apps view while the
		// card and password are on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Created before initViews so the client exists before any click can send a request.
		httpClient = new HttpRequester(context);

		initViews();

		if (getIntent() != null) {
			bankInfo = (BankInfo) getIntent().getSerializableExtra("BindInfo");// 绑定银行卡信息
			// Defaults to 0 when the extra is absent, which selects neither layout branch below.
			flag = getIntent().getIntExtra("flag", 0);// 绑定银行卡标记

			// 借记卡
			if (flag == 1) {

				((TextView) findViewById(R.id.tvTop_Title))
						.setText(getStringById("R.string.CivilBankCard"));

				// 港澳台
			} else if (flag == 2) {

				((TextView) findViewById(R.id.tvTop_Title))
						.setText(getStringById("R.string.ForigenBankCard"));
				// Flag 2 hides exactly the sections that updateNextButton does not require in that
				// mode.
				smsTipView.setVisibility(View.GONE);
				smsLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.GONE);
				protocolLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Back first closes an open safe keyboard and consumes the key; otherwise control
			// falls through to the default case and normal back handling.
			if (safeKeyboard != null && safeKeyboard.isShown()) {
				safeKeyboard.hideKeyboard();
				return true;
			}
		default:
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the system keyboard from covering the screen when the password field has focus,
		// since input goes through the safe keyboard.
		if (payPwdEdit != null && payPwdEdit.isFocusable()) {
			AppUtils.hideKeyboardLater(payPwdEdit, context);
		}
	}
}
