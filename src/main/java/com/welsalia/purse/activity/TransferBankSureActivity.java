/*
 * Shows the transfer prepared on the previous screen and submits the final transfer with an SMS
 * code, payment password, optional receiver phone and remark. onCreate reads cashInfo, the
 * currency name, requestId and remark from the Intent, marks the window FLAG_SECURE and runs
 * AppUtils.checkSignature. It then calls initViews, which fills the summary from cashInfo and ties
 * the password field to a custom keyboard. validateInput must pass before submitTransfer builds
 * the signed request, which carries the MD5 of the password, and sends it through request, not
 * requestAsync, inside a static lock. onResume resets loadingState, calls setLoading and, when the
 * password field is focusable, schedules a keyboard task after 100 ms.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 转账到银行－确认
 */
public class TransferBankSureActivity extends BaseActivity {
	/**
	 * Static, so one lock is shared by every instance of this activity; submitTransfer holds it
	 * around the request call.
	 */
	private static Object lock = new Object();
	Context context;
	private CashInfo cashInfo;
	private String currencyName;
	/**
	 * Decoded from assets in showBankLogo and recycled in onDestroy.
	 */
	private Bitmap bankLogo;
	// 控制
	private TextView titleView;
	private TextView searchPwdView;
	// 信息
	private TextView nameView;
	private TextView bankNoView;
	private TextView timeView;
	private TextView realAmountView;
	private TextView totalAmountView;
	private TextView serviceView;
	private ClearEditText verifyCodeEdit;
	SafeEditText payPwdEdit;
	private ImageView bankIcon;
	private ClearEditText phoneEdit;
	private Button sendMsgButton;

	/**
	 * Overwritten in onCreate with the Intent extra, which is null if the extra is absent.
	 */
	private String requestId = "";
	private ClearEditText remarkEdit;
	Button commitButton;

	Handler handler = new TransferBankSureHandler(this); // 主线程Handler
	private View.OnClickListener clickListener = new TransferBankSureClickListener(this);
	private LinearLayout phoneLayout;
	private LinearLayout contentLayout;
	private SafeKeyboard keyboard;
	/**
	 * Replaced on each startCountdown call and cancelled in onDestroy.
	 */
	private Timer keyboardTimer;

	// app
	String token;
	private HttpRequester requestClient;
	int loadingState = 0;// 按钮状态
	int retryLimit = 6;
	// 重新获取短信时间限制
	private int countdownMillis = 60 * 1000;
	// 重新获取短信时间显示完成，更新间隔
	private int tickIntervalMillis = 1000;
	SendCodeTimer countDownHelper;
	Dialog loadingDialog;
	/**
	 * Read from the Intent, but submitTransfer sends the text of remarkEdit rather than this
	 * value.
	 */
	private String remark;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transferbank_sure"));
		// 注册activity到app
		application.addActivity(this);

		// FLAG_SECURE keeps the window out of screenshots and recent-app previews; it is set
		// before any views are shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// 网络请求
		requestClient = new HttpRequester(this);
		// 获取提交信息
		if (getIntent() != null) {
			Intent intent = getIntent();
			cashInfo = (CashInfo) intent.getSerializableExtra("cashInfo");
			// The key must match the sender's spelling exactly. A non-empty value switches
			// initViews to the exchange-amount display.
			currencyName = intent.getStringExtra("exCurrenCyName");
			requestId = intent.getStringExtra("requestId");
			remark = intent.getStringExtra("remark");
		}

		AppUtils.checkSignature(context, application);

