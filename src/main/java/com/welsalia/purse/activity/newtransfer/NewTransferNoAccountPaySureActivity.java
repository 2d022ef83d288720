/*
 * Shows the transfer details checked on the previous screen and collects what payment needs: a
 * payment method, an SMS code and the payment password typed on a secure keyboard. The chosen
 * payment method lives in AppState rather than in this class, and most methods read it afresh.
 * openPayTypeSelector runs at creation and after a card rebind, and onResume refreshes how the
 * method is displayed. sendSmsCode and submitPayment each take a token and send a request signed
 * with the user's dKey. The SMS and pay buttons obtain tokens through CommonHelper and pass the
 * reply to callback classes built with this activity.
 */
package com.welsalia.purse.activity.newtransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 非会员转账——支付确认页面
 */
public class NewTransferNoAccountPaySureActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView backButton;
	private TextView titleText;
	private TextView nameText;
	private TextView phoneText;
	private TextView emailText;
	private TextView dateText;

	private LinearLayout emailLayout;
	private SafeEditText pwdEdit;
	private TextView amountText;
	// 支付方式栏
	private LinearLayout payTypeLayout;
	Button sureButton;
	Button sendSmsButton;
	ClearEditText smsCodeEdit;
	private TextView balanceText;
	private TextView payTypeText;
	
	// 安全键盘
	private SafeKeyboard keyboard;
	private LinearLayout contentLayout;
	private Button findPwdButton;
	private HttpRequester requester;
	/**
	 * Set once in onCreate from the bundle. showCheckInfo and checkBalance read it, so it must be
	 * set before either of them runs.
	 */
	NoAccountTransferCheckInfo checkInfo;
	TextView smsSuccessText;
	Bundle extras = new Bundle();

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			updateSubmitButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	
	/**
	 * Read by checkBalance and refreshPayType but never assigned in this class. While it is null,
	 * checkBalance skips the over-balance comparison.
	 */
	String balance;

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			finish();
		} else if (v.getId() == getById("R.id.sendSms")) {// 获取短信验证码
			// A card that needs rebinding sends the user to the rebind screen instead of
			// requesting a code.
			if (checkPayType()) {
				CommonHelper.getInstance().getTokenForButtonStyle(context, null, null, null, new PaySureSmsCallback(this));
			}

		} else if (v.getId() == getById("R.id.layout_payType")) {
			// Tapping the pay-type row does nothing once a method is already chosen.
			if (AppState.getPayType() == null) {
				openPayTypeSelector();
			}
		} else if (v.getId() == Resource.getResId(context, "R.id.sure")) {// 立即支付
			// The && short-circuits, so checkPayType, which may open the rebind screen, runs only
			// after the balance check passes.
			if (checkBalance() && checkPayType()) {
				showFrameDialog(context, getString("R.string.content_loading"), false);
				CommonHelper.getInstance().getTokenForButtonStyle(context, null, null, null, new PaySureCallback(this));
			}
		} else if (v.getId() == Resource.getResId(context, "R.id.findPwd")) {
			Intent intent = null;
			// A certIsFlag of "0" leads to the reset screen; any other value, including null,
			// leads to the search screen.
			if ("0".equals(application.getUserInfo().getCertIsFlag())) {
				intent = new Intent(context, ResetPayPwdActivity.class);
			} else {
				intent = new Intent(context, SearchPayPwdActivity.class);
			}
			startActivity(intent);
		}

	}

	// 校验余额
	private boolean checkBalance() {
		boolean flag = false;
		if (AppState.getPayType() != null) {
				// 余额支付时。报余额不足提示
				if (balance != null && "0".equals(AppState.getPayType().getPayType())
						&& Double.valueOf(checkInfo.getTransferAmount()) > Double.valueOf(balance)) {
					showToast(getString("R.string.transferforeign_tv_over_day_max_money"));
				} else {
					flag = true;
				}		
		} else {
			AppUtils.logVerbose("余额获取失败!");
			showToast(getString("R.string.notEnough"));
		}
		return flag;
	}

	private void initViews() {
		// Created here, so the field exists before any click can reach submitPayment.
		requester = new  HttpRequester(context);
		findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
		pwdEdit = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
		sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
		smsCodeEdit = (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		payTypeLayout = (LinearLayout) findViewById(getById("R.id.layout_payType"));
		balanceText = (TextView) findViewById(getById("R.id.tv_balance"));
		payTypeText = (TextView) findViewById(getById("R.id.tv_payType"));
		smsSuccessText = (TextView) findViewById(getById("R.id.tvSmsSuccess"));

		// 转账信息文本框
		nameText = (TextView) findViewById(Resource.getResId(context, "R.id.noaccount_name"));
		phoneText = (TextView) findViewById(Resource.getResId(context, "R.id.noaccount_phone"));
		emailText = (TextView) findViewById(Resource.getResId(context, "R.id.noaccount_email"));
		amountText = (TextView) findViewById(Resource.getResId(context, "R.id.noaccount_amount"));
		dateText = (TextView) findViewById(Resource.getResId(context, "R.id.noaccount_datetime"));

		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyPaySure_content"));
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.llyPaySure_keypad"));

		emailLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.noaccount_email_layout"));

		// Binds the password field and the keyboard to each other and gives the keyboard the
		// content layout before the listeners are attached.
		pwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(pwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		titleText.setText(getString("R.string.welsalia_noaccount_transfer"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		// 微调控件的大小和边距
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2, CommonHelper.dpToPx(context, 50.0F));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(params);
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		payTypeLayout.setOnClickListener(this);
		smsCodeEdit.addTextChangedListener(textWatcher);
		pwdEdit.addTextChangedListener(textWatcher);

		// Sets the initial disabled look, because the watcher only reacts to later edits.
		updateSubmitButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 564 with RESULT_OK clears the SMS code field; this class does not start
		// that request itself.
		if (requestCode==564 && resultCode == Activity.RESULT_OK) {
			smsCodeEdit.setText("");
		}else if(requestCode==801){
			// Request code 801 comes from checkPayType's rebind screen. The selector reopens
			// whatever the result code was.
			openPayTypeSelector();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transfer_noaccount_sure"));
		// 将该活动加入application
		application.addActivity(this);
		// 设置标志，禁止截屏和录屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Expects to be started with the bundle that NewTransferNoAccountActivity builds.
		// getExtras returns null when the intent carries no extras.
		extras = getIntent().getExtras();// 接收数据
		checkInfo = (NoAccountTransferCheckInfo) extras.getSerializable("checkInfo");// 获取实体类数据
		initViews();
		showCheckInfo();
		AppUtils.checkSignature(context, application);
		// Starts loading payment methods as soon as the screen opens.
		openPayTypeSelector();
	}

	// 显示校验过的信息
	private void showCheckInfo() {
		setTextValues(nameText, checkInfo.getReceicePersonName());
		StringUtil.setPhoneText(phoneText, checkInfo.getReceivePersonNo());
		// Hides the email row when there is no notify email. The previous screen sets one only
		// when email notification was on and the address was non-empty.
		if (!StringUtil.isEmpty(checkInfo.getNotifyEmail())) {
			setTextValues(emailText, checkInfo.getNotifyEmail());
		} else {
			emailLayout.setVisibility(View.GONE);
		}

		String amountStr = setValuePoint(checkInfo.getTransferAmount());
		setTextValues(amountText, amountStr);
		// Inserts the arrival date into the string resource through String.format.
		String dateStr = String.format(getResources().getString(Resource.getResId(context, "R.string.transfer_Non_Account_ComingTime")), checkInfo.getBackDate());
		setTextValues(dateText, dateStr);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	/**
	 * Enables payment only when both the SMS code and the password are non-empty.
	 */
	public void updateSubmitButton() {
		if (!StringUtil.isEmpty(smsCodeEdit.getText().toString())&&!StringUtil.isEmpty(pwdEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}

	// 非会员转账
	public void submitPayment(String token) {
		// With no method chosen it only shows a toast, so no request goes out without a payType.
		if (AppState.getPayType() == null) {
			showToast(getString("R.string.paytypeerr"));
		} else {
			Map<String, String> requestParamMap = new HashMap<String, String>();
			if (AppState.getPayType() != null) {
				String payType = AppState.getPayType().getPayType();
				requestParamMap.put("payType", payType);
				// memberBindId is added only for pay type "1"; other types send just payType.
				if ("1".equals(payType)) {
					requestParamMap.put("memberBindId", AppState.getPayType().getMemberBindId());
				}
			}
			requestParamMap.put("token", token);
			requestParamMap.put("smsCode", smsCodeEdit.getText().toString().trim());
			// The password is sent as the MD5 hash of the trimmed input, never as the typed text.
			requestParamMap.put("paymentPwd", CryptoUtils.md5(pwdEdit.getText().toString().trim()));
			RequestParams requestParams = new RequestParams();
			requestParams.addSignedParamWithKey("reqData", requestParamMap, application.getUserInfo().getdKey());
			// Issues the payment request while holding lockObject, which is inherited from
			// BaseActivity.
			synchronized (lockObject) {
				requester.requestWithCallback("https://mobile.wallet.example/noAccountTransferPayment.htm", requestParams, new PaySureResultCallback(this), false, false, null);
			}
		}
	}

	// 发送短信验证码
	public void sendSmsCode(String token, String smsUrl, SmsCodeTimer codeTimer) {
		// Tags the button false and restores its state before anything else. This happens even
		// when no method is chosen; in that case no request is sent and only the loading dialog is
		// closed.
		codeTimer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(codeTimer.getButton());
		RequestParams requestParams = new RequestParams();
		Map<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("token", token);
		if (AppState.getPayType() != null) {
			String payType = AppState.getPayType().getPayType();
			requestParamMap.put("payType", payType);
			if ("1".equals(payType)) {
				requestParamMap.put("memberBindId", AppState.getPayType().getMemberBindId());
			}
			requestParams.addSignedParamWithKey("reqData", requestParamMap, application.getUserInfo().getdKey());
			// A fresh local requester, separate from the field, carries the SMS request. codeTimer
			// is passed on to the result callback.
			HttpRequester requester = new HttpRequester(context);
			requester.requestWithCallback(smsUrl, requestParams, new PaySureSmsResultCallback(this, codeTimer), true, false, null);
		} else {
			closeFrameDialog();
		}

	}

	// 校验支付方式，需要重新绑卡时跳转绑卡页面
	public boolean checkPayType() {
		boolean flag = false;
		if (AppState.getPayType() == null) {
			showToast(getString("R.string.paytypeerr"));
		} else {
			// For a card (pay type "1") with cardFlag "011", "001" or "010", this opens
			// ReBindCardActivity for request code 801 and returns false, and onActivityResult then
			// reopens the selector. Other card flags and non-card methods pass.
			if ("1".equals(AppState.getPayType().getPayType()) && ("011".equals(AppState.getPayType().getCardFlag()) || "001".equals(AppState.getPayType().getCardFlag()) || "010".equals(AppState.getPayType().getCardFlag()))) {
				Intent intent=new Intent(context, ReBindCardActivity.class);
				intent.putExtra("memberBindId", AppState.getPayType().getMemberBindId());
				intent.putExtra("functionType", "dk"); 
				startActivityForResult(intent, 801);
			} else {
				flag = true;
			}
		}
		return flag;
	}

	public void refreshPayType() {
		if (AppState.getPayType() != null) {
			setTextValues(balanceText, balance);
			setTextValues(payTypeText, AppState.getPayType().getShowName());
			// The balance is visible only for the balance pay type "0".
			balanceText.setVisibility("0".equals(AppState.getPayType().getPayType()) ? View.VISIBLE : View.GONE);
		}
	}
	
	
	public void openPayTypeSelector() {
		// Delegates to CommonHelper.loadAppSession; PaySureTokenCallback receives the result.
		CommonHelper.getInstance().loadAppSession(context, new PaySureTokenCallback(this), true, true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the secure keyboard is visible, back only hides it and consumes the event, so a
		// second press is needed to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShown()) {
			keyboard.hideKeyboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes after super, so coming back from the selector or the rebind screen shows the
		// current method.
		refreshPayType();
	}
}
