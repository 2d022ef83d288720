/*
 * Confirmation screen for a transfer to a bank card. It shows the transfer held in AppState's cash
 * info, collects an SMS code, a payment password typed on a SafeKeyboard, and an optional remark
 * and receiver phone, then sends a signed request. Clicks, text changes and both network responses
 * go to separate listener objects that receive this activity. The text watcher calls
 * refreshSureButton, which enables the confirm button. submitTransfer posts the request with the
 * requestId taken from the launching intent. handleTransferResult either opens
 * NewTransferDetailActivity or shows an error dialog.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 转账到银行卡确认
 *
 */
public class NewTransferBankSureActivity extends BaseActivity {
	private static Object lock = new Object();
	Context context;
	private ImageView backView;
	private TextView titleView;
	ClearEditText phoneEdit;
	ClearEditText smsCodeEdit;//手机验证码
	ClearEditText remarkEdit;
	private Button findPwdButton;//找回密码
	private SafeEditText pwdEdit; // 支付密码
	private Button sureButton;
	Button sendSmsButton;
	private HttpRequester httpClient;
	private ImageView bankIconView;
	private SafeKeyboard keyboard;
	private LinearLayout contentLayout;
	private int pwdLength = 6;
	private TextView nameView;
	private TextView accountNameView;
	private TextView bankNoView;
	private TextView sureTimeView;
	private TextView payAmountView;
	private TextView totalAmountView;
	private TextView serviceView;
	private Bitmap bankLogo;
	TextView smsSuccessView;
	int resumeCount = 0;
	/**
	 * Starts empty, is replaced by the "requestId" intent extra in onCreate, and is sent with
	 * every transfer submission.
	 */
	private String requestId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_newtransferbank_sure"));
		application.addActivity(this);
		// FLAG_SECURE keeps this window's contents out of screenshots and non-secure displays
		// while the payment password is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		httpClient = new HttpRequester(this);
		AppUtils.checkSignature(context, application);
		// initViews attaches clickListener and textWatcher; both are field initializers, so they
		// already exist when onCreate runs.
		initViews();
		if (getIntent() != null) {
			requestId = getIntent().getStringExtra("requestId");
		}
	}

	@Override
	protected void onDestroy() {
		application.removeActivity(this);
		// The logo bitmap belongs to this activity because loadBankLogo decoded it here; the
		// isRecycled check keeps it from being recycled twice.
		if (bankLogo != null && !bankLogo.isRecycled()) {
			bankLogo.recycle();
		}
		super.onDestroy();
	}

	/**
	 * 转账确认请求
	 * @param token
	 */
	void submitTransfer(String token) {
		// Bank and amount fields all come from AppState's cash info, so that state must still be
		// filled when the user confirms.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		map.put("requestId", requestId);
		map.put("isForeign", AppState.getCashInfo().getIsForeign());
		map.put("bankCode", AppState.getCashInfo().getBankCode());
		map.put("bankName", AppState.getCashInfo().getBankName());
		// The stored account number may contain spaces, and it is shown that way in bankNoView;
		// they are stripped before sending, so "6222 0000 1111" goes out as "622200001111".
		map.put("bankAccNo", AppState.getCashInfo().getBankAccNo().replace(" ", ""));
		map.put("bankAccName", AppState.getCashInfo().getBankAccName());
		map.put("provinceCode", AppState.getCashInfo().getProvinceCode());
		map.put("cityCode", AppState.getCashInfo().getCityCode());
		map.put("chargeMethod", AppState.getCashInfo().getChargeMethod());
		map.put("amount", AppState.getCashInfo().getAmount());
		// A pay type of "1" maps to feeMethod "2"; any other value, including null, maps to "1".
		if ("1".equals(AppState.getPayType().getPayType())) {
			map.put("feeMethod", "2");
		}else {
			map.put("feeMethod","1");
		}
		map.put("verifyCode", smsCodeEdit.getText().toString().trim());
		// Only the MD5 digest of the trimmed password is sent, never the typed text itself.
		map.put("paymentPwd", CryptoUtils.md5(pwdEdit.getText().toString().trim()));
		String remark = remarkEdit.getText().toString().trim();
		// Remark and receiver phone are optional and left out of the map entirely when blank.
		if (!StringUtil.isEmpty(remark)) {
			map.put("remark", remark);
		}
		String receiverPhone = phoneEdit.getText().toString().trim();
		if (!StringUtil.isEmpty(receiverPhone)) {
			map.put("receiverPhone", receiverPhone);
		}
		// The SWIFT code, address and exchange-rate fields are added only when isForeign equals
		// "0".
		if ("0".equals(AppState.getCashInfo().getIsForeign())) {
			map.put("swiftCode", AppState.getCashInfo().getSwiftCode());
			map.put("openAccBankAddress", AppState.getCashInfo().getOpenAccBankAddress());
			map.put("receiverAddress", AppState.getCashInfo().getReceiverAddress());
			map.put("exCurrencyCode", AppState.getCashInfo().getExCurrencyCode());
			map.put("exRate", AppState.getCashInfo().getExRate());
			map.put("exAmount", AppState.getCashInfo().getExAmount());
		}

		RequestParams params = new RequestParams();
		// The whole map is signed under the single key "reqData" with the logged-in user's dKey.
		// The reply is handled by BankSureTransferListener.
		params.addSignedParamWithKey("reqData", map, application.getUserInfo()
				.getdKey());
		httpClient.requestWithCallback("https://mobile.wallet-service.example/tranferToBank.htm", params,
				new BankSureTransferListener(this), false, true, null);
	}

	private View.OnClickListener clickListener = new BankSureClickListener(this);

	/**
	 * 加载logo图片
	 *
	 * @param bankCode
	 * @param imgView
	 */
	private void loadBankLogo(String bankCode, ImageView imgView) {
		// With no target view there is nothing to show, so the method also skips decoding the
		// asset.
		if (imgView == null) {
			return;
		}

		if (!StringUtil.isEmpty(bankCode)) {
			try {
				// Logos are looked up as asset files named after the bank code, for example
				// bank_mark/logo/ABC.png for code "ABC".
				InputStream in = getAssets().open(
						"bank_mark/logo/" + bankCode + ".png");
				if (in != null) {
					bankLogo = BitmapFactory.decodeStream(in);
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bankLogo != null) {
			imgView.setImageBitmap(bankLogo);
		} else {
			imgView
					.setImageResource(getById("R.drawable.b3"));
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		nameView = (TextView) findViewById(getById("R.id.tvTransfer_Name"));
		accountNameView = (TextView) findViewById(getById("R.id.tvTransfer_Name1"));
		bankNoView = (TextView) findViewById(getById("R.id.tv_BankNo"));
		sureTimeView = (TextView) findViewById(getById("R.id.tv_bankSureTime"));
		payAmountView = (TextView) findViewById(getById("R.id.tv_payAmount"));
		totalAmountView = (TextView) findViewById(getById("R.id.tv_totalAmount"));
		serviceView = (TextView) findViewById(getById("R.id.tv_service"));

		bankIconView = (ImageView) findViewById(getById("R.id.bIcon"));
		findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
		pwdEdit = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
		sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
		smsCodeEdit = (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		remarkEdit = (ClearEditText) findViewById(getById("R.id.ed_remark"));
		phoneEdit = (ClearEditText) findViewById(getById("R.id.ed_phone"));
		// 自定义键盘
		contentLayout = (LinearLayout) findViewById(getById("R.id.llyTransferWelsalia_content"));
		keyboard = (SafeKeyboard) findViewById(getById("R.id.llyTransferWelsalia_keypad"));
		// The password field and the keyboard are bound to each other, and the keyboard also gets
		// the content layout.
		pwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(pwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		findPwdButton.setOnClickListener(clickListener);
		sendSmsButton.setOnClickListener(clickListener);

		sureButton = (Button) findViewById(getById("R.id.sure"));
		backView = (ImageView) findViewById(getById("R.id.ibBack"));
		// The confirm button is half the screen width and 50dp tall. On a 1080px-wide screen it is
		// 540px wide, centered, with a 25dp top margin and a 30px bottom margin.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				AppUtils.getDisplayWidth(context) / 2, CommonHelper.dpToPx(context, 50.0F));
		param.gravity = Gravity.CENTER_HORIZONTAL;
		param.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(param);
		backView.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);

		smsSuccessView = (TextView) findViewById(getById("R.id.tvSmsSuccess"));
		titleView.setText(getResources().getString(getById("R.string.transferbanksure_title")));
		if (AppState.getCashInfo() != null) {
			setTextValues(nameView, AppState.getCashInfo().getBankName());
			setTextValues(accountNameView, AppState.getCashInfo().getBankAccName());
			setTextValues(bankNoView, AppState.getCashInfo().getBankAccNo());
			// Amount and service charge are scaled to two decimals and followed by the money-unit
			// string.
			setTextValues(payAmountView, ArithUtils.scale(AppState.getCashInfo().getAmount(), 2), getString("R.string.app_money_unit"));
			setTextValues(serviceView, ArithUtils.scale(AppState.getCashInfo().getServiceCharge(), 2), getString("R.string.app_money_unit"));
			// Arrival-time text depends on both values. With chargeMethod "0", fee 0 and fee 1
			// each pick their own text. With any other charge method, only fee 2 sets text. Any
			// other combination leaves the layout's default.
			if ("0".equals(AppState.getCashInfo().getChargeMethod())) {
				if (AppState.getFee() == 0) {
					setTextValues(sureTimeView, getString("R.string.getcash_tv_twotime"));
				}else if (1==AppState.getFee()) {
					setTextValues(sureTimeView, getString("R.string.getcash_tv_24_time"));
				}
			}else{
				if (2==AppState.getFee()) {
					setTextValues(sureTimeView, getString("R.string.transferNextday"));
				}
			}
		}

		loadBankLogo(AppState.getCashInfo().getBankCode(), bankIconView);
		smsCodeEdit.addTextChangedListener(textWatcher);
		pwdEdit.addTextChangedListener(textWatcher);
		// Sets the button's starting state; with both fields still empty it starts disabled.
		refreshSureButton();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:// 返回键
				// Back first closes the secure keyboard if it is open, and only a second back
				// leaves the screen. Returning true consumes the key either way.
				if (keyboard.isShown()) {
					keyboard.hideKeyboard();
				} else {
					finish();
				}
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	TextWatcher textWatcher = new InputTextWatcher(this);

	/**
	 * 刷新
	 */
	public void refreshSureButton() {
		// Only the SMS code and password fields gate the button; the remark and phone fields are
		// checked later by checkInputs.
		if (!StringUtil.isEmpty(smsCodeEdit.getText().toString())
				&& !StringUtil.isEmpty(pwdEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount = 0;
	}

	/**
	 * 检查输入内容
	 *
	 * @return
	 */
	final boolean checkInputs() {
		boolean result = false;

		// Spaces are removed before validation, so "138 0000 0000" is checked as "13800000000".
		String phoneNumber = phoneEdit.getText().toString().trim().replace(" ",
				"");
		String remark = remarkEdit.getText().toString().trim();
		// Both fields are optional and are validated only when non-empty. The phone is checked
		// first, so only one toast appears even if both fields are bad.
		if (!StringUtil.isEmpty(phoneNumber)
				&& !StringUtil.isPhoneNumber(phoneNumber)) {
			showToast(getResources().getString(
					getById("R.string.register_code_error_phone")));
		} else if (!StringUtil.isEmpty(remark)
				&& StringUtil.containsIllegalWord(remark)) {
			showToast(getResources().getString(getById("R.string.getcash_input_remark_des"))
					+ getResources().getString(getById("R.string.input_content_lawless")));
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * 处理转账结果响应
	 *
	 * @param transferResult
	 *            转账处理结果
	 */
	public void handleTransferResult(TransferResult transferResult) {
		// A null result is ignored. checkErrorInfo must return true before any status code is
		// examined.
		if (transferResult != null) {
			if (checkErrorInfo(transferResult.getStatus(),
					transferResult.getRemark())) {
				// These three codes open the detail screen without the analytics event. That
				// screen treats any status other than "0" and "F00000029" as a failure.
				if ("B000030".equals(transferResult.getStatus())
						|| "B000041".equals(transferResult.getStatus())
						|| "B000042".equals(transferResult.getStatus())) {
					Intent intent = new Intent(context,
							NewTransferDetailActivity.class);
					intent.putExtra("TransferResult", transferResult);
					startActivity(intent);
				} else if ("F00000029".equals(transferResult.getStatus())
						|| "0".equals(transferResult.getStatus())) {
					// The analytics event is skipped while AppFlags.isRefreshing is set, so a
					// refresh is not counted as a new transfer.
					if (!AppFlags.isRefreshing) {
						MobclickAgent.onEvent(context,"transfer","转账到银行卡");
					}
					Intent intent = new Intent(context,
							NewTransferDetailActivity.class);
					intent.putExtra("TransferResult", transferResult);
					startActivity(intent);
				} else { // 失败错误码处理
					// Any other status is turned into a message by findErrorBycode and shown in a
					// dialog, and the user stays on this screen.
					String errorInfo = findErrorBycode(transferResult.getStatus(),transferResult.getRemark(), context);
					showDialogBysure(errorInfo, null);
				}
			}
		}
	}

	/**
	 * 发送短信验证码
	 *
	 * @param pinblock
	 * @param postUrl
	 * @param smsCodeTimer
	 */
	public void sendSmsCode(String pinblock, String postUrl, SmsCodeTimer smsCodeTimer) {
		// The send button is reset through its tag and restoreButtonState before the request goes
		// out; the timer is handed to the response listener.
		smsCodeTimer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(smsCodeTimer.getButton());
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		// Each SMS request uses a new HttpRequester rather than the httpClient field. Its payload
		// is just "reqData" set to "0".
		HttpRequester httpClient = new HttpRequester(context);
		httpClient.requestWithCallback(postUrl, params, new BankSureSmsResponseListener(this, smsCodeTimer), true, false, null);
	}
}
