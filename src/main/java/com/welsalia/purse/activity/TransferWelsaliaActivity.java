/*
 * Runs the screen that transfers money to another wallet account after the user gives a recipient,
 * an amount, an SMS verification code, a payment password typed on the in-app secure keyboard, and
 * an optional remark. onCreate takes the recipient, amount and request id from the launching
 * intent. initViews then binds the widgets, wires the listeners and fires two asynchronous
 * requests, one for fee and limit data and one for account data. validateInput reads chargeInfo
 * and dayMaxMoney, but this class never assigns them; they are package-visible so the separate
 * handler, listener and callback classes that receive this activity can reach them. onResume
 * resets commitState and asks for a fresh token before each visit.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.model.ChargeInfo;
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

/**
 * 转账到钱包帐号
 */
public class TransferWelsaliaActivity extends BaseActivity {

	private TextView titleText;// 标题
	EditText welsaliaNoEdit; // 收款帐号
	private EditText amountEdit; // 转账金额
	private EditText verifyCodeEdit; // 验证码
	private EditText remarkEdit; // 备注
	SafeEditText payPwdEdit; // 支付密码
	private TextView searchPwdText; // 找回支付密码
	/** 已用额度 */
	TextView hasMoneyText;
	/** 额度 */
	TextView remarkMoneyText;

	private Button sendCodeButton; // 获取验证码
	Button commitButton; // 提交按钮

	private LinearLayout contentLayout; // 安全控件键盘的父布局
	private SafeKeyboard keyboard;// 安全控件
	private Timer keyboardTimer;

	private HttpRequester networkClient;
	ChargeInfo chargeInfo;
	String token;
	private String accountNo; // 登录帐号
	String remark;
	SendCodeTimer countdownHelper; // 倒记时器
	/**
	 * A 60 000 ms countdown with 1 000 ms ticks is handed to SendCodeTimer together with the
	 * send-code button.
	 */
	private int countdownMillis = 60 * 1000;
	private int countdownInterval = 1000;
	int sendCount = 0; // 验证码发送的次数
	/**
	 * Starts at "0", so until it is replaced any positive amount fails the daily check in
	 * validateInput, because for example 5.0 > 0.0.
	 */
	String dayMaxMoney = "0"; // 每天转账最大金额

	private String welsaliaNo;
	private String amountMoney;// 转账金额
	private String requestId;

	int maxPayPwdLength = 6; // 安全控件密码的有效长度
	/**
	 * commit skips its progress dialog while this is 1, and onResume sets it back to 0.
	 */
	int commitState = 0; // 0:初始化；1:已确定提交

	/**
	 * The lock is static, so one object is shared by every instance of this activity, and commit's
	 * request is issued while holding it.
	 */
	private static Object lock = new Object(); // 同步锁
	Dialog dialog; // 提示框

	Context context;

	/**
	 * The handler is built with a reference to this activity, so it can reach the package-visible
	 * fields.
	 */
	Handler handler = new TransferWelsaliaHandler(this);

	/**
	 * 监听器
	 */
	private View.OnClickListener clickListener = new TransferWelsaliaClickListener(this);
	/**
	 * This listener is attached only to the recipient field.
	 */
	private View.OnFocusChangeListener focusListener = new FocusLostListener(this);

	private void initViews() {

		titleText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTop_Title"));

		welsaliaNoEdit = (EditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_welsalia_no"));
		amountEdit = (EditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_Amount"));
		setPricePoint(amountEdit);
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_PayPwd"));
		remarkEdit = (EditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_remark"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_VerifyCode"));
		hasMoneyText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTransferWelsalia_HasMoney"));
		remarkMoneyText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTransferWelsalia_RemarkMoney"));
		searchPwdText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTransferWelsalia_SearchPwd"));
		sendCodeButton = (Button) findViewById(Resource.getResId(this, "R.id.btnTransferWelsalia_SendMsg"));
		commitButton = (Button) findViewById(Resource.getResId(this, "R.id.btnTransferWelsalia_Commit"));

		contentLayout = (LinearLayout) findViewById(Resource.getResId(this, "R.id.llyTransferWelsalia_content"));
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(this, "R.id.llyTransferWelsalia_keypad"));

		titleText.setText(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_title")));
		searchPwdText.setText(Html.fromHtml("<u>" + getResources().getString(Resource.getResId(this, "R.string.transferbanksure_tv_searchpwd")) + "</u>"));
		commitButton.setOnClickListener(clickListener);
		searchPwdText.setOnClickListener(clickListener);
		sendCodeButton.setOnClickListener(clickListener);
		welsaliaNoEdit.setOnFocusChangeListener(focusListener);

		// The password field and the keyboard are bound to each other, and the keyboard also gets
		// the content layout it sits under.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);
		// Must come after sendCodeButton is found, because the timer is built around that button.
		countdownHelper = new SendCodeTimer(countdownMillis, countdownInterval, this, sendCodeButton);

		// 刷新界面上的标签
		this.loadChargeInfo();
		// Both loaders test the inherited isNetworkAvailable flag as it stands and do not re-query
		// the network, unlike checkMember and showConfirmDialog.
		this.loadAccountInfo();
		welsaliaNoEdit.setText(welsaliaNo);
		amountEdit.setText(amountMoney);

	}

	/**
	 * 向服务器请求获取转账费用及限额
	 */
	private void loadChargeInfo() {
		// When the flag reports no network, only a toast is shown and the fee and limit data is
		// never requested.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.net_no")));
		} else {
			// The loading dialog is shown before the asynchronous request, and ChargeInfoCallback2
			// gets the reply.
			showFrameDialog(this, getResources().getString(Resource.getResId(this, "R.string.content_loading")));
			Map<String,Object> reqData = new HashMap<String, Object>();
			//传参  tranferType:类型
			reqData.put("tranferType", "4");
			RequestParams params = new RequestParams();
			params.putMap("reqData", reqData);
			networkClient.requestAsync("https://mobile.wallet.example/getChargeAndLimit.htm", params,new ChargeInfoCallback2(this), true, true);
		}
	}

