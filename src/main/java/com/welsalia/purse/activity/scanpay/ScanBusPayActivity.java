/*
 * Shows a bus QR-code payment form filled from the BusQrcodeInfo, BusQrcodeRule and account string
 * passed in the launching Intent. It reacts to taps on back, top-up, SMS code, password recovery
 * and confirm. onCreate reads the extras before initViews, because initViews fills the texts and
 * picks the password or no-password layout from them. Confirm opens a loading dialog and asks
 * CommonHelper for a token, handing this activity to BusPayTokenCallback. handlePayResult turns a
 * BusQrcodePayInfo into either a toast or a jump to QrcodeBusPayResultActivity, and recomputes
 * remainingChances from each password-error count.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.QrcodeBusPayResultActivity;
import com.welsalia.purse.bean.BusQrcodeInfo;
import com.welsalia.purse.bean.BusQrcodePayInfo;
import com.welsalia.purse.bean.BusQrcodeRule;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

public class ScanBusPayActivity extends BaseActivity implements View.OnClickListener
{

	private LinearLayout contentLayout;// 滑动内容
	/** 返回 **/
	private LinearLayout backLayout;
	private TextView receiverView;
	private TextView balanceView;
	private TextView topupView;
	private TextView payAmountView;
	ClearEditText smsCodeEdit;
	private Button sendSmsButton;
	SafeEditText pwdEdit;
	private Button findPwdButton;
	private LinearLayout pwdShowLayout;
	Button sureButton;
	private TextView limitView;
	private SafeKeyboard keyboard;
	BusQrcodeInfo busInfo;
	private BusQrcodeRule busRule;
	private Context context;
	private String userAccount;
	String merchantId;
	BusQrcodePayInfo payInfo;
	HttpRequester requestClient;
	// 剩余次数
	private int remainingChances = 6;

	/**
	 * Set from the isPwd flag in initViews: true for "0" and false for "1". Any other value, or a
	 * missing busInfo, keeps this default of true.
	 */
	boolean noPassword = true;

	private void initViews()
	{
		contentLayout = (LinearLayout) findViewById(getById("R.id.llycontent"));
		backLayout = (LinearLayout) findViewById(getById("R.id.llyback"));
		receiverView = (TextView) findViewById(getById("R.id.tv_receiverAccount"));
		balanceView = (TextView) findViewById(getById("R.id.tv_balance"));
		topupView = (TextView) findViewById(getById("R.id.tv_topup"));
		payAmountView = (TextView) findViewById(getById("R.id.tv_payAmount"));
		smsCodeEdit = (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
		pwdEdit = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
		findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
		pwdShowLayout = (LinearLayout) findViewById(getById("R.id.lly_isPwdShow"));
		sureButton = (Button) findViewById(getById("R.id.sure"));

		// The confirm button is sized in code: half the screen width by 50 dp, centred, with a 25
		// dp top margin. The 30 bottom margin is passed to setMargins as raw pixels, not converted
		// from dp.
		LayoutParams params = new LayoutParams(
			AppUtils.getDisplayWidth(context) / 2,
			CommonHelper.dpToPx(context, 50.0F));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(params);
		limitView = (TextView) findViewById(getById("R.id.tv_limit"));
		keyboard = (SafeKeyboard) findViewById(getById("R.id.keypad"));
		// The password field and the keyboard are bound to each other in both directions, and the
		// keyboard also gets the scrolling content layout.
		pwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(pwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		backLayout.setOnClickListener(this);
		topupView.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);

		// Without busInfo, the texts stay as laid out and merchantId stays null.
		if(busInfo != null)
		{
			receiverView.setText(String.format(
				getString("R.string.busReceiver"),
				busInfo.getMerchantName()));
			balanceView.setText(String.format(
				getString("R.string.busBalance"),
				userAccount));
			payAmountView.setText(String.format(
				getString("R.string.busPayAmount"),
				busInfo.getPayAmount()));
			merchantId = busInfo.getMerchantId();
			// isPwd "0" shows the password row and starts the button disabled with the
			// buttonbg_round1 background. "1" hides the row and sets the red background without
			// changing the enabled state.
			if("0".equals(busInfo.getIsPwd()))
			{
				noPassword = true;
				pwdShowLayout.setVisibility(View.VISIBLE);
				sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
				sureButton.setEnabled(false);
			}
			else if("1".equals(busInfo.getIsPwd()))
			{
				noPassword = false;
				pwdShowLayout.setVisibility(View.GONE);
				sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			}
		}
		// The limit text, filled from the rule's free count and free amount, is shown only when
		// noPassword is false.
		if(busRule != null)
		{
			if(noPassword)
			{
				limitView.setVisibility(View.GONE);
			}
			else
			{
				limitView.setVisibility(View.VISIBLE);
				limitView.setText(String.format(
					getString("R.string.busLimit"),
					busRule.getFree(),
					busRule.getFreeAmount()));
			}
		}

		smsCodeEdit.addTextChangedListener(new PwdInputWatcher(this));
		pwdEdit.addTextChangedListener(new SmsInputWatcher(this));
	}

	private void loadBusInfo()
	{
		// The dialog is opened before the token request and is not dismissed in this method. The
		// flow continues in BusPayTokenCallback, which is given this activity.
		showFrameDialog(
			context,
			getString("R.string.content_loading"),
			false);
		CommonHelper.getInstance().getTokenForButtonStyle(
			context,
			null,
			null,
			null,
			new BusPayTokenCallback(this));
	}

	/**
	 * A null result is ignored. When a password-error count is present, two status codes get their
	 * own toasts and clear isReportError. Every other case falls through to the status-list check
	 * below.
	 */
	public void handlePayResult(BusQrcodePayInfo result)
	{
		if(result != null)
		{
			boolean isReportError = true;
			if(!StringUtil.isEmpty(result.getPwdErrorNum()))
			{
				if("B000097".equals(result.getStatus()))
				{
					// Formats the lock message with the error count and lock time. It then appends
					// the minutes resource for unit MM or the hours resource for DD; any other
					// unit appends nothing.
					String lockTimeUnit = result.getLockTimeUnit();
					StringBuffer sBuffer = new StringBuffer();
					sBuffer.append(
						String.format(
							getResources()
								.getString(
									Resource.getResId(
										context,
										"R.string.auth_code")),
							result.getPwdErrorNum(),
							result.getLockTime()));
					if("MM".equals(lockTimeUnit))
					{
						sBuffer.append(getResources()
							.getString(
								Resource.getResId(
									context,
									"R.string.minutes")));
					}
					else if("DD".equals(lockTimeUnit))
					{
						sBuffer.append(getResources()
							.getString(
								Resource.getResId(
									context,
									"R.string.hours")));
					}
					showToast(sBuffer.toString());
					isReportError = false;
				}
				else if("C00002".equals(result.getStatus()))
				{
					// Six attempts are assumed. For example, an error count of 4 leaves 2, which
					// is within 1..3, so the warning toast is shown. A count of 2 leaves 4, so
					// nothing is shown here; the result then reaches the status list, which
					// contains this code, and goes to showToastByEcode.
					remainingChances = 6 - Integer.valueOf(result.getPwdErrorNum());
					if((remainingChances > 0) && (remainingChances <= 3))
					{

						StringBuilder sb = new StringBuilder(getResources().getString(
							Resource.getResId(
								context,
								"R.string.pay_pwd_error_des1"))).append(
							getResources()
								.getString(
									Resource.getResId(
										context,
										"R.string.login_pwd_error_des2")))
							.append(remainingChances)
							.append(getResources().getString(
								Resource.getResId(
									context,
									"R.string.login_pwd_error_des3")));
						showToast(sb.toString());
						isReportError = false;
					}
				}
			}
			// 如果是其他错误，则按照状态码报错
			if(isReportError)
			{
				// Statuses in this list are shown as a toast through showToastByEcode, using the
				// remark. Any status outside the list opens the result screen, with the whole
				// result object passed as the busResult extra.
				if(!"B000019".equals(result.getStatus()) &&
					!"B00000".equals(result.getStatus()) &&
					!"C000158".equals(result.getStatus()) &&
					!"C000099".equals(result.getStatus()) &&
					!"C000100".equals(result.getStatus()) &&
					!"C00002".equals(result.getStatus()) &&
					!"B000067".equals(result.getStatus()) &&
					!"C000023".equals(result.getStatus()) &&
					!"B000069".equals(result.getStatus()) &&
					!"B000018".equals(result.getStatus()) &&
					!"C00003".equals(result.getStatus()) &&
					!"B000097".equals(result.getStatus()) &&
					!"C000098".equals(result.getStatus()) &&
					!"F0000078".equals(result.getStatus()))
				{
					Intent intent = new Intent(this, QrcodeBusPayResultActivity.class);
					intent.putExtra("busResult", result);
					startActivity(intent);
				}
				else
				{
					showToastByEcode(
						result.getStatus(),
						result.getRemark(),
						context);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each branch compares the clicked view's id against a resource id looked up by name
		// through getById.
		if(v.getId() == getById("R.id.llyback"))
		{
			// Back goes to the capture screen through CommonHelper; finish is not called here.
			CommonHelper.startCaptureActivity(context);
		}
		else if(v.getId() == getById("R.id.tv_topup"))
		{
			toTopUp();
		}
		else if(v.getId() == getById("R.id.sendSms"))
		{
			// The timer is built with 60000 ms total and 1000 ms steps, and it is handed the send
			// button and the code field.
			CommonHelper.getInstance().sendMobileCodeRequest(
				null,
				"https://mobile.wallet.example/busQRcodePaySMS.htm",
				new SmsCodeTimer(
					60000L,
					1000L,
					this,
					sendSmsButton,
					smsCodeEdit),
				context);
		}
		else if(v.getId() == getById("R.id.findPwd"))
		{
			findPayPwd();
		}
		else if(v.getId() == getById("R.id.sure"))
		{
			// Confirm goes straight to the token request; this method reads no input field.
			loadBusInfo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		// The system soft keyboard stays hidden on entry, because password input goes through the
		// bound SafeKeyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(getById("R.layout.activity_scanbuspay"));
		application.addActivity(this);
		requestClient = new HttpRequester(context);
		if(getIntent() != null)
		{
			Intent intent = getIntent();
			// A missing extra comes back as null; initViews checks busInfo and busRule for null
			// before using them.
			busInfo = (BusQrcodeInfo) intent.getSerializableExtra("busInfo");
			busRule = (BusQrcodeRule) intent.getSerializableExtra("busRule");
			userAccount = intent.getStringExtra("userAccount");
		}
		initViews();
	}
}
