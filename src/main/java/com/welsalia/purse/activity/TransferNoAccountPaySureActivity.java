/*
 * Shows the confirmation screen for a transfer to a recipient who has no account, and sends the
 * payment once the user enters an SMS code and a payment password. onCreate reads a
 * NoAccountTransferCheckInfo from the intent, then initViews wires the views and bindData fills
 * them from it. The send-code button requests an SMS through CommonHelper and drives a 60-second
 * countdown on that button. The commit button calls submit, which posts the token, code and hashed
 * password as signed request data. onResume resets loadingShown and asks CommonHelper for a
 * commit-button token through TransferNoAccountPayTokenCallback.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.bean.NoAccountTransferPayment;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TransferNoAccountPaySureActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private TextView nameView, phoneView, emailView, amountView, datetimeView,
			hasMoneyView;
	private LinearLayout emailLayout;
	private LinearLayout contentLayout;
	private SafeKeyboard keyboard;
	ClearEditText verifyCodeEdit;
	SafeEditText payPwdEdit;
	private Button sendMsgButton;
	Button commitButton;
	private TextView titleView;
	private ImageButton backButton;
	private SendCodeTimer countDown;
	private HttpRequester httpClient;
	NoAccountTransferCheckInfo checkInfo;
	NoAccountTransferPayment payment;
	String token;
	/**
	 * Countdown length and tick in milliseconds: 60000 / 1000 gives 60 ticks on the send-code
	 * button.
	 */
	private int countdownTotalMillis = 60000;
	private int countdownIntervalMillis = 1000;
	Bundle extras = new Bundle();
	/**
	 * submit shows the committing dialog only while this is 0; onResume puts it back to 0.
	 */
	int loadingShown = 0;
	/**
	 * Static, so every instance of this activity shares it when creating httpClient and starting
	 * the payment request.
	 */
	private static Object lock = new Object();
	boolean enabled = true;

	Handler handler = new TransferNoAccountPaySureHandler(this);

	private void initViews() {
		nameView = (TextView) findViewById(Resource
				.getResId(context, "R.id.noaccount_name"));
		phoneView = (TextView) findViewById(Resource
				.getResId(context, "R.id.noaccount_phone"));
		emailView = (TextView) findViewById(Resource
				.getResId(context, "R.id.noaccount_email"));
		amountView = (TextView) findViewById(Resource
				.getResId(context, "R.id.noaccount_amount"));
		datetimeView = (TextView) findViewById(Resource
				.getResId(context, "R.id.noaccount_datetime"));
		hasMoneyView = (TextView) findViewById(Resource
				.getResId(context, "R.id.noaccount_HasMoney"));
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(context,
				"R.id.noaccount_VerifyCode"));
		payPwdEdit = (SafeEditText) findViewById(Resource
				.getResId(context, "R.id.noaccount_payPwd"));
		titleView = (TextView) findViewById(Resource
				.getResId(context, "R.id.tvTop_Title"));
		backButton = (ImageButton) findViewById(Resource
				.getResId(context, "R.id.ibBack"));
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.llyPaySure_content"));
		commitButton = (Button) findViewById(Resource
				.getResId(context, "R.id.noAccountPaySure_Commit"));
		sendMsgButton = (Button) findViewById(Resource
				.getResId(context, "R.id.noaccount_SendMsg"));
		keyboard = (SafeKeyboard) findViewById(Resource
				.getResId(context, "R.id.llyPaySure_keypad"));
		emailLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.noaccount_email_layout"));

		// The password field and the safe keyboard are bound to each other, and the keyboard also
		// gets the content layout.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.noAccount_paySure_title")));
		commitButton.setText(getResources().getString(
				Resource.getResId(context, "R.string.pay")));
		// Commit starts disabled with a flat colour; no method of this class turns it back on.
		commitButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
		commitButton.setEnabled(false);

		backButton.setOnClickListener(this);
		sendMsgButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		// The timer is built once per activity and handed to the SMS request on each send-code
		// click; onDestroy cancels it.
		countDown = new SendCodeTimer(countdownTotalMillis,
				countdownIntervalMillis, TransferNoAccountPaySureActivity.this,
				sendMsgButton);
		// Initial focus goes to the money view rather than to an input field.
		hasMoneyView.requestFocus();
		payPwdEdit
				.addTextChangedListener(new TransferNoAccountPayAmountWatcher(
						this));
		verifyCodeEdit
				.addTextChangedListener(new TransferNoAccountPayRemarkWatcher(
						this));
	}

	private void bindData() {
		setTextValues(nameView, checkInfo.getReceicePersonName());
		StringUtil.setPhoneText(phoneView, checkInfo.getReceivePersonNo());
		// With no notify email the whole email row is hidden, not just left blank.
		if (!StringUtil.isEmpty(checkInfo.getNotifyEmail())) {
			setTextValues(emailView, checkInfo.getNotifyEmail());
		} else {
			emailLayout.setVisibility(View.GONE);
		}
		setTextValues(amountView, setValuePoint(checkInfo.getTransferAmount()));
		// The localized format string takes the back date as its only argument.
		String comingTime = String
				.format(getResources().getString(
						Resource.getResId(context,
								"R.string.transfer_Non_Account_ComingTime")),
						checkInfo.getBackDate());
		setTextValues(datetimeView, comingTime);
		setTextValues(hasMoneyView, setValuePoint(checkInfo.getMoney()));
	}

	public void submit() {
		// The dialog is shown only on the first submit after onResume, when loadingShown is 0.
		if (loadingShown == 0) {
			showFrameDialogs(this, getResources().getString(
					Resource.getResId(context, "R.string.content_committing")),
					true);
		}
		Map<String, Object> reqData = new HashMap<String, Object>();
		reqData.put("token", token);
		reqData.put("smsCode", verifyCodeEdit.getText().toString().trim());
		// Only the MD5 of the trimmed password is sent, never the typed text.
		reqData.put("paymentPwd", CryptoUtils.md5(payPwdEdit.getText()
				.toString().trim()));
		RequestParams params = new RequestParams();
		// The request data is signed with the user's dKey from the application's user info.
		params.addSignedParamWithKey("reqData", reqData, application.getUserInfo()
				.getdKey());
		// A new HttpRequester is built for each submit; creating it and starting the request
		// happen under the shared lock.
		synchronized (lock) {
			httpClient = new HttpRequester(context);
			httpClient.requestWithCallback("https://mobile.wallet.example/noAccountTransferPayment.htm",
					params, new PaySureSubmitCallback(this), true, false, null);
		}
	}

	public void setCommitLoading(boolean loading) {
		CommonHelper.getInstance().getTokenForButton(context, commitButton,
				loading, new TransferNoAccountPayTokenCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			application.removeActivity(this);
			this.finish();
		} else if (v.getId() == Resource.getResId(context,
				"R.id.noaccount_SendMsg")) {
			CommonHelper.getInstance()
					.sendSmsVerifyCode(
							application.getUserInfo().getBindMobile(),
							"https://mobile.wallet.example/noAccountTransferSmsCode.htm",
							countDown,
							context);
		} else if (v.getId() == Resource.getResId(context,
				"R.id.noAccountPaySure_Commit")) {
			submit();
			// submit has already copied the token into the request map, so clearing it here stops
			// the same token from going out on a later click.
			token = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.setContentView(Resource.getResId(context,
				"R.layout.activity_transfer_noaccount_sure"));
		application.addActivity(this);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
		// password is on screen.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// The launching intent must carry extras with a serializable "checkInfo"; without extras
		// the next line throws.
		extras = getIntent().getExtras();
		checkInfo = (NoAccountTransferCheckInfo) extras
				.getSerializable("checkInfo");
		initViews();
		bindData();
		// The signature check runs only after the screen is built and filled.
		AppUtils.checkSignature(context, application);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDown != null) {
			// Cancelling stops the countdown from ticking on the button of a destroyed activity.
			countDown.cancel();
		}
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open safe keyboard and consumes the key; only a second press leaves
		// the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null
				&& keyboard.isShown()) {
			keyboard.hideKeyboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadingShown = 0;
		setCommitLoading(false);
		if (payPwdEdit != null && payPwdEdit.isFocusable()) {
			AppUtils.hideKeyboardLater(payPwdEdit, context);
		}
	}
}
