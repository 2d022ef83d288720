/*
 * Runs the first step of a wallet-to-wallet transfer, which collects only the recipient and
 * amount, with no code, password or remark. The prefilled intent values have their spaces removed
 * before being shown. initViews fires the same fee, limit and account requests as
 * TransferWelsaliaActivity, but its callbacks are the Previous variants. validateInput applies the
 * same checks as far as the amount limits, and commit posts an encrypted recipient and amount with
 * the current token. PreviousRequestIdCallback handles the reply.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 转账到钱包帐号
 */
public class TransferWelsaliaPreviousActivity extends BaseActivity {

	private TextView titleText;// 标题
	EditText welsaliaNoEdit; // 收款帐号
	EditText amountEdit; // 转账金额
	
	/** 已用额度 */
	TextView hasMoneyText;
	/** 额度 */
	TextView remarkMoneyText;

	/**
	 * The commit button is handed to the token helper in refreshVerifyCode.
	 */
	Button commitButton;

	private HttpRequester networkClient;
	ChargeInfo chargeInfo;
	String token;
	private String accountNo; // 登录帐号

	/**
	 * Until this is replaced, the daily check in validateInput rejects every positive amount,
	 * because for example 1.0 > 0.0.
	 */
	String dayMaxMoney = "0"; // 每天转账最大金额

	String welsaliaNo;
	String amountMoney;// 转账金额
	int mode = 0;

	/**
	 * onResume sets this back to 0 on every return to the screen.
	 */
	int commitState = 0; // 0:初始化；1:已确定提交
	String remark;

	Context context;

	/**
	 * The handler is built with a reference to this activity, so it can reach the package-visible
	 * fields.
	 */
	Handler handler = new TransferWelsaliaPreviousHandler(this);

	/**
	 * 监听器
	 */
	private View.OnClickListener clickListener = new TransferWelsaliaPreviousClickListener(this);

	private void initViews() {

		titleText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTop_Title"));

		welsaliaNoEdit = (EditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_welsalia_no"));
		amountEdit = (EditText) findViewById(Resource.getResId(this, "R.id.edtTransferWelsalia_Amount"));
		setPricePoint(amountEdit);
		hasMoneyText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTransferWelsalia_HasMoney"));
		remarkMoneyText = (TextView) findViewById(Resource.getResId(this, "R.id.tvTransferWelsalia_RemarkMoney"));
		commitButton = (Button) findViewById(Resource.getResId(this, "R.id.btnTransferWelsalia_Commit"));

		titleText.setText(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_title")));
		commitButton.setOnClickListener(clickListener);

		// 刷新界面上的标签
		this.loadChargeInfo();
		this.loadAccountInfo();
		// Values missing from the intent leave the fields as the layout defines them.
		if (welsaliaNo != null) {
			welsaliaNoEdit.setText(welsaliaNo);
		}
		if (amountMoney != null) {
			amountEdit.setText(amountMoney);
		}

	}

	/**
	 * 向服务器请求获取转账费用及限额
	 */
	private void loadChargeInfo() {
		// When the inherited flag reports no network, only a toast is shown and no limits are
		// requested.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.net_no")));
		} else {
			showFrameDialog(this, getResources().getString(Resource.getResId(this, "R.string.content_loading")));
			Map<String,Object> reqData = new HashMap<String, Object>();
			//传参  tranferType:类型
			reqData.put("tranferType", "4");
			RequestParams params = new RequestParams();
			params.putMap("reqData", reqData);
			networkClient.requestAsync("https://mobile.wallet.example/getChargeAndLimit.htm", params,new PreviousChargeInfoCallback(this), true, true);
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
			// reqData is sent as the plain string "0" rather than a map.
			params.putString("reqData", "0");
			networkClient.requestAsync("https://mobile.wallet.example/userAccountInfo.htm", params,new PreviousBalanceCallback(this), true, true);
		}
	}

	/**
	 * 向服务器检验收款帐号是否注册
	 */
	final void checkMember() {
		// The progress dialog opens before any check, so every early return below closes it. On
		// the network path it stays open while PreviousUserNameCallback handles the reply.
		showFrameDialogs(this, getResources().getString(Resource.getResId(this, "R.string.content_committing")), false);
		// This overwrites the stored recipient with the trimmed field even when the lookup then
		// stops early.
		this.welsaliaNo = welsaliaNoEdit.getText().toString().trim();

		// Blank input stops silently with no toast.
		if (StringUtil.isEmpty(welsaliaNo)) {
			closeFrameDialog();
			return;
		} 
		else if (StringUtil.hasIllegalChars(welsaliaNo)) {
			closeFrameDialog();
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_input_dinpayno")) + getResources().getString(Resource.getResId(this, "R.string.input_content_lawless")));
			return ;
		} else {
			// The network flag is re-queried here rather than read as cached.
			isNetworkAvailable = AppUtils.isNetworkAvailable(this);
			if (!isNetworkAvailable) {
				closeFrameDialog();
				showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			} else {
				Map<String,Object> reqData = new HashMap<String, Object>();
				reqData.put("accountNo", welsaliaNo);

				RequestParams params = new RequestParams();
				params.putMap("reqData", reqData);
				networkClient.request("https://mobile.wallet.example/checkMember.htm", params,new PreviousUserNameCallback(this), true);
			}
		} 

	}

	/**
	 * Performs no validation of its own; it only re-checks the network and re-reads the fields,
	 * overwriting welsaliaNo and amountMoney.
	 */
	final void commit() {

		AppUtils.logVerbose("commitTransferPurse()");
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.net_no")));
		} else {
			Map<String,Object> reqData = new HashMap<String, Object>();
			// 传参:
			reqData.put("token", token);
			welsaliaNo = welsaliaNoEdit.getText().toString().trim();
			amountMoney = amountEdit.getText().toString().trim();
			reqData.put("accountNo", welsaliaNo);
			reqData.put("amount", amountMoney);

			RequestParams params = new RequestParams();
			// The map is encrypted with the logged-in user's dKey before it is sent.
			params.putEncrypted("reqData", reqData, application.getUserInfo().getdKey());
			networkClient.request("https://mobile.wallet.example/tranferToAccountPrevious.htm", params,new PreviousRequestIdCallback(this), true);
		}

	}