	/**
	 * 向服务器拉取帐号信息
	 */
	private void loadAccountInfo() {
		if (!isNetworkAvailable) {
			showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			RequestParams params = new RequestParams();
			// Unlike the other requests, reqData here is the plain string "0" rather than a map.
			params.putString("reqData", "0");
			networkClient.requestAsync("https://mobile.wallet.example/userAccountInfo.htm", params,new BalanceCallback3(this), true, true);
		}
	}

	/**
	 * 向服务器检验收款帐号是否注册
	 */
	final void checkMember() {
		// The recipient text is trimmed. Blank input returns silently with no toast, so leaving
		// the field empty sends no lookup.
		String welsaliaNo = welsaliaNoEdit.getText().toString().trim();
		if (StringUtil.isEmpty(welsaliaNo)) {
			return;
		} 
		else if (StringUtil.hasIllegalChars(welsaliaNo)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_input_dinpayno")) + getResources().getString(Resource.getResId(this, "R.string.input_content_lawless")));
			return;
		} else {
			// The network flag is refreshed here before the lookup, and the shared field is
			// updated for later readers.
			isNetworkAvailable = AppUtils.isNetworkAvailable(this);
			if (!isNetworkAvailable) {
				showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			} else {
				Map<String,Object> reqData = new HashMap<String, Object>();
				// 传参:
				reqData.put("accountNo", welsaliaNoEdit.getText().toString().trim());

				RequestParams params = new RequestParams();
				params.putMap("reqData", reqData);
				// This goes through request rather than requestAsync, and UserNameCallback handles
				// the reply.
				networkClient.request("https://mobile.wallet.example/checkMember.htm", params,new UserNameCallback(this), true);
			}
		} 

	}

