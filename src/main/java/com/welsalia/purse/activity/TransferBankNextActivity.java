/*
 * Collects a payee name, bank account number and amount for a bank transfer, checks them against
 * server-provided fee and limit data, and sends a first-stage transfer request. onCreate reads a
 * CashInfo from the launching Intent and closes the screen if it is missing. It then calls
 * initViews, which binds the views and starts two asynchronous requests, one for charge and limit
 * data and one for account data. validateInput must succeed before submitTransfer runs, because it
 * sets amount and, through calculateServiceFee, chargeMethod and serviceFee. submitTransfer copies
 * those values into cashInfo and into the signed request map. chargeInfo, token and dailyLimit are
 * package-visible fields that no method of this class assigns.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 转账到银行
 *
 */
public class TransferBankNextActivity extends BaseActivity {
	/**
	 * Holds this activity itself, set in onCreate, and is passed to every Resource.getResId
	 * lookup.
	 */
	Context context;
	// Base
	private double minMoney;// 最小金额
	private double maxMoney;// 最大金额
	private TextView titleView;// 标题
	private ClearEditText nameEdit;// 收款人真实姓名
	private ClearEditText bankNoEdit;// 收款人银行账号
	private ClearEditText amountEdit;// 转账金额
	TextView hasMoneyView;// 可用转账金额
	/**
	 * 1 when the next-day radio is checked, otherwise 0; set by calculateServiceFee and sent to
	 * the server as a string.
	 */
	private int chargeMethod;// 到账方式
	/**
	 * Taken from the matching Charge entry: 1 means a fee proportional to the amount, clamped to
	 * minFee and maxFee, while any other value makes rate a flat fee.
	 */
	private int chargeType;// 手续费收取方式
	private TextView ruleView;// 到账时间规则说明
	TextView cashTimeView;// 到账时间
	private RadioGroup timeGroup;// 到账时间单选组合框
	private RadioButton nextTimeRadio;// 次日到账
	Button commitButton;// 提交按钮
	TextView remarkMoneyView;// 客户备付金

	// Other
	int counter = 0;// 累加
	/**
	 * Sent as "token" in the submit request; no method of this class assigns it.
	 */
	String token;
	ChargeInfo chargeInfo;
	CashInfo cashInfo;
	RadioButton twoTimeRadio;// 两个工作日到账
	/**
	 * Kept as text and parsed with Double.valueOf at check time; while it stays "0", every
	 * positive amount fails the daily-limit check.
	 */
	String dailyLimit = "0";// 每日转账限额
	/**
	 * Parsed from the amount field in validateInput, where a local String with the same name
	 * shadows it, hence the this.amount references there.
	 */
	private double amount = 0.0;// 转账金额
	private double serviceFee = 0.0;// 服务费
	private double rate = 0.0;// 服务费率
	private double minFee = 0.0;// 最小手续费
	private double maxFee = 0.0;// 最大手续费
	/**
	 * While it is 1, submitTransfer skips the committing dialog; onResume resets it to 0.
	 */
	int loadingState = 0;
	private HttpRequester requestClient;

	Handler handler = new TransferBankNextHandler(this); // 主线程Handler

	private View.OnClickListener clickListener = new TransferBankNextClickListener(this);

