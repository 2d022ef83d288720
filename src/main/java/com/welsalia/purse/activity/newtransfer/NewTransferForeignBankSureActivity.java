/*
 * Confirmation screen for a transfer to an overseas bank. It shows the payee, account number, bank
 * logo, arrival time, fee, total and received amounts from AppState.getCashInfo() and the intent
 * extras, then collects an SMS code, a payment password and an optional remark. onCreate reads the
 * extras before initViews, which uses the currency name and arrival type and stores the total in
 * amount. submitTransfer writes that amount back into the cash info and sends a signed request,
 * and handleTransferResult sends the returned status to a detail screen or an error dialog.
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

import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.config.AppFlags;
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
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 转账到海外银行卡确认界面
 * 
 */
public class NewTransferForeignBankSureActivity extends BaseActivity {
	private TextView titleText;// 标题
	private TextView payeeNameText;
	private TextView payeeAccountNameText;
	private TextView bankNoText;
	/**
	 * Tapping it opens a dialog through ForeignBankSureDialogClickListener, attached in initViews.
	 */
	TextView sureTimeText;// 到账时间
	private ImageView bankIconView;
	/**
	 * Shared client used for the transfer request; sendSmsCode creates its own HttpRequester
	 * instead.
	 */
	private HttpRequester httpClient;

	ClearEditText smsCodeEdit;// 短信验证
	Button sendSmsButton;
	private SafeEditText passwordEdit;// 密码
	private ClearEditText remarkEdit;// 备注

	private TextView realAmountText;// 实际到账额
	private TextView totalAmountText;// 转账总额
	private TextView serviceText;// 转帐手续费

	private Button findPwdButton;
	private Button sureButton;
	private ImageView backIcon;
	private LinearLayout contentLayout;
	private SafeKeyboard keyboard;
	TextView smsSuccessText;
	/**
	 * Replaced in onCreate by the "requestId" intent extra and sent with the transfer.
	 */
	private String requestId = "";
	/**
	 * Total sent as the transfer amount; set only in initViews, with or without the service charge
	 * depending on AppFlags.version.
	 */
	private String amount;
	private String arrivalType;// 到帐时间
	private String exCurrencyName;// 币种名称
	/**
	 * Kept as a field so onDestroy can recycle the decoded bitmap.
	 */
	private Bitmap bankLogo;// 银行卡的logo
	Context context;
	/**
	 * Reset to 0 on every onResume.
	 */
	int refreshCount = 0;
	TextWatcher inputWatcher = new SureInputWatcher(this);
	private View.OnClickListener clickListener = new ForeignBankSureClickListener(this);

	/**
	 * 确认转账 外汇 交易
	 */
	void submitTransfer(String token) {
		/* 提交参数 */
		AppState.getCashInfo().setAmount(amount);

		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("requestId", requestId);
		map.put("isForeign", AppState.getCashInfo().getIsForeign());// 是否海外
		map.put("bankCode", AppState.getCashInfo().getBankCode());
		map.put("bankName", AppState.getCashInfo().getBankName());
		// Spaces are stripped from the account number, so a displayed "1234 5678" is sent as
		// "12345678".
		map.put("bankAccNo", AppState.getCashInfo().getBankAccNo().replace(" ", ""));
		map.put("bankAccName", AppState.getCashInfo().getBankAccName());
		map.put("chargeMethod", AppState.getCashInfo().getChargeMethod());// 付款方式
		map.put("amount", AppState.getCashInfo().getAmount());
		// Pay type "1" sends feeMethod "2"; any other pay type, including null, sends "1".
		if ("1".equals(AppState.getPayType().getPayType())) {
			map.put("feeMethod", "2");// 手续费收取方式
		} else {
			map.put("feeMethod", "1");// 手续费收取方式
		}
		map.put("verifyCode", smsCodeEdit.getText().toString().trim());// 短信验证
		// The password is sent only as its MD5 hash, never as entered.
		map.put("paymentPwd", CryptoUtils.md5(passwordEdit.getText().toString().trim()));// 密码
		String remark = remarkEdit.getText().toString().trim();
		// The remark key is left out entirely when the remark is empty.
		if (!StringUtil.isEmpty(remark)) {// 转账备注
			map.put("remark", remark);
		}
		map.put("receiverPhone", "");
		// SWIFT code, addresses and exchange fields are added only when getIsForeign() returns
		// "0". The bank address is added only if non-empty.
		if ("0".equals(AppState.getCashInfo().getIsForeign())) {
			map.put("swiftCode", AppState.getCashInfo().getSwiftCode());
			if (!StringUtil.isEmpty(AppState.getCashInfo().getOpenAccBankAddress()))
				map.put("openAccBankAddress", AppState.getCashInfo().getOpenAccBankAddress());
			map.put("receiverAddress", AppState.getCashInfo().getReceiverAddress());
			map.put("exCurrencyCode", AppState.getCashInfo().getExCurrencyCode());
			map.put("exRate", AppState.getCashInfo().getExRate());
			map.put("exAmount", AppState.getCashInfo().getExAmount());
		}
		RequestParams params = new RequestParams();
		// The whole map is signed as one "reqData" parameter with the session's dKey; the server
		// response goes to ForeignBankSureTransferListener.
		params.addSignedParamWithKey("reqData", map, application.getSessionInfo().getdKey());
		httpClient.requestWithCallback("https://mobile.wallet.example/tranferToBank.htm", params,
				new ForeignBankSureTransferListener(this), false, true, null);
	}

