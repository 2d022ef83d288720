/*
 * Handles the step of a bank transfer where the user enters the amount in a foreign currency. The
 * typed amount is converted to CNY with the chosen exchange's rate and unit, and a service fee is
 * worked out from the server's charge rules. The result is then checked against limits before
 * submitting. On creation it requests the charge rules; response handling is left to callback
 * objects built with this activity. amountInCny, serviceCharge, chargeMethod, rate, unit and
 * chargeInfo are shared fields: recalculateAmount and onActivityResult write them, while
 * calculateFee, checkInput and requestTransfer read them. chargeInfo must be set before
 * updateChargeMethod or calculateFee runs, and a currency must be chosen before requestTransfer.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.ChargeInfo.Charge;
import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 转账-到外国银行
 * 转账金额-外币
 * 
 */
public class NewTransferForeignNextActivity extends BaseActivity {

	private ImageView backButton;
	  
	private TextView titleText;

	private Button sureButton;
	private LinearLayout layoutWb;// 外币的中间部分
	TextView wbText1, wbText2;
	
	TextView arrivalTypeText;/* 到账类型 */
	EditText foreignAmountEdit; /* 转账金额 */
	TextView chinaAmountText;/* 转入金额 */
	TextView remarkText;/* 转账说明 */
	private TextView ruleText;/* 转账规则 */

	/* 支付类型 */
	private LinearLayout payTypeLayout;
	private TextView balanceText; /*余额*/
	private TextView payTypeText; /*paytype*/
	
	Context context;
	private HttpRequester httpRequester;
	private Drawable cancelDrawable;

	Exchange selectedExchange;/* 选中的currency */
	List<Exchange> exchangeList;
	/**
	 * Index in exchangeList of the entry currently marked as chosen; it starts at 0, so the first
	 * pick clears the mark on entry 0 if another index is picked.
	 */
	private int selectedIndex;

	/**
	 * Kept as a decimal string because it is fed to the string-based ArithUtils methods; it is
	 * only updated for a valid positive amount.
	 */
	String amountInCny = "0";/* 存放外币转成人民币之后的值 */
	
	/* 服务费相关 */
	double serviceCharge = 0;/* 外币结算的服务费，以元为单位 */
	private int chargeType;// 转账类型: 0-按次收费，1-按比率收（有效值）
	private int chargeMethod = 1;// 收费方式--默认1 0-两次到账，1-隔夜到账
	private double feeRate = 0;// 手续费
	private String minFee = "";// 外币中转账转出手续费
	private String maxFee = "";// 外币中转账转出手续费
	String dayLimit;/*每日余额提现剩余额度*/
	
	String currencyName = "";/* 外币币种名称 */

	/**
	 * CNY value of unit units of the foreign currency, taken from the chosen Exchange. The
	 * conversion is amount * rate / unit, e.g. amount 20, rate 650, unit 100 gives 20 * 650 / 100
	 * = 130.
	 */
	double rate;
	double unit;
	ChargeInfo chargeInfo;
	/**
	 * Bounds that checkInput compares against the converted CNY amount, not the foreign amount.
	 */
	double maxAmount;/* 最大金额 */
	double minAmount;/* 最小金额 */

	int flag = 0;