	private RadioGroup.OnCheckedChangeListener checkedListener = new CashTimeCheckedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transferbank_next"));
		// 注册activity到app
		application.addActivity(this);
		// 网络请求
		requestClient = new HttpRequester(this);
		// 获取提现信息
		if (getIntent() != null) {
			Intent intent = getIntent();
			// The CashInfo built by the previous screen; submitTransfer later overwrites its
			// payee, amount and fee fields.
			cashInfo = (CashInfo) intent.getSerializableExtra("cashInfo");
			// If the extra is absent, an error is shown and finish() is called, but onCreate still
			// continues into initViews because finish does not return early.
			if (cashInfo == null) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.message_error")));
				finish();
			}
		}
		initViews();
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 获取控件
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		nameEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankNext_Name"));
		bankNoEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankNext_BankNo"));
		amountEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferBankNext_Amount"));
		// 设置价格格式
		setPricePoint(amountEdit);
		hasMoneyView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankNext_HasMoney"));
		remarkMoneyView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankNext_RemarkMoney"));
		ruleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankNext_rule"));
		cashTimeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferBankNext_cashtime"));
		timeGroup = (RadioGroup) findViewById(Resource.getResId(context, "R.id.rbtTransferBankNext_Time"));
		twoTimeRadio = (RadioButton) findViewById(Resource.getResId(context, "R.id.rbtTransferBankNext_TwoTime"));
		nextTimeRadio = (RadioButton) findViewById(Resource.getResId(context, "R.id.rbtTransferBankNext_NextTime"));
		commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBankNext_Commit"));

		// 获取文字规则
		ruleView.setText(Html.fromHtml("<u>"
				+ getResources().getString(Resource.getResId(context, "R.string.getcash_tv_cashtime_rule")) + "</u>"));
		// 设置标题
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transferbank_title")));
		// 监听
		commitButton.setOnClickListener(clickListener);
		ruleView.setOnClickListener(clickListener);
		timeGroup.setOnCheckedChangeListener(checkedListener);
		// Card numbers are always read back with spaces removed in validateInput and
		// submitTransfer, so any grouping shown in the field never reaches the length check or the
		// request.
		bankNoEdit.formatEnabled = true;// 银行卡号格式化

		// 请求手续费及限额信息
		requestChargeInfo();
		// 可用余额
		requestAccountInfo();
	}

	/**
	 * 请求手续费及限额信息
	 */
	private void requestChargeInfo() {
		// isNetworkAvailable is an inherited flag read as it stands here; the confirm screen
		// recomputes it before submitting.
		if (!isNetworkAvailable)// 无网络
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_loading")),
					true);
			Map<String, String> map = new HashMap<String, String>();
			map.put("tranferType", "1");
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", map);
			requestClient.requestAsync("https://mobile.wallet.example/getChargeAndLimit.htm", requestParams,
					new ChargeInfoCallback(this), true, true);
		}
	}

	/**
	 * 可用余额
	 */
	private void requestAccountInfo() {
		if (!isNetworkAvailable)// 无网络
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", "0");
			requestClient.requestAsync("https://mobile.wallet.example/userAccountInfo.htm", requestParams,
					new BalanceCallback2(this), true, true);
		}
	}

	/**
	 * 到账时间
	 */
	final void updateChargeOptions() {
	    // Acts only when the server returns exactly one charge option: method 0 hides the next-day
	    // radio and method 1 hides the two-working-day radio, while two or more options leave both
	    // visible; chargeInfo must already be set.
	    List<ChargeInfo.Charge> listCharge = chargeInfo.getListCharge();
        if (listCharge != null) {
            for (int j = 0; j < listCharge.size(); j++) {
                if (listCharge.size() == 1) {
                    ChargeInfo.Charge charge = listCharge.get(j);
                    if (charge != null && 0 == charge.getChargeMethod()) {
                        twoTimeRadio.setClickable(true);
                        nextTimeRadio.setVisibility(View.GONE);
                    }
                    if (charge != null && 1 == charge.getChargeMethod()) {
                        nextTimeRadio.setClickable(true);
                        twoTimeRadio.setVisibility(View.GONE);
                    }
                }
            }
        }
	}

	/**
	 * 计算服务费用
	 */
	private void calculateServiceFee() {
	    List<ChargeInfo.Charge> listCharge = chargeInfo.getListCharge();
	    // The method follows the radio state at validation time, and if neither radio is checked
	    // method 0 is used.
	    if (nextTimeRadio.isChecked())
	        chargeMethod = 1;
	    else
	        chargeMethod = 0;
	    if (listCharge != null) {
	        for (int j = 0; j < listCharge.size(); j++) {
	            ChargeInfo.Charge charge = listCharge.get(j);
	            // The first entry whose method matches wins; if none matches, chargeType, rate,
	            // minFee and maxFee keep their previous values, so with the initial zeros the fee
	            // comes out as 0.
	            if (charge != null && chargeMethod == charge.getChargeMethod())
	            {
	                chargeType = charge.getChargeType();
	                rate = Double.valueOf(charge.getRate());
	                minFee = Double.valueOf(charge.getMinFee());
	                maxFee = Double.valueOf(charge.getMaxFee());
	                break;
	            }
	        }
	        // Example: amount 1000 and rate 0.005 give about 5, which stays 5 with minFee 2 and
	        // maxFee 50; amount 100 gives about 0.5, which is raised to minFee 2. This ignores any
	        // rounding done inside multiply3 and truncate.
	        if (chargeType == 1){
    	        serviceFee = ArithUtils.truncate(ArithUtils.multiply3(amount, rate));
                if (serviceFee < minFee)
                {
                    serviceFee = minFee;
                }
                else
                if (serviceFee > maxFee)
                    serviceFee = maxFee;
	        } else{
	            // For any chargeType other than 1, rate is used directly as a fixed fee that does
	            // not depend on the amount.
	            serviceFee = Double.valueOf(rate);
	        }
	    }
	}

	/**
	 * 验证
	 */
	final boolean validateInput() {
		String name = nameEdit.getText().toString().trim();
		String bankNo = bankNoEdit.getText().toString().trim().replace(" ", "");
		String amount = amountEdit.getText().toString().trim();

		// The checks run in order and stop at the first failure, showing a single toast; a null
		// chargeInfo means the charge data has not been received.
		if (chargeInfo == null) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.message_error")));
		} else if (StringUtil.isEmpty(name)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanknext_input_name"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (StringUtil.containsIllegalChars(name)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanknext_input_name"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
		} else if (StringUtil.isEmpty(bankNo)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanknext_input_bankno"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (bankNo.length() < 8) {// 银行卡长度不能少于8位
			showToast(getResources().getString(Resource.getResId(context, "R.string.bankcard_length_short")));
		} else if (StringUtil.isEmpty(amount)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanknext_input_amount"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (!StringUtil.isNumeric(amount)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.input_amount_error")));
		} else {
			// Stored in the field so that calculateServiceFee and the limit checks below read the
			// same parsed value.
			this.amount = Double.valueOf(amount);

			// 最大金额
			maxMoney = chargeInfo.getMaxMoney();
			// 最小金额
			minMoney = chargeInfo.getMinMoney();
			// 计算服务费
			calculateServiceFee();
			// 实际扣款金额
			double total = this.amount + serviceFee;

			if (this.amount <= 0) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferdinpay_less_zero")));
			} else if (dailyLimit != null && (this.amount > Double.valueOf(dailyLimit)
					|| total > Double.valueOf(dailyLimit))) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.transferforeign_tv_over_day_max_money")));
			} else if (this.amount < minMoney) {
				showToast(getResources()
						.getString(Resource.getResId(context, "R.string.transferdinpay_less_once_money")));
			} else if (this.amount > maxMoney) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_over_max_money")));
			} else {
				// This is the only path that returns true; every other branch has already shown a
				// toast.
				return true;
			}
		}

		return false;
	}

	/**
	 * 提交收款人
	 */
	final void submitTransfer() {
		if (!isNetworkAvailable)// 无网络
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			if (loadingState != 1) {
				showFrameDialogs(this,
						getResources().getString(Resource.getResId(context, "R.string.content_committing")), false);
			}
			// The amount is stored as the trimmed field text, not as the parsed this.amount;
			// chargeMethod and serviceFee come from the last validateInput run.
			cashInfo.setBankAccNo(bankNoEdit.getText().toString().trim().replace(" ", ""));
			cashInfo.setBankAccName(nameEdit.getText().toString().trim());
			cashInfo.setChargeMethod(String.valueOf(chargeMethod));
			cashInfo.setAmount(amountEdit.getText().toString().trim());
			// cashInfo keeps String.valueOf(serviceFee), for example "5.0", while the request map
			// gets a two-decimal form such as "5.00"; Locale.US keeps the dot as the decimal
			// separator.
			cashInfo.setServiceCharge(String.valueOf(serviceFee));

			Map<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			map.put("isForeign", cashInfo.getIsForeign());
			map.put("bankCode", cashInfo.getBankCode());
			map.put("bankName", cashInfo.getBankName());
			map.put("bankAccNo", cashInfo.getBankAccNo());
			map.put("bankAccName", cashInfo.getBankAccName());
			map.put("provinceCode", cashInfo.getProvinceCode());
			map.put("cityCode", cashInfo.getCityCode());
			map.put("chargeMethod", cashInfo.getChargeMethod());
			map.put("amount", cashInfo.getAmount());
			map.put("receiverPhone", "");
			// feeMethod carries AppFlags.version; the confirm screen reads the same flag to choose
			// how it displays the amounts.
			map.put("feeMethod", AppFlags.version);
			map.put("serviceCharge", String.format(Locale.US, "%.2f", serviceFee));
			// The swift, address and exchange fields are added only when isForeign is exactly "0".
			if ("0".equals(cashInfo.getIsForeign())) {
				map.put("swiftCode", cashInfo.getSwiftCode());
				map.put("openAccBankAddress", cashInfo.getOpenAccBankAddress());
				map.put("receiverAddress", cashInfo.getReceiverAddress());
				map.put("exCurrencyCode", cashInfo.getExCurrencyCode());
				map.put("exRate", cashInfo.getExRate());
				map.put("exAmount", cashInfo.getExAmount());
			}

			RequestParams requestParams = new RequestParams();
			// The whole map is signed with the current user's dKey under the reqData key, so the
			// user info must be present.
			requestParams.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
			requestClient.requestAsync("https://mobile.wallet.example/tranferToBankPrevious.htm", requestParams,
					new RequestIdCallback(this), true, true);
		}
	}

	/**
	 * 设置按钮是否允许连续点击
	 * 
	 * @param flag
	 *            是否允许
	 */
	public void setLoading(boolean flag) {
		// Delegates to CommonHelper with the commit button, the flag and a listener that holds
		// this activity.
		CommonHelper.getInstance().getTokenForButton(context, commitButton, flag, new TransferBankNextResultListener(this));
	}

	/**
	 * 重写onResume方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
        // Reset on every resume so that the next submit shows the committing dialog again.
        loadingState = 0;
        setLoading(true);
	}
}
