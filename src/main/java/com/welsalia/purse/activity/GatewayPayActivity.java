/*
 * Shows a gateway order passed in as a serialized GatewayInfo extra and lets the user pay it with
 * an SMS code and a payment password typed on an in-app safe keyboard. onCreate inflates the
 * layout, wires the views in initViews, reads the order, asks the server for account info and
 * fills the order fields. The pay button starts grey and disabled. onResume hands its state to
 * CommonHelper's token logic, and text watchers sit on the password and code fields. A pay click
 * runs checkInput, then submitPayment posts the token, SMS code and hashed password, signed with
 * the user's key, and SubmitPayCallback receives the reply.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.topup.TopUpActivity;
import com.welsalia.purse.bean.GatewayInfo;
import com.welsalia.purse.bean.GatewayPayResult;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关支付 activity
 */
public class GatewayPayActivity extends BaseActivity implements View.OnClickListener {
	private TextView topUpView, orderIdView, orderNameView, orderNoView,
			orderPriceView, titleView;
	SpannableString topUpText;
	EditText amountEdit;
	TextView balanceView;
	ClearEditText verifyCodeEdit;
	SafeEditText payPwdEdit;

	GatewayInfo gatewayInfo;
	GatewayPayResult payResult;

	/**
	 * minAmount is overwritten with the order amount in fillOrderInfo.
	 */
	String minAmount = "0", balance = "0";
	/**
	 * onResume asks for user info again only when this is false; onCreate already makes the first
	 * request.
	 */
	boolean firstLoad = true;
	Button payButton;
	Dialog authDialog;

	private SafeKeyboard safeKeyboard;

	private ImageButton backButton;
	private Button sendCodeButton;

	private SendCodeTimer smsTimer;

	/**
	 * The resend countdown runs 60000 ms in 1000 ms ticks, so the send button gets 60 ticks before
	 * it is released.
	 */
	private int countdownMillis = 60000, tickMillis = 1000;

	private LinearLayout contentLayout;

	private HttpRequester httpClient;

	Intent intent;

	Context context;
	/**
	 * Sent as the "token" field in submitPayment's request map.
	 */
	String token;
	boolean balanceEnough = true;
	Handler handler = new PayHandler(this);

	/**
	 * Needs setContentView to have run first, since every view is looked up by a resource name
	 * resolved through Resource.getResId against the inflated layout. It also creates httpClient,
	 * which requestUserInfo uses right after.
	 */
	public void initViews() {
		application.addActivity(this);
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		topUpView = (TextView) findViewById(Resource.getResId(context,
				"R.id.top_up_tv")); // 充值
		orderIdView = (TextView) findViewById(Resource.getResId(context,
				"R.id.gateway_orderid")); // 订单号
		orderNameView = (TextView) findViewById(Resource.getResId(context,
				"R.id.gateway_ordername")); // 订单名称
		orderNoView = (TextView) findViewById(Resource.getResId(context,
				"R.id.gateway_orderno")); // 交易号
		orderPriceView = (TextView) findViewById(Resource.getResId(context,
				"R.id.gateway_orderprice")); // 订单金额
		backButton = (ImageButton) findViewById(Resource.getResId(context,
				"R.id.ibBack"));
		amountEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtQcodePay_Amount")); // 支付金额,输入框
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.payPwd")); // 支付密码
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(
				context, "R.id.edtVerifyCode")); // 短信验证码
		balanceView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvQcodePay_HasMoney"));
		payButton = (Button) findViewById(Resource.getResId(context,
				"R.id.paySure_Commit"));
		sendCodeButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnQcodePaySure_SendMsg")); // 发送验证码
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.llyQcodePaySure_content"));
		safeKeyboard = (SafeKeyboard) findViewById(Resource.getResId(context,
				"R.id.llyQcodePaySure_keypad"));