	// 加载银行logo
	private void loadBankLogo(String bankCode, ImageView imgView) {
		if (imgView != null) {
			if (!StringUtil.isEmpty(bankCode)) {
				try {
					// Logos are looked up as assets named after the bank code, so code "ABC" reads
					// bank_mark/logo/ABC.png. A missing file raises IOException, which is only
					// logged.
					InputStream in = getAssets().open("bank_mark/logo/" + bankCode + ".png");
					if (in != null) {
						bankLogo = BitmapFactory.decodeStream(in);
					}
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Falls back to the b3 drawable when there was no bank code or decoding gave no
			// bitmap.
			if (bankLogo != null) {
				imgView.setImageBitmap(bankLogo);
			} else {
				imgView.setImageResource(Resource.getResId(context, "R.drawable.b3"));
			}
		}

	}

	private void initViews() {
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));// 标题
		payeeNameText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransfer_Name"));
		payeeAccountNameText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransfer_Name1"));
		bankNoText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_BankNo"));// 银行账号
		sureTimeText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_bankSureTime"));// 到账时间
		realAmountText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_realAmount"));// 实际到账额
		totalAmountText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_totalAmount"));// 转账总额
		serviceText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_service"));// 转账手续费
		bankIconView = (ImageView) findViewById(Resource.getResId(context, "R.id.bIcon"));// 银行图标

		findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
		passwordEdit = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
		sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
		smsCodeEdit = (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		remarkEdit = (ClearEditText) findViewById(getById("R.id.ed_remark"));
		// 绑定安全键盘
		contentLayout = (LinearLayout) findViewById(getById("R.id.llyTransferWelsalia_content"));
		keyboard = (SafeKeyboard) findViewById(getById("R.id.llyTransferWelsalia_keypad"));
		// The password field and the safe keyboard are bound both ways, and the keyboard also gets
		// the content layout.
		passwordEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(passwordEdit);
		keyboard.setBindedContentLayout(contentLayout);

		findPwdButton.setOnClickListener(clickListener);
		sendSmsButton.setOnClickListener(clickListener);

		sureButton = (Button) findViewById(getById("R.id.sure"));
		backIcon = (ImageView) findViewById(getById("R.id.ibBack"));
		// Same sizing as the entry screen: half the display width, 50dp tall, a 25dp top margin
		// and a raw 30 px bottom margin.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2,
				CommonHelper.dpToPx(context, 50.0F));
		parms.gravity = Gravity.CENTER_HORIZONTAL;
		parms.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(parms);
		// 绑定事件
		backIcon.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);

