/*
 * Runs the screen for sending money to a bank card: it loads fee and limit rules from the server,
 * checks the form, works out the service charge and posts the transfer. onCreate binds the views,
 * opens a loading dialog, requests the fee and limit data (its reply goes to
 * BankChargeInfoCallback) and sets charge method 0 as the default. Tapping confirm runs
 * validateInput, then checkBindCard, then checkAndLoad, whose token request goes to
 * BankTransferCallback; submitTransfer takes a token and posts the request. State is shared
 * through AppState's pay-type and transfer info and through the package-visible fields chargeInfo,
 * dayMaxMoney and dayRemainTimes, which this class only reads.
 */
package com.welsalia.purse.activity.newtransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.activity.TransferTimeActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.ChargeInfo.Charge;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewTransferBankActivity extends BaseActivity implements
		OnClickListener {
	private ClearEditText nameEdit, cardNoEdit, amountEdit;
	private TextView tipsView, titleView, type1View, type2View,
			type3View;
	TextView remarkMoneyView;
	private Button sureButton;
	private ImageView backButton;
	Context context;
	HttpRequester httpClient;
	String accountName, cardNo, amountText, fromWhere, dayMaxMoney = "0",
			maxFee = "", minFee = "";
	private TextView balanceView, payTypeView, ruleView;
	private LinearLayout payTypeLayout;
	/**
	 * One watcher instance is shared by the name, card-number and amount inputs in
	 * setupInputWatchers.
	 */
	android.text.TextWatcher textWatcher = new MoneyTextWatcher(this);
	ChargeInfo chargeInfo;
	double maxMoney = 0, minMoney = 0;
	private double amountValue = 0, serviceCharge = 0;
	private String rate = "";
	// dayRemainTimes 每日剩余次数
	int dayRemainTimes = 0;
	/**
	 * calculateServiceCharge treats chargeType 1 as a percentage fee clamped between minFee and
	 * maxFee, and any other value as a fixed fee. chargeMethod is 0 or 1 and picks which Charge
	 * entry applies.
	 */
	private int chargeType, chargeMethod;// chargeType手续费类型 1按比例

	// 设置文本框
	private void setupInputWatchers() {
		titleView.setText(getString("R.string.transfermanger_btn_bankcard"));
		// All three inputs share one watcher, and updateSureButton then sets the button's starting
		// state, which is disabled while any field is empty.
		nameEdit.addTextChangedListener(textWatcher);
		cardNoEdit.addTextChangedListener(textWatcher);
		amountEdit.addTextChangedListener(textWatcher);
		updateSureButton();
	}

	/**
	 * 获取转账到银行卡充值限额信息
	 */
	private void requestChargeLimit() {
		Map<String, String> reqMap = new HashMap<String, String>();
		// The transfer type "1" is DES-encrypted with a key obtained by RSA-decrypting the login
		// dKey, so a login must exist before this call.
		reqMap.put("tranferType", CryptoUtils.desEncrypt("1",
				RsaUtils.decrypt(application.getLoginInfo().getdKey())));
		RequestParams requestParams = new RequestParams();
		requestParams.putParam("reqData", reqMap);
		// httpClient is created in bindViews, so this request only works after bindViews has run.
		httpClient.requestWithCallback("https://mobile.wallet.example/getChargeAndLimit.htm",
				requestParams, new BankChargeInfoCallback(this), false, false,
				null);
	}

	/**
	 * Acts only when the charge list holds exactly one entry, so the loop runs just once. A lone
	 * method-0 entry hides type3, and a lone method-1 entry hides type1 and type2, because onClick
	 * maps type1 and type2 to method 0 and type3 to method 1.
	 */
	final void applyChargeMethods() {
		List<Charge> listCharge = chargeInfo.getListCharge();
		if (listCharge != null) {
			for (int i = 0; i < listCharge.size(); i++) {
				if (listCharge.size() == 1) {
					Charge charge = listCharge.get(i);
					if (charge != null && 0 == charge.getChargeMethod()) {
						setChargeMethod2(0);
						type3View.setVisibility(View.GONE);
					}
					if (charge != null && 1 == charge.getChargeMethod()) {
						setChargeMethod2(1);
						type1View.setVisibility(View.GONE);
						type2View.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	// 验证 -加载Token
	private void checkAndLoad() {
		// The dialog opens before the token is requested; the result is handled by
		// BankTransferCallback.
		showFrameDialog(context,
				getString("R.string.content_loading"), false);
		CommonHelper.getInstance().getTokenForButtonStyle(context, null, null,
				null, new BankTransferCallback(this));
	}

	// 验证
	private boolean validateInput() {
		// Checks run in order, and the first failure shows a toast and leaves execute false. The
		// trimmed values are stored in fields that submitTransfer sends later.
		boolean execute = false;
		accountName = nameEdit.getText().toString().trim();
		// Spaces are removed before the length check, so "6222 0000 1234" counts as 12 digits and
		// passes the 8 to 25 range.
		cardNo = cardNoEdit.getText().toString().trim().replace(" ", "");
		amountText = amountEdit.getText().toString().trim();
		if (chargeInfo == null) {
			showToast(getString("R.string.message_error"));
		} else if (StringUtil.hasIllegalChars(accountName)) {
			showToast(getString("R.string.transferbanknext_input_name")
					+ getString("R.string.input_content_lawless"));
		} else if (cardNo.length() < 8 || cardNo.length() > 25) {
			showToast(getString("R.string.invaildate"));
		} else if (!StringUtil.isAmount(amountText)) {
			showToast(getString("R.string.input_amount_error"));
		} else {
			amountValue = Double.valueOf(amountText);
			maxMoney = chargeInfo.getMaxMoney();// oneTime
			minMoney = chargeInfo.getMinMoney();
			// Must run after amountValue is set, because the fee is derived from it.
			calculateServiceCharge();
			double repaymentAmount = amountValue + serviceCharge;// 应还款金额=转账金额+手续费
			if (amountValue <= 0) {
				showToast(getString("R.string.transferdinpay_less_zero"));
			} else if (AppState.getPayTypeInfo() != null) {
				// The daily cap applies only to pay type "0". For example, with dayMaxMoney "100",
				// an amount of 99 and a fee of 2 gives 101 and is rejected, even though the amount
				// alone fits.
				if (dayMaxMoney != null
						&& "0".equals(AppState.getPayTypeInfo().getPayType())// 0余额支付
						&& (amountValue > Double.valueOf(dayMaxMoney)
								|| repaymentAmount > Double.valueOf(dayMaxMoney))) {
					showToast(getString("R.string.transferforeign_tv_over_day_max_money"));
				} else if (amountValue < minMoney) {
					showToast(getString("R.string.transferdinpay_less_once_money"));
				} else if (amountValue > maxMoney) {
					showToast(getString("R.string.transferforeign_tv_over_max_money"));
				} else if (amountValue > chargeInfo.getDayRemainMoney()) {
					showToast(getString("R.string.exceedLimit"));
				} else if (dayRemainTimes < 0 || dayRemainTimes == 0) {
					showToast(getString("R.string.exceedLimitTimes"));
				} else {
					execute = true;
				}
			} else {
				// Without pay-type info, none of the limit checks run and the transfer is refused.
				AppUtils.log("余额获取失败!");
				showToast(getString("R.string.notEnough"));
			}
		}
		return execute;
	}

	/**
	 * 计算当前充值方式的手续费
	 */
	private void calculateServiceCharge() {
		// Copies the type, rate and fee bounds from the first Charge whose method equals
		// chargeMethod. If none match, the fields keep their earlier values, and a null list
		// leaves serviceCharge unchanged.
		List<Charge> listCharge = chargeInfo.getListCharge();
		if (listCharge != null) {
			for (int i = 0; i < listCharge.size(); i++) {
				Charge charge = listCharge.get(i);
				if (charge != null && chargeMethod == charge.getChargeMethod()) {
					chargeType = charge.getChargeType();
					rate = charge.getRate();
					maxFee = charge.getMaxFee();
					minFee = charge.getMinFee();
					break;
				}
			}
			if (chargeType == 1) {
				// Worked example: amount 100 and rate 0.005 give 0.5; with minFee 2 and maxFee 20
				// this is raised to 2. An amount of 10000 gives 50, which is lowered to 20.
				serviceCharge = ArithUtils.multiply3(amountValue,
						Double.valueOf(rate));// 手续费=转账金额×费率
				if (serviceCharge < Double.valueOf(minFee)) {
					serviceCharge = Double.valueOf(minFee);
				} else if (serviceCharge > Double.valueOf(maxFee)) {
					serviceCharge = Double.valueOf(maxFee);
				}
			} else {
				// For a fixed fee, the rate string itself is the fee, whatever the amount.
				serviceCharge = Double.valueOf(rate);// 固定手续费
			}
		}
	}

	public void refreshPayType() {// 显示余额
		if (AppState.getPayTypeInfo() != null) {
			// The balance view shows dayMaxMoney and is visible only when the pay type is "0".
			setTextValues(balanceView, dayMaxMoney);
			setTextValues(payTypeView, AppState.getPayTypeInfo()
					.getShowName());
			balanceView.setVisibility("0".equals(AppState.getPayTypeInfo().getPayType()) ? View.VISIBLE
					: View.GONE);
		}
	}

	public void setChargeMethod2(int chargeMethod) {
		// Keeps the field and AppState's transfer info in step, so both the fee lookup and the
		// request see the same method.
		this.chargeMethod = chargeMethod;
		AppState.getTransferInfo().setChargeMethod(String.valueOf(chargeMethod));
	}

	// 向服务器提交处理请求
	public void submitTransfer(String token) {
		// Relies on validateInput having just filled amountText, accountName, cardNo and
		// serviceCharge.
		AppState.getTransferInfo().setAmount(amountText);
		AppState.getTransferInfo().setBankAccName(accountName);
		AppState.getTransferInfo().setBankAccNo(cardNo);
		// The stored fee uses String.valueOf, so 2.5 is kept as "2.5", while the request below
		// sends "2.50".
		AppState.getTransferInfo().setServiceCharge(String.valueOf(serviceCharge));// 手续费
		AppState.getTransferInfo().setIsForeign("1");
		AppState.getTransferInfo().setChargeMethod(String.valueOf(chargeMethod));
		Map<String, String> reqMap = new HashMap<String, String>();
		if (AppState.getPayTypeInfo() != null) {
			String payType = AppState.getPayTypeInfo().getPayType();
			reqMap.put("payType", payType);
			// The bind ID is only sent for pay type "1".
			if ("1".equals(payType)) {
				reqMap.put("memberBindId",
						AppState.getPayTypeInfo().getMemberBindId());// 网银支付内部ID
			}
		}
		reqMap.put("token", token);
		reqMap.put("isForeign", AppState.getTransferInfo().getIsForeign());
		reqMap.put("bankCode", AppState.getTransferInfo().getBankCode());// 银行类型
		reqMap.put("bankName", AppState.getTransferInfo().getBankName());// 银行name
		reqMap.put("bankAccNo", AppState.getTransferInfo().getBankAccNo());
		reqMap.put("bankAccName", AppState.getTransferInfo().getBankAccName());
		reqMap.put("provinceCode", AppState.getTransferInfo().getProvinceCode());// 省
		reqMap.put("cityCode", AppState.getTransferInfo().getCityCode());// 市
		reqMap.put("chargeMethod", AppState.getTransferInfo().getChargeMethod());// 时长
		reqMap.put("amount", AppState.getTransferInfo().getAmount());
		reqMap.put("receiverPhone", "");
		// 如果是网银支付
		if ("1".equals(AppState.getPayTypeInfo().getPayType())) {
			reqMap.put("feeMethod", "2");
		} else {
			reqMap.put("feeMethod", "1");
		}
		// Locale.US forces a dot as the decimal separator and two decimals, so 2.5 becomes "2.50"
		// whatever the device language.
		reqMap.put("serviceCharge", String.format(Locale.US, "%.2f", serviceCharge));
		if ("0".equals(AppState.getTransferInfo().getIsForeign())) {// 国外转账
			reqMap.put("swiftCode", AppState.getTransferInfo().getSwiftCode());// 汇款码
			reqMap.put("openAccBankAddress", AppState.getTransferInfo()
					.getOpenAccBankAddress());// 开户行地址
			reqMap.put("receiverAddress", AppState.getTransferInfo().getReceiverAddress());
			reqMap.put("exCurrencyCode", AppState.getTransferInfo().getExCurrencyCode());
			reqMap.put("exRate", AppState.getTransferInfo().getExRate());
			reqMap.put("exAmount", AppState.getTransferInfo().getExAmount());
		}
		RequestParams requestParams = new RequestParams();
		// The whole request map is encrypted with the login dKey before posting.
		requestParams.putEncryptedParam("reqData", reqMap,
				application.getLoginInfo().getdKey());
		httpClient.requestWithCallback("https://mobile.wallet.example/tranferToBankPrevious.htm",
				requestParams, new BankResultCallback(this), false, false, null);
	}

	/**
	 * 重新获取支付方式
	 */
	public void fetchPayInfo() {
		// Reloads the session so AppState's pay-type info is fetched again; it is used after a
		// successful rebind and when the pay-type row is tapped with no info loaded.
		CommonHelper.getInstance().loadAppSession(context,
				new BankTokenCallback(this), false, true);
	}

	/**
	 * Must run after setContentView and after context is set, since the view lookups, the button
	 * size and HttpRequester depend on them.
	 */
	public void bindViews() {
		payTypeLayout = (LinearLayout) findViewById(getById("R.id.layout_payType"));
		balanceView = (TextView) findViewById(getById("R.id.tv_balance"));
		payTypeView = (TextView) findViewById(getById("R.id.tv_payType"));
		ruleView = (TextView) findViewById(getById("R.id.rule"));

		nameEdit = (ClearEditText) findViewById(getById("R.id.edName"));
		cardNoEdit = (ClearEditText) findViewById(getById("R.id.edNo"));
		amountEdit = (ClearEditText) findViewById(getById("R.id.edAmount"));
		setPricePoint(amountEdit);
		cardNoEdit.formatEnabled = true;
		tipsView = (TextView) findViewById(getById("R.id.tips"));
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		type1View = (TextView) findViewById(getById("R.id.tv_type1"));
		type2View = (TextView) findViewById(getById("R.id.tv_type2"));
		type3View = (TextView) findViewById(getById("R.id.tv_type3"));
		remarkMoneyView = (TextView) findViewById(getById("R.id.tvTransferBankNext_RemarkMoney"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		// The confirm button gets half the screen width, 50dp of height, a 25dp top margin and a
		// 30px bottom margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				AppUtils.getScreenWidth(context) / 2,
				CommonHelper.dpToPx(context, 50.0F));
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(0,
				CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(layoutParams);
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		ruleView.setOnClickListener(this);
		type1View.setOnClickListener(this);
		type2View.setOnClickListener(this);
		type3View.setOnClickListener(this);
		httpClient = new HttpRequester(context);
		payTypeLayout.setOnClickListener(this);
	}

	public void updateSureButton() {
		// The button is enabled only when all three inputs have text; the real limit checks wait
		// for validateInput.
		if (StringUtil.isEmpty(nameEdit.getText().toString())
				|| StringUtil.isEmpty(cardNoEdit.getText().toString())
				|| StringUtil.isEmpty(amountEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}
	}

	public boolean checkBindCard() {

		// Returning false stops the transfer. For pay type "1" with card flag 011, 001 or 010, the
		// user is sent to ReBindCardActivity with request code 801 instead, and must tap confirm
		// again after returning.
		if (AppState.getPayTypeInfo() == null) {
			showToast(getString("R.string.paytypeerr"));
			return false;
		} else if ("1".equals(AppState.getPayTypeInfo().getPayType())
				&& ("011".equals(AppState.getPayTypeInfo().getCardFlag())
				|| "001".equals(AppState.getPayTypeInfo().getCardFlag())
				|| "010".equals(AppState.getPayTypeInfo().getCardFlag()))) {
			// 检查绑卡状态，需要时进入绑卡页面
			Intent intent = new Intent(this.context, ReBindCardActivity.class);
			intent.putExtra("memberBindId", AppState.getPayTypeInfo().getMemberBindId());
			intent.putExtra("functionType", "dk");
			startActivityForResult(intent, 801);
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 801 triggers a fresh pay-info load; other codes and
		// cancels are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 801:
				fetchPayInfo();// 成功后重新获取支付方式
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// 确定
		if (id == getById("R.id.sure")) {
			// The ternary makes checkBindCard run only after validation passes, so an invalid form
			// never opens the rebind screen.
			if (validateInput() ? checkBindCard() : false) {
				checkAndLoad();
			}
		} else if (id == getById("R.id.ibBack")) {
			finish();
		} else if (id == getById("R.id.tvTop_rightTx")) {
			toActivity(NewTransferListActivity.class);
		} else if (id == getById("R.id.rule")) {// 规则
			if (chargeInfo != null) {
				Intent intent = new Intent(context,
						TransferTimeActivity.class);
				intent.putExtra("fromWhere", "NewTransferBankActivity");
				intent.putExtra("isForeign", false);
				// The cast requires the returned list to be Serializable; otherwise a
				// ClassCastException is thrown.
				intent.putExtra("listCharge",
						(Serializable) chargeInfo.getListCharge());
				startActivity(intent);
			}
		} else if (view.getId() == getById("R.id.layout_payType")) {
			// Tapping the pay-type row only reloads when no pay-type info is loaded yet.
			if (AppState.getPayTypeInfo() == null) {
				fetchPayInfo();
			}
		} else if (id == getById("R.id.tv_type1")) {
			// type1 and type2 both choose charge method 0 and differ only in the tip text and the
			// cash-time type (0 or 1); type3 chooses method 1 with cash-time type 2.
			setChargeMethod2(0);
			type1View.setBackgroundResource(getById("R.drawable.bg_green"));
			type1View.setTextColor(Color.parseColor("#FFFFFF"));
			type2View.setBackgroundResource(getById("R.drawable.bg_"));
			type2View.setTextColor(Color.parseColor("#CDCDCD"));
			type3View.setBackgroundResource(getById("R.drawable.bg_"));
			type3View.setTextColor(Color.parseColor("#CDCDCD"));
			tipsView.setText(getString("R.string.getcash_tv_cashtime_tip1"));
			AppState.setCashTimeType(0);

		} else if (id == getById("R.id.tv_type2")) {
			setChargeMethod2(0);
			type2View.setBackgroundResource(getById("R.drawable.bg_green"));
			type2View.setTextColor(Color.parseColor("#FFFFFF"));
			type1View.setBackgroundResource(getById("R.drawable.bg_"));
			type1View.setTextColor(Color.parseColor("#CDCDCD"));
			type3View.setBackgroundResource(getById("R.drawable.bg_"));
			type3View.setTextColor(Color.parseColor("#CDCDCD"));
			tipsView.setText(getString("R.string.getcash_tv_cashtime_tip2"));
			AppState.setCashTimeType(1);

		} else if (id == getById("R.id.tv_type3")) {
			setChargeMethod2(1);
			type3View.setBackgroundResource(getById("R.drawable.bg_green"));
			type3View.setTextColor(Color.parseColor("#FFFFFF"));
			type2View.setBackgroundResource(getById("R.drawable.bg_"));
			type2View.setTextColor(Color.parseColor("#CDCDCD"));
			type1View.setBackgroundResource(getById("R.drawable.bg_"));
			type1View.setTextColor(Color.parseColor("#CDCDCD"));
			tipsView.setText(getString("R.string.getcash_tv_cashtime_tip3"));
			AppState.setCashTimeType(2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: context is needed by bindViews, and bindViews creates httpClient
		// before requestChargeLimit uses it.
		setContentView(getById("R.layout.activity_newtransfer_bank"));
		context = this;
		application.addActivity(this);
		bindViews();
		showFrameDialog(context,
				getString("R.string.content_loading"), false);
		requestChargeLimit();
		setupInputWatchers();
		setChargeMethod2(0);
		if (getIntent() != null) {
			fromWhere = getIntent().getStringExtra("fromWhere");
			// 如果从收款人列表传值
			if ("NewTransferListAdapter".equals(fromWhere)) {
				String bankAccNo = AppState.getPayeeInfo()
						.getBankAccNo2();
				String bankAccName = AppState.getPayeeInfo().getBankAccName();
				nameEdit.setText(bankAccName);
				nameEdit.setEnabled(false);// 不能编辑
				nameEdit.setFocusable(false);// 不能获取焦点
				cardNoEdit.setText(bankAccNo);
				cardNoEdit.setEnabled(false);// 不能编辑
				cardNoEdit.setFocusable(false);// 不能获取焦点
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the pay type and balance update after returning from other
		// screens such as the rebind flow.
		refreshPayType();
	}
}