	final boolean validateInput() {

		// Overwrites welsaliaNo and amountMoney with the trimmed input, even when validation then
		// fails.
		welsaliaNo = welsaliaNoEdit.getText().toString().trim();
		amountMoney = amountEdit.getText().toString().trim();
		// The limits below come from chargeInfo, so any input fails until it has been loaded.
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
		// accountNo comes from the user info in onCreate, so transfers to one's own account are
		// refused.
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
		if (amount <= 0) {
			showToast(getResources().getString(Resource.getResId(this, "R.string.transferdinpay_less_zero")));
			return false;
		}
		// A null dayMaxMoney skips this check. Example: "300" against a daily maximum of "200"
		// fails here before the per-transfer bounds are tested.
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

		return true;
	}

	/**
	 * 刷新提交按钮 获取token值
	 */
	public void refreshVerifyCode(boolean isSendCode) {

		// The token helper receives the commit button and a PreviousResultListener bound to this
		// activity.
		CommonHelper.getInstance().getTokenForButton(context, commitButton,isSendCode,new PreviousResultListener(this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be assigned before initViews, because loadAccountInfo resolves resources
		// through it.
		context  = this;
		setContentView(Resource.getResId(this, "R.layout.activity_transferdinpay_previous"));
		// 将activity加入列表
		application.addActivity(this);

		// The client must exist before initViews, because both loaders use it.
		networkClient = new HttpRequester(this);
		this.accountNo =  application.getUserInfo().getAccountNo();
		AppUtils.checkSignature(context,application);
		Intent intent = getIntent();
		// When the intent has no extras, both values stay null and initViews leaves the fields
		// untouched.
		if (intent.getExtras() != null) {
			welsaliaNo = intent.getStringExtra("welsaliaNo");
			// Every space is removed, not only leading and trailing ones, so "123 456" becomes
			// "123456".
			if (welsaliaNo != null && welsaliaNo.contains(" ")) {
				welsaliaNo =welsaliaNo.replace(" ", "");
			}
			amountMoney = intent.getStringExtra("amountMoney");
			if (amountMoney != null && amountMoney.contains(" ")) {
				amountMoney =amountMoney.replace(" ", "");
			}
		}
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen clears the commit state and requests a new token.
		commitState = 0;
		refreshVerifyCode(true);
	
	}
}