		smsSuccessText = (TextView) findViewById(getById("R.id.tvSmsSuccess"));
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.transferbanksure_title")));// 标题
		if (AppState.getCashInfo() != null) {// 显示转账信息
			setTextValues(payeeNameText, AppState.getCashInfo().getBankName());
			setTextValues(payeeAccountNameText, AppState.getCashInfo().getBankAccName());
			setTextValues(bankNoText, AppState.getCashInfo().getBankAccNo());
			// 实际到账额 没有外币名称
			if (StringUtil.isEmpty(exCurrencyName)) {
				// 包含服务费 的情况
				if ("1".equals(AppFlags.version)) {
					realAmountText.setText(AppState.getCashInfo().getAmount()
							+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));// 实际到账额
					// 转账总额
					amount = ArithUtils.add2(AppState.getCashInfo().getAmount(),
							AppState.getCashInfo().getServiceCharge());
					totalAmountText.setText(amount + getString("R.string.app_money_unit"));// 转账总额
					// 不包含服务费
				} else {
					realAmountText.setText(ArithUtils.subtract2(AppState.getCashInfo().getAmount(),
							AppState.getCashInfo().getServiceCharge())
							+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));// 实际到账额
					amount = AppState.getCashInfo().getAmount();
					totalAmountText.setText(amount + getString("R.string.app_money_unit"));// 转账总额
				}
				// 有外币名称 显示外币金额
			} else {
				// 包含服务费 的情况
				if ("1".equals(AppFlags.version)) {
					realAmountText.setText(AppState.getCashInfo().getExAmount() + exCurrencyName);// 实际到账额
					// 转账总额
					amount = ArithUtils.add2(AppState.getCashInfo().getAmount(),
							AppState.getCashInfo().getServiceCharge());
					totalAmountText.setText(amount + getString("R.string.app_money_unit"));// 转账总额
					// 不包含服务费
				} else {
					realAmountText.setText(AppState.getCashInfo().getExAmount() + exCurrencyName);// 实际到账额
					amount = AppState.getCashInfo().getAmount();
					totalAmountText.setText(amount + getString("R.string.app_money_unit"));// 转账总额
				}
			}
			// The fee is shown rounded to two decimals through ArithUtils.scale.
			serviceText.setText(ArithUtils.scale(AppState.getCashInfo().getServiceCharge(), 2)
					+ getString("R.string.app_money_unit"));// 转账手续费
			setTextValues(sureTimeText, arrivalType);// 到账时间
			sureTimeText.setOnClickListener(new ForeignBankSureDialogClickListener(this));
		}
		loadBankLogo(AppState.getCashInfo().getBankCode(), bankIconView);// 银行图标
		// 绑定事件
		smsCodeEdit.addTextChangedListener(inputWatcher);
		passwordEdit.addTextChangedListener(inputWatcher);
		// Sets the initial button state; the watcher is attached only to the SMS code and password
		// fields.
		updateSureButton();
	}

	/**
	 * An empty remark is valid. A non-empty one containing illegal characters shows a toast and
	 * returns false.
	 */
	final boolean validateRemark() {
		boolean res = true;
		String remark = remarkEdit.getText().toString().trim();
		if (!StringUtil.isEmpty(remark)) {
			if (StringUtil.hasIllegalChars(remark)) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.getcash_input_remark_des"))
						+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
				res = false;
			}
		}
		return res;
	}

	public void updateSureButton() {
		// Enabled only when both the SMS code and the password have text; the remark is optional.
		if (StringUtil.isEmpty(smsCodeEdit.getText().toString()) || StringUtil.isEmpty(passwordEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}
	}

	/**
	 * A null result is ignored, and nothing further happens unless checkErrorInfo returns true.
	 */
	public void handleTransferResult(TransferResult sdResult) {
		if (sdResult != null) {
			if (checkErrorInfo(sdResult.getStatus(), sdResult.getRemark())) {
				// These three statuses open the detail screen without the analytics event.
				if ("B000030".equals(sdResult.getStatus()) || "B000041".equals(sdResult.getStatus())
						|| "B000042".equals(sdResult.getStatus())) {
					Intent intent = new Intent(context, NewTransferDetailActivity.class);
					intent.putExtra("TransferResult", sdResult);
					startActivity(intent);
				} else if ("F00000029".equals(sdResult.getStatus()) || "0".equals(sdResult.getStatus())) {
					// 友盟统计 埋点
					if (!AppFlags.isRefreshing) {
						MobclickAgent.onEvent(context, "transfer", "转账到银行卡");
					}
					Intent intent = new Intent(context, NewTransferDetailActivity.class);
					intent.putExtra("TransferResult", sdResult);
					startActivity(intent);
				} else {
					// Any other status shows a confirm dialog with the message from
					// findErrorBycode.
					showDialogBysure(findErrorBycode(sdResult.getStatus(), sdResult.getRemark(), context), null);
				}
			}
		}
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param pinblock
	 *            手机号
	 * @param timer
	 *            button管理
	 * @param action
	 *            url
	 * 
	 */
	public void sendSmsCode(String pinblock, String action, SmsCodeTimer timer) {
		// 点击时设置为不可点击
		timer.getButton().setTag(Boolean.valueOf(false));
		// The button is tagged false and its state restored through CommonHelper before the
		// request starts. The request sends a plain unsigned "reqData" of "0", and the response
		// goes to ForeignBankSureSmsResponseListener along with the timer.
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		new HttpRequester(context).requestWithCallback(action, params, new ForeignBankSureSmsResponseListener(this, timer),
				true, false, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_newtransferforeignbank_sure"));
		application.addActivity(this);
		// FLAG_SECURE stops screenshots and display of this window on non-secure screens while the
		// password is entered.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		httpClient = new HttpRequester(this);
		// Extras must be read before initViews, which uses exCurrencyName and arrivalType when
		// filling in the amounts and arrival time.
		if (getIntent() != null) {
			exCurrencyName = getIntent().getStringExtra("exCurrenCyName");
			requestId = getIntent().getStringExtra("requestId");
			arrivalType = getIntent().getStringExtra("arrivalType");
		}
		AppUtils.checkSignature(context, application);
		// 初始化控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		application.removeActivity(this);
		// The logo bitmap is recycled here, before super.onDestroy, unless it is null or already
		// recycled.
		if (bankLogo != null && !bankLogo.isRecycled()) {
			bankLogo.recycle();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back first closes the safe keyboard if it is showing, otherwise it finishes the screen.
		// It is always consumed; other keys go to the default handling.
		case KeyEvent.KEYCODE_BACK:
			if (keyboard.isShown()) {
				keyboard.hideKeyboard();
			} else {
				finish();
			}
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshCount = 0;
	}
}
