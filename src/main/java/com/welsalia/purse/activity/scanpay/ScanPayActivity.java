/*
 * Shows a pay-to-merchant screen, reached either with a scanned QR string or with a GatewayInfo
 * object in the Intent. For a QR string, initViews may decode a prefixed payload that carries a
 * fixed amount, then requests the payee's QR information. For a GatewayInfo, the amount and
 * merchant name come from that object, and confirm opens ShowScanPayDialogActivity. Otherwise
 * confirm runs checkAmount against minOnce, maxOnce, remainingTimes and chargeInfo, and startPay
 * then requests a token through PrevTransferCallback.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.GatewayInfo;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ScanPayActivity extends BaseActivity implements View.OnClickListener
{

	Context context;
	TextView receiverView;
	private TextView amountView;
	private LinearLayout inputLayout;
	private ClearEditText amountEdit;
	private View lineView;
	TextView limitView;
	TextView limit2View;
	private LinearLayout backLayout;
	Button sureButton;
	private String qrInfo;
	HttpRequester requestClient;
	private String accountNo;
	String payeeAccount;
	private GatewayInfo gatewayInfo;
	ChargeInfo chargeInfo;
	String qrName;
	String amountText;
	/**
	 * True when the amount comes from the decoded QR payload or from gatewayInfo. In that case
	 * checkAmount keeps amountText instead of reading the input field, and updateSureButton keeps
	 * the button enabled.
	 */
	boolean fixedAmount = false;

	/**
	 * These are the per-payment bounds used by checkAmount. With the starting value of 0, any
	 * amount above 0 fails the maximum check.
	 */
	double maxOnce = 0;
	double minOnce = 0;
	// 剩余次数
	int remainingTimes = 0;

	/**
	 * Built at field initialisation with this activity, and attached to amountEdit at the end of
	 * initViews.
	 */
	TextWatcher amountWatcher = new AmountTextWatcher(this);

	private void initViews()
	{

		backLayout = (LinearLayout) findViewById(getById("R.id.llyback"));
		receiverView = (TextView) findViewById(getById("R.id.tv_receiverAccount"));
		amountView = (TextView) findViewById(getById("R.id.tv_amount"));
		inputLayout = (LinearLayout) findViewById(getById("R.id.lly_input"));
		amountEdit = (ClearEditText) findViewById(getById("R.id.ct_amount"));
		setPricePoint(amountEdit);
		lineView = findViewById(getById("R.id.line"));
		limitView = (TextView) findViewById(getById("R.id.tv_limit"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		limit2View = (TextView) findViewById(getById("R.id.tv_limit2"));

		setLayoutParams(sureButton);
		// The button starts with the buttonbg_round1 background; the updateSureButton call at the
		// end of initViews sets its final state.
		sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		sureButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		if(qrInfo != null && qrInfo.length() > 0)
		{
			// A _ddbill_ prefix marks a Base64 payload. After the prefix is removed, the decoded
			// text up to the first newline becomes qrInfo. The rest, newline included, is split on
			// colons. For example, decoded "abc\namount:12.50" gives qrInfo "abc" and parts
			// ["\namount", "12.50"], so amountText is "12.50" and the amount is fixed.
			if(qrInfo.startsWith("_ddbill_"))
			{
				try
				{
					qrInfo = qrInfo.replace("_ddbill_", "");
					String decoded = Base64.decode(qrInfo);
					// If there is no newline, indexOf returns -1 and substring throws. The catch
					// only prints the trace, which leaves qrInfo as the prefix-stripped text that
					// was never decoded.
					qrInfo = decoded.substring(0, decoded.indexOf("\n"));
					String amount = decoded.substring(
						decoded.indexOf("\n"),
						decoded.length());
					JLog.i("content", amount);
					if(amount != null && amount.length() > 0)
					{
						String[] parts = amount.split(":");
						JLog.i("Amount", String.valueOf(parts));
						if(parts != null && parts.length > 1)
						{
							JLog.i("Amount1", parts[1]);
							amountText = parts[1];
							fixedAmount = true;
							amountView.setVisibility(View.VISIBLE);
							limit2View.setVisibility(View.VISIBLE);
							amountView.setText(String.format(
								getString("R.string.payAmount"),
								amountText));
							inputLayout.setVisibility(View.GONE);
							lineView.setVisibility(View.GONE);
							limitView.setVisibility(View.GONE);
							sureButton.setBackgroundResource(getById("R.drawable.background_red"));
						}
						else
						{
							fixedAmount = false;
							amountView.setVisibility(View.GONE);
							limit2View.setVisibility(View.GONE);
							amountEdit.setVisibility(View.VISIBLE);
							lineView.setVisibility(View.VISIBLE);
							limitView.setVisibility(View.VISIBLE);
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			/** 获取用户信息 **/
			loadQrInfo();
		}
		// gatewayInfo is applied after the QR handling, so it overrides any QR-derived layout and
		// sets fixedAmount to true.
		if(gatewayInfo != null)
		{
			fixedAmount = true;
			qrName = gatewayInfo.getMerchantName();
			receiverView.setText(String.format(
				getString("R.string.toWhopay"),
				qrName));
			amountView.setVisibility(View.VISIBLE);
			limit2View.setVisibility(View.GONE);
			amountView.setText(String.format(
				getString("R.string.payAmount"),
				gatewayInfo.getAmount()));
			inputLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			limitView.setVisibility(View.GONE);
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
		}

		amountEdit.addTextChangedListener(amountWatcher);
		updateSureButton();
	}

	private void loadQrInfo()
	{
		// The QR string is put into reqData as is, while loadChargeAndLimit encrypts its field.
		// The response is handled by UserInfoCallback with this activity.
		Map<String, Object> ciphertextMap = new HashMap<String, Object>();
		ciphertextMap.put("qrInfo", qrInfo);
		RequestParams params = new RequestParams();
		params.addParam("reqData", ciphertextMap);
		requestClient.requestWithCallback(
			"https://mobile.wallet.example/getUserQRInfo.htm",
			params,
			new UserInfoCallback(this),
			false,
			true,
			null);
	}

	final void loadChargeAndLimit()
	{
		Map<String, Object> ciphertextMap = new HashMap<String, Object>();
		// The transfer type literal is DES-encrypted with a key obtained by RSA-decrypting the
		// user's stored dKey. The response goes to ChargeInfoCallback.
		ciphertextMap.put("tranferType", CryptoUtils.desEncrypt("4",
			RsaUtils.decrypt(application.getUserInfo().getdKey())));
		RequestParams params = new RequestParams();
		params.addParam("reqData", ciphertextMap);
		requestClient.requestWithCallback(
			"https://mobile.wallet.example/getChargeAndLimit.htm",
			params,
			new ChargeInfoCallback(
				this),
			false,
			true,
			null);
	}

	/**
	 * The checks run in a fixed order, and only the first failure shows a toast: empty, not an
	 * amount, below minOnce, above maxOnce, above the day's remaining money, no times left, then
	 * paying one's own account. For example, with minOnce 1, maxOnce 500 and 200 left today, 300
	 * passes both bounds but fails the daily check.
	 */
	final boolean checkAmount()
	{

		boolean result = true;
		if(!fixedAmount)
		{
			amountText = amountEdit.getText().toString();
		}
		if(StringUtil.isEmpty(amountText))
		{
			result = false;
			showToast(getString("R.string.transferbanknext_input_amount") +
				getString("R.string.no_null"));
		}
		else if(!StringUtil.isAmount(amountText))
		{
			result = false;
			showToast(getString("R.string.input_amount_error"));
		}
		else
		{
			double amount = Double.valueOf(amountText);
			if(amount < minOnce)
			{
				result = false;
				showToast(getString("R.string.transferdinpay_less_once_money"));
			}
			else if(amount > maxOnce)
			{
				result = false;
				showToast(getString("R.string.transferdinpay_more_once_money"));
			}
			else if(amount > chargeInfo.getDayRemainMoney())
			{
				result = false;
				showToast(getString("R.string.exceedLimit"));
			}
			else if(remainingTimes < 0 || remainingTimes == 0)
			{
				result = false;
				showToast(getString("R.string.exceedLimitTimes"));
			}
			else if(accountNo.equals(payeeAccount))
			{
				result = false;
				showToast(getResources()
					.getString(
						Resource.getResId(
							context,
							"R.string.check_accountno_oneself")));
			}

		}
		return result;
	}

	/**
	 * The button is disabled only when the field is empty and the amount is not fixed. For a fixed
	 * amount, the field's content is ignored.
	 */
	public void updateSureButton()
	{
		if(StringUtil.isEmpty(amountEdit.getText().toString()) && fixedAmount == false)
		{
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
		else
		{
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}

	}

	/**
	 * The parameters shadow the fields of the same name, so the callback receives the values
	 * passed in. The loading dialog opens before the token request.
	 */
	public void startPay(
		String payeeAccount,
		String amount)
	{
		showFrameDialog(
			context,
			getString("R.string.content_loading"),
			false);
		CommonHelper.getInstance().getTokenForRequest(
			context,
			new PrevTransferCallback(
				this,
				payeeAccount,
				amount));
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == getById("R.id.llyback"))
		{
			CommonHelper.startCaptureActivity(context);
		}
		else if(v.getId() == getById("R.id.sure"))
		{
			// Gateway payments skip checkAmount. They hand gatewayInfo and qrName to the dialog
			// screen with type 1 and slide it in from the left.
			if(gatewayInfo != null)
			{
				Intent intent = new Intent(this, ShowScanPayDialogActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("gatewayInfo", gatewayInfo);
				intent.putExtra("qrName", qrName);
				startActivity(intent);
				overridePendingTransition(
					getById("R.anim.push_left_in"),
					getById("R.anim.push_left_out"));
			}
			else
			{
				if(checkAmount())
				{
					startPay(payeeAccount, amountText);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		setContentView(getById("R.layout.activity_scanpay"));
		application.addActivity(this);
		requestClient = new HttpRequester(context);
		// Read before the extras and initViews, so accountNo is set by the time confirm can call
		// checkAmount.
		accountNo = application.getUserInfo().getAccountNo();
		if(getIntent() != null)
		{
			qrInfo = getIntent().getStringExtra("qrInfo");
			gatewayInfo = (GatewayInfo) getIntent().getSerializableExtra("gatewayInfo");
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed by returning true and goes to the capture screen. super is not called
		// for this key, so the default back handling does not run.
		boolean result = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			CommonHelper.startCaptureActivity(context);
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Sets the shared logged-in flag each time this screen returns to the foreground.
		AppState.loggedIn = true;
	}
}