	/**
	 * 提示用户确认转账
	 */
	final void showConfirmDialog() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.net_no")));
		} 
		else {
			// The message is built from the untrimmed amount and recipient text, so stray spaces
			// show in the prompt. The dialog is kept in a field so that other classes can dismiss
			// it.
			dialog = showDialog(this, String.format(getResources().getString(Resource.getResId(this, "R.string.transfer_to_account")), amountEdit.getText().toString(), welsaliaNoEdit.getText().toString()), "",
					getResources().getString(Resource.getResId(this, "R.string.app_sure")), getResources().getString(Resource.getResId(this, "R.string.app_cancle")),
					new DialogDismissRetryListener(this),null,true);
		} 
	}

	/**
	 * Runs the checks in a fixed order; the first failure shows one toast and returns false.
	 * Example: amount "50" with dayMaxMoney "100", minimum 1 and maximum 20 passes the daily
	 * check, then fails at the per-transfer maximum.
	 */
	final boolean validateInput() {
		String welsaliaNo = welsaliaNoEdit.getText().toString().trim();
		String amountMoney = amountEdit.getText().toString().trim();
		String payPwd = payPwdEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();

		// The fee and limit data must have arrived first, because the bounds below come from it.
		if (chargeInfo == null) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.message_error")));
			return false;
		}
		if (StringUtil.isEmpty(welsaliaNo)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_input_dinpayno")) + getResources().getString(Resource.getResId(this, "R.string.no_null")));
			return false;
		}
		if (StringUtil.hasIllegalChars(welsaliaNo)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_input_dinpayno")) + getResources().getString(Resource.getResId(this, "R.string.input_content_lawless")));
			return false;
		}
		// accountNo is the logged-in account read in onCreate, so a transfer to oneself is refused
		// and focus returns to the recipient field.
		if (welsaliaNo.equals(accountNo)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.check_accountno_oneself")));
			welsaliaNoEdit.requestFocus();
			return false;
		}
		if (StringUtil.isEmpty(amountMoney)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferbanknext_input_amount")) + getResources().getString(Resource.getResId(this, "R.string.no_null")));
			return false;
		}
		if (!StringUtil.isValidAmount(amountMoney)) { // 判断转账金额
			showToast(getResources().getString(Resource.getResId(this, "R.string.input_amount_error")));
			return false;
		}
		// Double.valueOf runs only after isValidAmount has accepted the text.
		double amount = Double.valueOf(amountMoney);
		double maxMoney = chargeInfo.getMaxMoney();
		double minMoney = chargeInfo.getMinMoney();
		// Zero amounts such as "0.00" are rejected here, before any limit is compared.
		if (amount <= 0) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_less_zero")));
			return false;
		}
		// A null dayMaxMoney skips the daily check; otherwise it must parse as a double.
		if (dayMaxMoney != null && amount > Double.valueOf(dayMaxMoney)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferforeign_tv_over_day_max_money")));
			return false;
		}
		if (amount < minMoney) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_less_once_money")));
			return false;
		}
		if (amount > maxMoney) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_more_once_money")));
			return false;
		}
		if (StringUtil.isEmpty(verifyCode)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferbanksure_code_notnull_msgcode")));
			return false;
		}
		if (StringUtil.isEmpty(payPwd)) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferbanksure_code_notnull_paypwd")));
			return false;
		}

		// The remark is optional and is only checked for illegal characters when it is not empty.
		if (!StringUtil.isEmpty(remark)) {
			if ((StringUtil.hasIllegalChars(remark))) {
				showToast(getResources().getString(Resource.getResId(this, "R.string.getcash_input_remark_des")) + getResources().getString(Resource.getResId(this, "R.string.input_content_lawless")));
				return false;
			}
		}

		return true;
	}

	// 提交
	public void commit() {
		// With commitState already 1 the "committing" dialog is skipped.
		if (commitState != 1) { // 1:已确定提交
			String text = getResources().getString(Resource.getResId(this, "R.string.content_committing"));
			showFrameDialogs(this, text, false);
		}
		// The payload takes the current token field, the trimmed field values, and the payment
		// password as the MD5 of its trimmed text rather than the text itself.
		Map<String,Object> reqData = new HashMap<String, Object>();
		// 传参:
		reqData.put("token", token);
		//收款人
		reqData.put("accountNo", welsaliaNoEdit.getText().toString().trim());
		//金额
		reqData.put("amount", amountEdit.getText().toString().trim());
		//支付密码
		reqData.put("paymentPwd", CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
		//验证码
		reqData.put("verifyCode", verifyCodeEdit.getText().toString().trim());
		//备注
		reqData.put("remark",remarkEdit.getText().toString().trim());

		RequestParams params = new RequestParams();
		// The whole map is encrypted with the logged-in user's dKey before it is sent.
		params.putEncrypted("reqData", reqData, application.getUserInfo().getdKey());
		synchronized (lock) {
			networkClient.request("https://mobile.wallet.example/tranferToAccount.htm", params,new PayResultCallback(this), true);
		}
	}

	/**
	 * 刷新提交按钮 获取token值
	 */
	public void refreshVerifyCode(boolean isSendCode) {

		// The commit button, the isSendCode flag and a result listener bound to this activity are
		// passed to the shared token helper.
		CommonHelper.getInstance().getTokenForButton(context, commitButton,isSendCode,new TransferWelsaliaResultListener(this));
		
	}

	/**
	 * 延时 100 毫秒执行任务
	 */
	public void startCountdown() {
		// Any pending timer is cancelled first, so at most one delayed HideKeyboardTask5 is
		// waiting.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		// The task runs once, 100 ms later, on the Timer's own background thread.
		keyboardTimer.schedule(new HideKeyboardTask5(this), 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initViews, because loadAccountInfo resolves resources through
		// it.
		context = this;
		setContentView(Resource.getResId(this, "R.layout.activity_transferdinpay"));
		// 将activity加入列表
		application.addActivity(this);
		// 禁止截屏
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// The client must exist before initViews, because both loaders call it.
		networkClient = new HttpRequester(this);
		// getUserInfo must be non-null here, because the account number feeds the self-transfer
		// check.
		this.accountNo = application.getUserInfo().getAccountNo();
		AppUtils.checkSignature(context,application);
		if (getIntent() != null) {
			this.welsaliaNo = getIntent().getStringExtra("welsaliaNo");
			this.amountMoney = getIntent().getStringExtra("amountMoney");
			this.requestId = getIntent().getStringExtra("requestId");
		}
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A pending keyboard task is cancelled so it does not fire after the activity is gone.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the secure keyboard is shown, Back only hides it and consumes the event, so the
		// activity stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyboard != null) && keyboard.isShown()) {
			keyboard.hide();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		commitState = 0;
		refreshVerifyCode(true);
		// The delayed task is scheduled only when the password field is focusable.
		if (payPwdEdit.isFocusable()) {
			startCountdown();
		}
	}
}