		// The field and the keyboard are bound in both directions, and the keyboard is also given
		// the content layout it works with.
		payPwdEdit.setBindSafeKeyboard(safeKeyboard);
		safeKeyboard.setBindedEditText(payPwdEdit);
		safeKeyboard.setBindedContentLayout(contentLayout);

		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.bus_pay_title")));
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		topUpView.setOnClickListener(this);
		// The top-up label is underlined and coloured over its whole length so it reads as a link;
		// onClick routes taps on it.
		topUpText = new SpannableString(getResources().getString(
				Resource.getResId(context, "R.string.top_up")));
		topUpText.setSpan(new UnderlineSpan(), 0, topUpText.length(),
				Spannable.SPAN_INTERMEDIATE);
		topUpText.setSpan(
				new ForegroundColorSpan(Color.parseColor("#ff2f84f1")), 0,
				topUpText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		topUpView.setText(topUpText);

		smsTimer = new SendCodeTimer(countdownMillis, tickMillis, this,
				sendCodeButton);

		httpClient = new HttpRequester(context);

		// The button stays grey and disabled until updateCommitState and the text watchers change
		// it.
		payButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
		payButton.setEnabled(false);

		payPwdEdit.addTextChangedListener(new PayPwdTextWatcher(this));
		verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));

	}

	/**
	 * Delegates to CommonHelper.getTokenForButton with the pay button and the wanted state;
	 * SafeKeyboardCallback receives the outcome.
	 */
	public void updateCommitState(boolean enabled) {
		CommonHelper.getInstance().getTokenForButton(context, payButton,
				enabled, new SafeKeyboardCallback(this));
	}

	/**
	 * 初始化网关支付信息
	 */
	public void fillOrderInfo() {
		// gatewayInfo must already be set; onCreate reads it from the intent just before this
		// call.
		minAmount = gatewayInfo.getAmount();
		setTextValues(orderIdView, gatewayInfo.getMerchantOrderId());
		setTextValues(orderNameView, gatewayInfo.getSubject());
		setTextValues(orderNoView, gatewayInfo.getTradeNo());
		// The amount goes through ArithUtils.scale with 2 before the yuan suffix string is
		// appended.
		setTextValues(
				orderPriceView,
				ArithUtils.scale(gatewayInfo.getAmount(), 2)
						+ getStringById("R.string.yuan"));
	}

	/**
	 * @Description click listener
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// The title back button and the hardware back key both open the capture activity instead
		// of just finishing.
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			CommonHelper.startCaptureActivity(context);
		} else if (v.getId() == Resource.getResId(context,
				"R.id.paySure_Commit")) {
			// checkInput(true) shows a toast for the first empty field, so a request is sent only
			// when both the code and the password are filled.
			if (checkInput(true))
				submitPayment();
			return;
		} else if (v.getId() == Resource.getResId(context, "R.id.top_up_tv")) {
			// Top-up routing: merchant type "0" goes to AddCashActivity. Member type "0", or
			// member and merchant type both "1", goes to TopUpActivity once real-name
			// certification is not "0"; otherwise the certification dialog is shown. Any other
			// combination does nothing.
			if ("0".equals(application.getUserInfo().getMerchantType())) {// 不是商户
				intent = new Intent(this, AddCashActivity.class);
				startActivity(intent);
			} else if ("0".equals(application.getUserInfo().getMemberType())
					|| ("1".equals(application.getUserInfo().getMemberType()) && "1"
							.equals(application.getUserInfo().getMerchantType()))) {
				// 未实名认证->去实名认证
				if ("0".equals(application.getUserInfo().getRealNameCertification())) {
					authDialog = showDialog(
							context,
							getStringById("R.string.authentication"),
							null,
							getStringById("R.string.app_sure"),
							getStringById("R.string.app_cancle"),
							new AuthDialogListener(this), null,
							true);

				} else {
					intent = new Intent(this, TopUpActivity.class);
					startActivity(intent);
				}
			}
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btnQcodePaySure_SendMsg")) {
			// The code goes to the account's bound mobile, and the timer is handed over so the
			// countdown runs on sendCodeButton.
			CommonHelper.getInstance().sendSmsVerifyCode(
					application.getUserInfo().getBindMobile(),
					"https://mobile.wallet.example/getGatewayQRCodeSmsCode.htm", smsTimer,
					context);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before any Resource.getResId call below, including the layout
		// lookup.
		context = this;
		// The system keyboard is kept hidden because the password is typed on the in-app safe
		// keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(Resource.getResId(context, "R.layout.activity_gateway_pay"));
		// FLAG_SECURE stops screenshots and hides the window contents in the recent-apps view
		// while the password is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		initViews();

		if (getIntent() != null) {
			gatewayInfo = (GatewayInfo) getIntent().getSerializableExtra(
					"gatewayInfo");
		}

		requestUserInfo();
		fillOrderInfo();

		AppUtils.checkSignature(context, application);
	}

	/**
	 * 发送支付请求
	 */

	private void submitPayment() {
		// The committing dialog is shown before the request is built, so the user sees progress
		// during the hashing and signing steps.
		showFrameDialogs(
				this,
				getResources().getString(
						Resource.getResId(context,
								"R.string.content_committing")), true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		map.put("smsCode", verifyCodeEdit.getText().toString().trim());
		// Only the MD5 of the trimmed password is placed in the map; the raw text is never sent.
		map.put("paymentPwd",
				CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
		RequestParams params = new RequestParams();
		// The whole map is signed with the user's dKey and sent under the single "reqData"
		// parameter.
		params.addSignedParamWithKey("reqData", map, application.getUserInfo()
				.getdKey());
		// A fresh HttpRequester replaces the one from initViews while lockObject is held.
		synchronized (lockObject) {
			httpClient = new HttpRequester(context);
			httpClient.requestWithDialog(
					"https://mobile.wallet.example/gatewayQRCodePayment.htm", params,
					new SubmitPayCallback(GatewayPayActivity.this), true,
					false, getResources().getString(
							Resource.getResId(context,
									"R.string.content_committing")));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops countdown ticks from reaching a button whose activity is
		// gone.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		application.removeActivity(this);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
            	// Returning true consumes the key, so the default back handling never finishes
            	// this activity.
            	CommonHelper.startCaptureActivity(context);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

	/**
	 * Checks the SMS code first and then the password, each after trimming, so "  " counts as
	 * empty. It returns true only when both are non-empty. With bl false it reports the result
	 * without any toast.
	 */
	final boolean checkInput(boolean bl) {
		boolean bol = false;
		String payPwd = payPwdEdit.getText().toString().trim();

		if (StringUtil.isEmpty(verifyCodeEdit.getText().toString().trim())) {
			if (bl)
				showToast(getResources().getString(
						Resource.getResId(context,
								"R.string.transferbanksure_code_notnull_msgcode")));
		} else if (StringUtil.isEmpty(payPwd)) {
			if (bl)
				showToast(getResources()
						.getString(
								Resource.getResId(context,
										"R.string.transferbanksure_code_notnull_paypwd")));
		} else
			bol = true;

		return bol;
	}

	/**
	 * 获取用户个人信息
	 */
	private void requestUserInfo() {
		RequestParams params = new RequestParams();
		// This request carries the plain value "0" and is not signed, unlike the payment request.
		params.addParam("reqData", "0");
		this.httpClient.requestWithDialog("https://mobile.wallet.example/userAccountInfo.htm",
				params, new UserInfoCallback(GatewayPayActivity.this), true,
				true, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The pay button state is recomputed on every resume, starting from disabled.
		updateCommitState(false);
		if (!firstLoad) {
			requestUserInfo();
		}

		if (payPwdEdit.isFocusable()) {
			AppUtils.hideKeyboardLater(payPwdEdit, context);
		}

		// Marks the session as logged in each time this screen comes to the front.
		AppState.loggedIn = true;
	}

}