		initViews();
	}

	/**
	 * 获取银行Logo
	 * 
	 * @param bankCode
	 */
	private void showBankLogo(String bankCode, ImageView imageView) {
		if (imageView != null) {
			if (!StringUtil.isEmpty(bankCode)) {
				try {
					// The logo file name is built from the bank code. A missing asset throws
					// IOException, which is logged, and the default drawable is used instead.
					InputStream is = getAssets().open("bank_mark/logo/" + bankCode + ".png");
					if (is != null) {
						bankLogo = BitmapFactory.decodeStream(is);
					}
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bankLogo != null) {
				imageView.setImageBitmap(bankLogo);
			} else {
				imageView.setImageResource(Resource.getResId(context, "R.drawable.default_bank"));
			}
		}
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		// Cancelling here stops any keyboard task that has not yet run from firing after the
		// activity is destroyed.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		application.removeActivity(this);
		// The recycled check avoids recycling the same bitmap twice.
		if (bankLogo != null && !bankLogo.isRecycled()) {
			bankLogo.recycle();
		}
		super.onDestroy();
	}

	/**
	 * 点击返回键
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first hides the custom keyboard and consumes the event; only when it is not shown
		// does the default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.keyboard != null) && (this.keyboard.isShown())) {
			this.keyboard.hideKeyboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		searchPwdView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_SearchPwd"));
		nameView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_Name"));
		bankNoView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_BankNo"));
		timeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_Time"));
		realAmountView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_real_amount"));
		totalAmountView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_total_amount"));
		serviceView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankSure_Service"));
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankSure_VerifyCode"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankSure_PayPwd"));
		remarkEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankSure_remark"));
		phoneEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankSure_phone"));
		bankIcon = (ImageView) findViewById(Resource.getResId(context, "R.id.ivTransferBankSure_BankIc"));
		sendMsgButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBankSure_SendMsg"));
		commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBankSure_Commit"));
		phoneLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyTransferBankSure_phone"));
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyTransferBankSure_content"));
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.llyTransferBankSure_keypad"));
		// 添加监听
		commitButton.setOnClickListener(clickListener);
		searchPwdView.setOnClickListener(clickListener);
		sendMsgButton.setOnClickListener(clickListener);
		// The field and the keyboard are bound in both directions, and the keyboard also gets the
		// content layout.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);
		countDownHelper = new SendCodeTimer(countdownMillis, tickIntervalMillis, this, sendMsgButton);

		// 设置文字
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transferbanksure_title")));
		searchPwdView.setText(Html.fromHtml(
				"<u>" + getResources().getString(Resource.getResId(context, "R.string.transferbanksure_tv_searchpwd")) + "</u>"));
		phoneEdit.formatEnabled = true;
		phoneEdit.splitFirstGroup = true;

		// 提现银行信息
		if (cashInfo != null) {
			nameView.setText(cashInfo.getBankName() + "(" + cashInfo.getBankAccName() + ")");
			bankNoView.setText(cashInfo.getBankAccNo());
			// An empty currency name selects the domestic layout: the phone row is shown and both
			// amounts use the app money unit.
			if (StringUtil.isEmpty(currencyName)) {
				phoneLayout.setVisibility(View.VISIBLE);

				// 金额
				if ("1".equals(AppFlags.version))
				{
					realAmountView.setText(cashInfo.getAmount()
							+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
					totalAmountView
							.setText(ArithUtils.add2(cashInfo.getAmount(), cashInfo.getServiceCharge())
									+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
				} else {
					realAmountView
							.setText(ArithUtils.subtract2(cashInfo.getAmount(), cashInfo.getServiceCharge())
									+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
					totalAmountView.setText(cashInfo.getAmount()
							+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
				}
			} else {
				// 金额
				if ("1".equals(AppFlags.version))
				{
					realAmountView.setText(cashInfo.getExAmount() + currencyName);
					totalAmountView
							.setText(ArithUtils.add2(cashInfo.getAmount(), cashInfo.getServiceCharge())
									+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
				} else {
					realAmountView.setText(cashInfo.getExAmount() + currencyName);
					totalAmountView.setText(cashInfo.getAmount()
							+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
				}
			}
			// 手续费
			serviceView.setText(
					getResources().getString(Resource.getResId(context, "R.string.transferbanksure_tv_service"))
							+ cashInfo.getServiceCharge()
							+ getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
			// Only "1" shows the next-day text; any other value, including null, shows the
			// two-working-day text.
			if ("1".equals(cashInfo.getChargeMethod()))// 1次日到账
			{
				timeView.setText(getResources().getString(Resource.getResId(context, "R.string.getcash_tv_nexttime")));
			} else {// 0两个工作日内到账
				timeView.setText(getResources().getString(Resource.getResId(context, "R.string.getcash_tv_twotime")));
			}
		}

		// 加载银行logo图片
		showBankLogo(cashInfo.getBankCode(), bankIcon);
	}

	/**
	 * 提交信息
	 */
	final void submitTransfer() {
		// Network availability is recomputed right before submitting instead of trusting the
		// inherited flag.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable)// 无网络
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			if (loadingState != 1) {
				showFrameDialogs(this,
						getResources().getString(Resource.getResId(context, "R.string.content_committing")), false);
			}

			Map<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			map.put("isForeign", cashInfo.getIsForeign());
			map.put("bankCode", cashInfo.getBankCode());
			map.put("bankName", cashInfo.getBankName());
			map.put("bankAccNo", cashInfo.getBankAccNo());
			map.put("bankAccName", cashInfo.getBankAccName());
			map.put("provinceCode", cashInfo.getProvinceCode());
			map.put("cityCode", cashInfo.getCityCode());
			map.put("provinceName", cashInfo.getProvinceName());
			map.put("cityName", cashInfo.getCityName());
			map.put("chargeMethod", cashInfo.getChargeMethod());
			map.put("amount", cashInfo.getAmount());
			// Spaces are removed from the phone; an empty phone is sent as an empty string.
			map.put("receiverPhone", phoneEdit.getText().toString().trim().replace(" ", ""));
			map.put("remark", remarkEdit.getText().toString().trim());
			map.put("feeMethod", AppFlags.version);
			if ("0".equals(cashInfo.getIsForeign())) {
				map.put("swiftCode", cashInfo.getSwiftCode());
				map.put("openAccBankAddress", cashInfo.getOpenAccBankAddress());
				map.put("receiverAddress", cashInfo.getReceiverAddress());
				map.put("exCurrencyCode", cashInfo.getExCurrencyCode());
				map.put("exRate", cashInfo.getExRate());
				map.put("exAmount", cashInfo.getExAmount());
			}
			// The password is sent only as the MD5 of its trimmed text, never as typed.
			map.put("paymentPwd", CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
			map.put("verifyCode", verifyCodeEdit.getText().toString().trim());

			RequestParams requestParams = new RequestParams();
			requestParams.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
			// Only one thread at a time across all instances can be inside this request call.
			synchronized (TransferBankSureActivity.lock) {
				requestClient.request("https://mobile.wallet.example/tranferToBank.htm", requestParams,
						new PayPwdCallback(this), true);
			}
		}
	}

	/**
	 * 验证
	 */
	final boolean validateInput() {
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		String payPwd = payPwdEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim().replace(" ", "");
		String remark = remarkEdit.getText().toString().trim();

		// The order is SMS code, then password, then phone and remark; the phone and remark are
		// checked only when non-empty.
		if (StringUtil.isEmpty(verifyCode)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_msgcode")));
		} else if (StringUtil.isEmpty(payPwd)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_paypwd")));
		} else if (!StringUtil.isEmpty(phone) && !StringUtil.isPhoneNumber(phone)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.register_code_error_phone")));
		} else if (!StringUtil.isEmpty(remark) && StringUtil.containsIllegalChars(remark)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.getcash_input_remark_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 延时100毫秒执行键盘任务
	 */
	public void startCountdown() {
		// Cancelling first leaves at most one pending keyboard task.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		// java.util.Timer runs the task on its own background thread, not the UI thread, after 100
		// ms.
		keyboardTimer.schedule(new HideKeyboardTask4(this), 100l);
	}

	/**
	 * 设置按钮是否允许连续点击
	 * 
	 * @param flag
	 *            是否允许
	 */
	public void setLoading(boolean flag) {
		CommonHelper.getInstance().getTokenForButton(context, commitButton, flag,
				new TransferBankSureResultListener(this));
	}

	/**
	 * 重写onResume方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
        loadingState = 0;
		setLoading(true);
		// The task is scheduled only when the password field can take focus.
		if (payPwdEdit.isFocusable()) {
			startCountdown();
		}
	}
}