	/**
	 * Both listeners are built with a reference to this activity.
	 */
	private TextWatcher textWatcher = new AmountTextWatcher(this);
	private View.OnClickListener clickListener = new ForeignNextClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource
				.getResId(context, "R.layout.activity_newtransferforeign_next"));
		application.addActivity(this);
		httpRequester = new HttpRequester(this);

		exchangeList = new ArrayList<Exchange>();

		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

		foreignAmountEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtTransferForeignNext_foreignamount"));
		setPricePoint(foreignAmountEdit);
		chinaAmountText = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvChinaAmount")); /* 转入金额 */
		remarkText = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTransferForeignNext_remarkMoney"));/* 转账说明 */
		ruleText = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTransferForeignNext_rule"));/* 转账规则 */

	
		payTypeLayout = (LinearLayout) this.findViewById(getById("R.id.layout_payType"));
		balanceText =  (TextView) findViewById(getById("R.id.tv_balance"));
		payTypeText =  (TextView) findViewById(getById("R.id.tv_payType"));
		
		layoutWb = (LinearLayout) findViewById(this.getById("R.id.layout_wb"));

		wbText1 = (TextView) findViewById(this.getById("R.id.tv_wb1"));
		wbText2 = (TextView) findViewById(this.getById("R.id.tv_wb2"));
		
		arrivalTypeText =  (TextView) findViewById(getById("R.id.tv_arrivalType"));/*到账方式*/

		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.transferforeign_title")));
		layoutWb.setOnClickListener(clickListener);
		ruleText.setOnClickListener(clickListener);

		sureButton =  (Button) findViewById(getById("R.id.sure")); 	
		backButton =  (ImageView) findViewById(getById("R.id.ibBack"));
		// The submit button is sized to half the display width and 50dp high, centred
		// horizontally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context)/2, CommonHelper.dpToPx(context,50));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, CommonHelper.dpToPx(context,25), 0, 30);
		sureButton.setLayoutParams(params);

		backButton.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		
		payTypeLayout.setOnClickListener(clickListener);

		// Index 2 of getCompoundDrawables is the right-hand drawable; if the layout has none, a
		// resource is used instead. Bounds are set because setCompoundDrawables draws with the
		// drawable's bounds rather than its intrinsic size.
		cancelDrawable = foreignAmountEdit.getCompoundDrawables()[2];
		if (cancelDrawable == null) {
			cancelDrawable = getResources().getDrawable(
					Resource.getResId(context, "R.drawable.edt_cancel"));
		}
		cancelDrawable.setBounds(0, 0, cancelDrawable.getIntrinsicWidth(),
				cancelDrawable.getIntrinsicHeight());

		setClearIconVisible(false);
		foreignAmountEdit.addTextChangedListener(textWatcher);

		// The loading dialog is shown before the charge rules are requested. updateSubmitButton
		// then sets the button state from the field's current text, so an empty field starts
		// disabled.
		showFrameDialog(context,
				getString("R.string.content_loading"), false);
		requestChargeInfo();/* 获取费率Map */
		updateSubmitButton();/* 检查按钮是否可用 */
	}

	private void requestChargeInfo() {
		Map<String, String> map = new HashMap<String, String>();
		// The literal transfer type is passed through CryptoUtils.desEncrypt, keyed with what
		// RsaUtils.decrypt recovers from the user's dKey.
		map.put("tranferType",
				CryptoUtils.desEncrypt("6", RsaUtils.decrypt(application.getUserInfo()
						.getdKey())));
		RequestParams param = new RequestParams();
		param.addParam("reqData", map);
		httpRequester.requestWithCallback(
				"https://mobile.paywallet.example/getChargeAndLimit.htm",
				param,
				new ChargeInfoCallback(NewTransferForeignNextActivity.this),
				false, false, null);
	}

	/**
	 * 获取所有币种汇率
	 */
	final void requestExchangeRate() {
		Map<String, String> map = new HashMap<String, String>();
		// Rates are requested against CNY, matching the CNY amount computed from rate and unit.
		map.put("currencyCode", "CNY");
		RequestParams rp = new RequestParams();
		rp.addParam("reqData", map);

		httpRequester.requestWithCallback(
				"https://mobile.paywallet.example/getExchangeRate.htm", rp,
				new ExchangeRateCallback(NewTransferForeignNextActivity.this),
				false, false, null);
	}

	
	/**
	 * 更新费率(调用到账类型按钮前需要确保 chargeoInfo不为空)
	 */
	final void updateChargeMethod() {
		// Dereferences chargeInfo directly, so it must already be set.
		List<Charge> list = chargeInfo.getListCharge();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// The size check sits inside the loop, so the arrival type label and chargeMethod
				// change only when exactly one Charge exists. With several, chargeMethod keeps its
				// current value (1 by default). recalculateAmount then runs either way.
				if (list.size() == 1) {/* 当只有一种费率时 */
					Charge charge = list.get(i);
					if (charge != null && charge.getChargeMethod() == 0) {
						setTextValues(arrivalTypeText, getString("R.string.getcash_tv_twotime"));
						this.chargeMethod = 0;
					}
					if (charge != null && 1 == charge.getChargeMethod()) {
						setTextValues(arrivalTypeText, getString("R.string.transferNextday"));
						this.chargeMethod = 1;
					}
				}
			}
		}
		recalculateAmount();
	}

	/**
	 * 显示币种列表
	 */
	final void openCurrencyList() {
		Intent intent = new Intent(this, ShowListActivity.class);
		// ArrayList is Serializable, so the list can travel as an extra. Request code 9990 is
		// matched in onActivityResult.
		intent.putExtra("listExchanges", (Serializable) exchangeList);
		intent.putExtra(
				"title",
				getResources().getString(
						Resource.getResId(context, "R.string.select_currency")));
		this.startActivityForResult(intent, 9990);
	}

	/**
	 * 计算转账手续费
	 */
	final void calculateFee() {
		// The first Charge whose chargeMethod equals the current one supplies type, rate and fee
		// bounds. If none matches, the previous values stay; if the list is null, serviceCharge is
		// left untouched.
		List<Charge> list = chargeInfo.getListCharge();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Charge charge = list.get(i);
				if (charge != null && this.chargeMethod == charge.getChargeMethod()) {
					this.chargeType = charge.getChargeType();
					this.feeRate = Double.valueOf(charge.getRate());
					this.minFee = charge.getMinFee();
					this.maxFee = charge.getMaxFee();
					break;
				}
			}	

			if (1 == chargeType) {/* 按比率收费 */
				// When AppFlags.version is "0", the fee is grossed up as amount * rate / (1 -
				// rate). For example, 1000 at rate 0.01 gives 10 / 0.99 ≈ 10.10 after formatting.
				// Otherwise it is amount * rate rounded to two places, giving 10.00. Either result
				// is then clamped to the range [minFee, maxFee].
				if ("0".equals(AppFlags.version)) {
					String totalAmount = ArithUtils.divideDefault(
							ArithUtils.multiply2(amountInCny, String.valueOf(feeRate)),
							String.valueOf((1 - feeRate))
							);//(元)
					serviceCharge = Double.valueOf(CommonHelper.formatAmountString(totalAmount));//四舍五入
				} else {
					serviceCharge = ArithUtils.multiply3(Double.valueOf(amountInCny), feeRate);
					serviceCharge = CommonHelper.roundToTwoDecimals(serviceCharge);//四舍五入
				}
				
				if (serviceCharge < Double.valueOf(minFee)) {
					serviceCharge = Double.valueOf(minFee);// 最低收费
				} else if (serviceCharge > Double.valueOf(maxFee)) {

					serviceCharge = Double.valueOf(maxFee);// 最高收费
				}
			} else {/* 按次收费 */
				// For a per-transaction charge, the rate field holds the flat fee itself.
				serviceCharge = feeRate;// 服务费就等费率,以元为单位
			}
		}
	}

	
	/**
	 * 判断金额是否输入正确
	 * @return
	 */
	final boolean checkInput(){	
		// Checks run in order, and the first failure shows a toast and leaves success false. The
		// CNY amount is read from the displayed text, so it may already include the fee depending
		// on AppFlags.version.
		String foreignAmountStr = foreignAmountEdit.getText().toString().trim();
		String chinaAmountStr = chinaAmountText.getText().toString().trim();
		boolean success = false;// 返回值
		if (chargeInfo == null) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.message_error")));
		} else if(StringUtil.isEmpty(foreignAmountStr)) {
			showToast(getResources().getString(Resource.getResId(context,"R.string.transferforeign_tv_foreignamount")).replace(":", "")
					+ getResources().getString(Resource.getResId(context,"R.string.no_null")));
		} else if (!StringUtil.isValidAmount(foreignAmountStr)) {
			showToast(getResources().getString(Resource.getResId(context,"R.string.input_amount_error")));
		} else {
			double chinaAmountDouble = 0;
			// A blank converted amount counts as 0 and fails the positive check below.
			if(StringUtil.isEmpty(chinaAmountStr)) {
				chinaAmountDouble = 0;
			} else {
				chinaAmountDouble = Double.valueOf(chinaAmountStr);// 人民币金额
			}
			/* 大于0验证  */
			if (chinaAmountDouble <= 0) {	
				showToast(getResources().getString(Resource.getResId(context,"R.string.transferdinpay_less_zero")));
			} else {
				/*验证支付方式*/
				if(AppState.getPayType() != null){
					/*验证日限额*/
					if ((dayLimit != null && "0".equals(AppState.getPayType().getPayType()))) {						
						double dayLimit1 = Double.valueOf(dayLimit);
						double totalAmount = serviceCharge + chinaAmountDouble;
						if ((chinaAmountDouble > dayLimit1) || totalAmount > dayLimit1) {
							showToast(getResources().getString(
									Resource.getResId(
											context,
											"R.string.transferforeign_tv_over_day_max_money")));
							return success;
						} 
					}			
					//最小金额验证
					if (chinaAmountDouble < minAmount) {
						showToast(getResources().getString(Resource.getResId(context,"R.string.transferdinpay_less_once_money")));
					} else if ( chinaAmountDouble > maxAmount) {//最大金额验证
						showToast(getResources()
								.getString(Resource.getResId(context,
										"R.string.transferforeign_tv_over_max_money")));
					} else if (chinaAmountDouble > this.chargeInfo.getDayRemainMoney()) {// 超过日限额
						showToast(getString("R.string.exceedLimit"));
					} else if (this.chargeInfo.getDayRemainCount() >= 0 && this.chargeInfo.getDayRemainCount() != 0) {
						success = true;
					} else {// 超过次数
						showToast(getString("R.string.exceedLimitTimes"));
					}
				} else {
					// With no pay type selected, the user sees the not-enough message.
					AppUtils.logVerbose("余额获取失败!");
					showToast(getString("R.string.notEnough"));
				}
			}
		}
		return success;
}
	

	/**
	 * 转账
	 * */
	final void submitTransfer() {	
		// Without a pay type nothing is sent. Otherwise a token is fetched, and the ResultCallback
		// built with this activity receives the outcome.
		if (AppState.getPayType() == null) {
			showToast(getString("R.string.paytypeerr"));
		} else {		
			showFrameDialog(context, getString("R.string.content_loading"), false);
			CommonHelper.getInstance().getTokenForButtonStyle(context, null,
					null, null, new ResultCallback(
									NewTransferForeignNextActivity.this));
		}
	}

	/*更新按钮*/
	public void updateSubmitButton() {
		// Enabled whenever the field has any text; validity is only checked later, in checkInput.
		String amountStr = foreignAmountEdit.getText().toString();		
		if (!StringUtil.isEmpty(amountStr)) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}
	
	/**
	 * 发起转账请求
	 * */
	public void requestTransfer(String token) {
		// Transfer details are first stored in AppState's cash info, and the request map is then
		// filled from there. selectedExchange is dereferenced, so a currency must already have
		// been chosen.
		AppState.getCashInfo().setChargeMethod(String.valueOf(chargeMethod));
		AppState.getCashInfo().setAmount(chinaAmountText.getText().toString().trim());
		AppState.getCashInfo().setExAmount(foreignAmountEdit.getText().toString().trim());
		AppState.getCashInfo().setExCurrencyCode(this.selectedExchange.getCxCurrencyCode());
		AppState.getCashInfo().setExRate(String.valueOf(this.selectedExchange.getRate()));
		AppState.getCashInfo().setServiceCharge(String.valueOf(this.serviceCharge));
		// isForeign is set to "0" here, so the SWIFT and exchange fields below are always added by
		// this method.
		AppState.getCashInfo().setIsForeign("0");	

		Map<String, String> map = new HashMap<String, String>();
		if(AppState.getPayType() != null){
			String payType = AppState.getPayType().getPayType();
			map.put("payType", payType);
			// memberBindId is sent only for pay type "1".
			if("1".equals(payType)){
				map.put("memberBindId", AppState.getPayType().getMemberBindId());
			}
		}
		map.put("token", token);
		map.put("isForeign", AppState.getCashInfo().getIsForeign());
		map.put("bankName", AppState.getCashInfo().getBankName());
		map.put("bankAccNo", AppState.getCashInfo().getBankAccNo());
		map.put("bankAccName", AppState.getCashInfo().getBankAccName());
		map.put("chargeMethod", AppState.getCashInfo().getChargeMethod());
		map.put("amount", AppState.getCashInfo().getAmount());
		map.put("receiverPhone", "");
		// The fee method follows the pay type: "2" for pay type "1", and "1" for any other.
		if("1".equals(AppState.getPayType().getPayType())){
			map.put("feeMethod","2");/*银行卡付*/
		} else {
			map.put("feeMethod","1");/*余额付*/
		}
		// Locale.US keeps a dot as the decimal separator, and %.2f gives two places, e.g. 10.1
		// becomes "10.10".
		map.put("serviceCharge", String.format(Locale.US, "%.2f", serviceCharge));
		if ("0".equals(AppState.getCashInfo().getIsForeign())) {
			map.put("swiftCode", AppState.getCashInfo().getSwiftCode());
			map.put("openAccBankAddress",AppState.getCashInfo()
					.getOpenAccBankAddress());
			map.put("receiverAddress", AppState.getCashInfo()
					.getReceiverAddress());
			map.put("exCurrencyCode", AppState.getCashInfo()
					.getExCurrencyCode());
			map.put("exRate", AppState.getCashInfo().getExRate());
			map.put("exAmount", AppState.getCashInfo().getExAmount());
		}

		RequestParams rp = new RequestParams();
		// The request data is signed with the user's dKey, unlike the unsigned charge and rate
		// requests.
		rp.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
		httpRequester.requestWithCallback(
				"https://mobile.paywallet.example/tranferToBankPrevious.htm",
				rp,
				new TransferSubmitCallback(
						NewTransferForeignNextActivity.this), false, true, null);
	}

	protected void setClearIconVisible(boolean visible) {
		// Only the right-hand drawable is swapped; left, top and bottom are passed back unchanged.
		Drawable right = visible ? cancelDrawable : null;
		foreignAmountEdit.setCompoundDrawables(foreignAmountEdit
				.getCompoundDrawables()[0],
				foreignAmountEdit.getCompoundDrawables()[1], right,
				foreignAmountEdit.getCompoundDrawables()[3]);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The pay type display is refreshed on every resume, so a pay type changed in AppState
		// while this screen was hidden is shown.
		refreshPayType();
	}
	
	/*刷新支付方式*/
	public void refreshPayType(){
		if (AppState.getPayType() != null) {
			// The balance line shows dayLimit and is visible only for pay type "0". Nothing
			// changes when no pay type is set.
			setTextValues(balanceText, dayLimit);/*余额*/
			setTextValues(payTypeText, AppState.getPayType().getShowName());/*支付方式*/
			if ("0".equals(AppState.getPayType().getPayType())) {
				balanceText.setVisibility(View.VISIBLE);
			} else {
				balanceText.setVisibility(View.GONE);
			}
		}
	}
	
	/*检查是否需要绑定银行卡*/
	public void checkBindCard(){
		// The token is requested with an InputResultCallback; onActivityResult calls this after
		// the rebind screen returns.
		CommonHelper.getInstance().getTokenForRequest(context, 
				new InputResultCallback(NewTransferForeignNextActivity.this),
				false, true);
	}

	
	/*重新更新金额*/
	public void recalculateAmount(){
		String amountStr =foreignAmountEdit.getText().toString().trim();
		// Only a non-empty, valid amount above 0 is converted; otherwise chinaAmountText keeps its
		// old text. With version "1" it shows just the converted amount; otherwise it shows amount
		// plus fee to two places, e.g. 130 + 1.3 gives 131.30.
		if (!StringUtil.isEmpty(amountStr) && StringUtil.isValidAmount(amountStr) && Double.valueOf(amountStr)>0) {			
			amountInCny = ArithUtils.divideDefault(
					ArithUtils.multiply2(amountStr, String.valueOf(rate)),
					String.valueOf(unit));/*转换后金额*/
			calculateFee();
			if ("1".equals(AppFlags.version)) {
				this.chinaAmountText.setText(ArithUtils.scale(String.valueOf(amountInCny), 2));
			} else {
				this.chinaAmountText.setText(String.valueOf(
												ArithUtils.scale(
														ArithUtils.add2(String.valueOf(amountInCny), String.valueOf(serviceCharge)),2)));
			}
		}	
	}
	
	/* 检查是否需要绑定银行卡 */
	public boolean checkNeedBindCard() {
		// Returns true only when a pay type exists and is not a pay-type-"1" card whose flag is
		// one of the three listed. For those cards it starts ReBindCardActivity with request code
		// 801 and returns false.
		boolean needBind = false;
		if (AppState.getPayType() == null) {
			showToast(getString("R.string.paytypeerr"));
		} else if ("1".equals(AppState.getPayType()
				.getPayType())
				&& ("011".equals(AppState
						.getPayType().getCardFlag())
				|| "001".equals(AppState
						.getPayType().getCardFlag())
				|| "010".equals(AppState.getPayType()
						.getCardFlag()))) {
			Intent intent = new Intent(context,
					ReBindCardActivity.class);
			intent.putExtra("memberBindId", AppState.getPayType()
					.getMemberBindId());
			intent.putExtra("functionType", "dk");
			startActivityForResult(intent, 801);
		} else {
			needBind = true;
		}
		return needBind;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen index defaults to 0 if the extra is missing. The old entry's mark is cleared
		// and the new one is marked. The rate, unit and labels are then updated, and the CNY
		// amount is recomputed with the same rules as recalculateAmount.
		if (requestCode == 9990 && resultCode == RESULT_OK) {
			int exchangeIndex = data.getIntExtra("chooseExchangeIndex", 0);
			this.selectedExchange = exchangeList.get(exchangeIndex);
			if (selectedExchange != null) {

				if (selectedIndex != exchangeIndex) {
					Exchange previousExchange = this.exchangeList.get(selectedIndex);
					if (previousExchange != null) {
						previousExchange.setChoose(false);
					}
				}
				selectedExchange.setChoose(true);
				selectedIndex = exchangeIndex;

				currencyName = selectedExchange.getExCurrenCyName();
				rate = Double.valueOf(selectedExchange.getRate());
				unit = Double.valueOf(selectedExchange.getUnit());
				setTextValues(this.wbText1, currencyName);
				// The label reads as "(unit name = rate currency)", e.g. 100 units of the currency
				// equal rate in the app's money type.
				wbText2.setText("(" + selectedExchange.getUnit() + currencyName
						+ "=" + rate + getString("R.string.app_money_type")
						+ ")");

				/*转换后金额*/
				String amountStr = foreignAmountEdit.getText().toString()
						.trim();
				
				if (!StringUtil.isEmpty(amountStr) && StringUtil.isValidAmount(amountStr) 
						&& Double.valueOf(amountStr)>0) {

					amountInCny = ArithUtils.divideDefault(ArithUtils
							.multiply2(amountStr, String.valueOf(rate)),
							String.valueOf(unit));
					calculateFee();
					if ("1".equals(AppFlags.version)) {
						this.chinaAmountText.setText(ArithUtils.scale(
								String.valueOf(this.amountInCny), 2));
					} else {
						this.chinaAmountText.setText(String.valueOf(
								ArithUtils.scale(
										ArithUtils.add2(String.valueOf(amountInCny),
												String.valueOf(serviceCharge)),
										2)));
					}
				}
	
				
			}

		} else if (requestCode == 801 ) {/*绑定银行卡*/
			// Any return from the rebind screen leads to checkBindCard, whatever the result code.
			checkBindCard();
		} 
	}
}
