/*
 * Confirms a transfer of the amount held in AppState's cash info. The screen shows the account,
 * amount and remark, and takes a payment password on a SafeKeyboard plus an SMS code. onCreate
 * binds the views, fills in the info and requests the pay type; onResume redraws the pay type and
 * daily limit. Sending an SMS or confirming first requests a token through CommonHelper, with a
 * Zhb callback bound to this activity. sendSmsCode and submitTransfer take that token, sign their
 * map under "reqData" with the user's key, and add the pay type and, for pay type "1", the bind
 * id.
 */
package com.welsalia.purse.activity.newtransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.welsalia.purse.activity.ReBindCardActivity;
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

import java.util.HashMap;
import java.util.Map;

public class NewTransferZHBActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout payTypeLayout;
	private TextView remarkView;
	private TextView balanceView;
	private TextView amountView;
	private TextView accountView;
	private TextView payTypeView;
	private TextView titleView;
	private Button findPwdButton;
	Button sendSmsButton;
	private SafeEditText pwdEdit;
	ClearEditText smsCodeEdit;
	private Button sureButton;
	private ImageView backButton;
	private LinearLayout contentLayout;
	private LinearLayout keyboardContentLayout;
	private SafeKeyboard keyboard;
	/**
	 * Read from the launching intent in onCreate and sent unchanged with the transfer.
	 */
	private String requestId;
	/**
	 * Created in bindViews and used by submitTransfer; sendSmsCode builds its own HttpRequester
	 * instead.
	 */
	HttpRequester requester;
	/**
	 * While this is null, checkInput skips the daily-limit comparison.
	 */
	String dayLimit;//日累计额度
	Context context;
	TextView smsSuccessView;
	/**
	 * Shared by the SMS code and password fields, so every edit in either one re-evaluates the
	 * confirm button.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateSureButton();
		}
	} ;

	/**
	 * Needs the views found by bindViews. The amount is shown rounded to two places, e.g. 12.5
	 * shows as 12.50. The final updateSureButton call makes the button start disabled while both
	 * fields are empty.
	 */
	private void fillTransferInfo() {
		String money = String.valueOf(AppState.getCashInfo().getAmount());
		String formatMoney = ArithUtils.scale(money, 2);
		setTextValues(accountView, AppState.getCashInfo().getAccount());
		setTextValues(remarkView, AppState.getCashInfo().getRemark());
		setTextValues(amountView, String.valueOf(formatMoney));
		smsCodeEdit.addTextChangedListener(textWatcher);
		pwdEdit.addTextChangedListener(textWatcher);
		updateSureButton();
	}
	//校验输入金额
	private boolean checkInput() {
		// Returns true only when every check passes, and each failure shows a toast. The account
		// must not be the user's own, the amount must be a positive number, and a pay type must
		// exist. For pay type "0" with a known limit the amount must not exceed dayLimit. The
		// remark must be empty or free of illegal characters. For example, 600 under pay type "0"
		// with dayLimit "500" is refused.
		boolean result = false;
		String accountNo = accountView.getText().toString().trim();
		String amount = amountView.getText().toString().trim();
		String remark = remarkView.getText().toString();
		if (accountNo.equals(application.getUserInfo().getAccountNo())){
			showToast(getResources().getString(getById("R.string.check_accountno_oneself")));
		} else if (!StringUtil.isNumber(amount)) {
			showToast(getResources().getString(getById("R.string.input_amount_error")));
		} else {
			double money = Double.valueOf(amount);
			if (money <= 0.0) {
				showToast(getString("R.string.transferdinpay_less_zero"));
			} else {
				if (AppState.getPayType() != null){
					// The daily limit applies only to pay type "0"; other pay types go straight to
					// the remark check.
					if(dayLimit != null && "0".equals(AppState.getPayType().getPayType())) {
						if(money > Double.valueOf(dayLimit)) {
							showToast(getString("R.string.transferforeign_tv_over_day_max_money"));
						}else{
							if (StringUtil.isEmpty(remark) || !StringUtil.hasIllegalChar(remark)) {
								result = true;
							} else {
								showToast(getString("R.string.getcash_input_remark_des")
										+ getString("R.string.input_content_lawless"));
							}
						}
					}else{
						if (StringUtil.isEmpty(remark) || !StringUtil.hasIllegalChar(remark)) {
							result = true;
						} else {
							showToast(getString("R.string.getcash_input_remark_des")
									+ getString("R.string.input_content_lawless"));
						}
					}
				}else {
					AppUtils.logVerbose("余额获取失败!");
					showToast(getString("R.string.notEnough")); 
				}
			}
		}
		return result;
	}

	/**
	 * Shows the pay type's name and dayLimit, and makes the limit line visible only for pay type
	 * "0". With no pay type nothing changes.
	 */
	public void refreshBalance() {
		if(AppState.getPayType() != null){
			setTextValues(balanceView, dayLimit);
			setTextValues(payTypeView, AppState.getPayType().getShowName());
			if("0".equals(AppState.getPayType().getPayType())){
				balanceView.setVisibility(View.VISIBLE);
			}else{
				balanceView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the request from the AppState cash info and the entered fields, and sends the
	 * password as its md5 from CryptoUtils. Without a pay type the map simply leaves out payType.
	 * The response goes to ZhbResultCallback.
	 */
	public void submitTransfer(String token) {
		Map<String, String> transferMap = new HashMap<String, String>();
		if(AppState.getPayType() != null){
			String payType = AppState.getPayType().getPayType();
	        transferMap.put("payType", payType);
	        if("1".equals(payType)){
	        	transferMap.put("memberBindId",
	        			AppState.getPayType().getMemberBindId());
	        }
		}
		transferMap.put("token", token);
		transferMap.put("requestId", requestId);
		transferMap.put("accountNo", AppState.getCashInfo().getAccount());
		transferMap.put("amount", AppState.getCashInfo().getAmount());
		transferMap.put("remark", AppState.getCashInfo().getRemark());
		transferMap.put("paymentPwd", CryptoUtils.md5(pwdEdit.getText().toString().trim()));
		transferMap.put("verifyCode", smsCodeEdit.getText().toString().trim());

		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", transferMap,
				application.getUserInfo().getdKey());
		String url = "https://mobile.wallet.example/tranferToZHB.htm";
		requester.requestWithCallback(url, params,
				new ZhbResultCallback(this),false,false,null);
	}

	/**
	 * Tags the timer's button false and restores its state before sending; the response goes to
	 * ZhbSmsResultCallback together with the same timer.
	 */
	public void sendSmsCode(String token,String url,SmsCodeTimer smsCodeTimer) {
		smsCodeTimer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(smsCodeTimer.getButton());
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		if(AppState.getPayType() != null){
			String payType = AppState.getPayType().getPayType();
			map.put("payType", payType);
			if("1".equals(payType)){
				map.put("memberBindId",AppState.getPayType().getMemberBindId());
			}
		}else{
			closeFrameDialog();
		}
		params.addSignedParamWithKey("reqData", map,
				application.getUserInfo().getdKey());
		new HttpRequester(context).requestWithCallback(url,
				params, new ZhbSmsResultCallback(this,smsCodeTimer), true, false, null);
	}

	/**
	 * Finds every view by resource name and links pwdEdit and the SafeKeyboard in both directions.
	 * Sizes the confirm button to half the display width and 50dp high, centred, with a 25dp top
	 * margin. context must already be set, because the button size and requester depend on it.
	 */
	public void bindViews(){
		findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
		pwdEdit=(SafeEditText) findViewById(getById("R.id.ed_pwd"));
		sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
		smsCodeEdit= (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		payTypeLayout = (LinearLayout)findViewById(getById("R.id.layout_payType"));
	    balanceView = (TextView) findViewById(getById("R.id.tv_balance"));
	    payTypeView = (TextView) findViewById(getById("R.id.tv_payType"));
		smsSuccessView = (TextView) findViewById(getById("R.id.tvSmsSuccess"));
		remarkView = (TextView)findViewById(getById("R.id.tv_remark"));
		amountView = (TextView)findViewById(getById("R.id.tv_amount"));
		accountView = (TextView)findViewById(getById("R.id.tv_account"));
		titleView = (TextView)findViewById(getById("R.id.tvTop_Title"));
		contentLayout = (LinearLayout)findViewById(getById("R.id.layout_content"));
		keyboardContentLayout = (LinearLayout) findViewById(getById("R.id.llyTransferWelsalia_content"));
		keyboard = (SafeKeyboard) findViewById(getById("R.id.llyTransferWelsalia_keypad"));
		pwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(pwdEdit);
		keyboard.setBindedContentLayout(keyboardContentLayout);
		titleView.setText(getString("R.string.transferdinpay_title"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context)/2,CommonHelper.dpToPx(context, 50.0F));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(params);
		sureButton.setText(getString("R.string.transferbanksure_title"));

		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
        findPwdButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        requester = new HttpRequester(context);
	}
	
	/**
	 * Red and enabled only when both the SMS code and the password hold text; otherwise the button
	 * shows the round background and is disabled.
	 */
	public void updateSureButton() {
		
		if (!StringUtil.isEmpty(smsCodeEdit.getText().toString())
				&& !StringUtil.isEmpty(pwdEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}

	}
	
	/**
	 * Asks CommonHelper for the pay type, and ZhbTokenCallback receives the result.
	 */
	public void fetchAccountInfo() {
		CommonHelper.getInstance().requestPayType(context, new ZhbTokenCallback(this),true,true);
	}

	/**
	 * 检测绑卡信息是否变更
	 */
	public boolean checkCardBindState() {
		// Returns true only for a usable pay type. With no pay type it shows a toast. Pay type "1"
		// with card flag "011", "001" or "010" opens ReBindCardActivity under request 801 and
		// returns false, so the caller stops until onActivityResult fetches the pay type again.
		boolean result = false;
		if(AppState.getPayType() == null){
			showToast(getString("R.string.paytypeerr"));
		}else if ("1".equals(AppState.getPayType().getPayType())
				&&("011".equals(AppState.getPayType().getCardFlag())|| "001".equals(AppState.getPayType().getCardFlag())||"010".equals(AppState.getPayType().getCardFlag()))) {
			Intent intent = new Intent(context, ReBindCardActivity.class);
			intent.putExtra("memberBindId", AppState.getPayType().getMemberBindId());
			intent.putExtra("functionType", "dk");
			startActivityForResult(intent, 801);
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results act: 564 clears the SMS code, and 801 fetches the pay type again
		// after a rebind.
		if (resultCode == Activity.RESULT_OK){
			if (requestCode == 564){
				smsCodeEdit.setText("");
			}else if (requestCode == 801){
				fetchAccountInfo();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Confirm runs checkInput before checkCardBindState, so the rebind screen opens only for
		// input that is otherwise valid. The loading dialog shown here is not closed in this
		// method.
		if (id == getById("R.id.sure")) {
			//请求转账
			if(checkInput()&&checkCardBindState()){
				showFrameDialog(context, getString("R.string.content_loading"), false);
				CommonHelper.getInstance().requestToken(context, null, null, null, new ZhbCallback(this));
			}
		} else if (id == getById("R.id.ibBack")) {
			finish();
		} else if (id == getById("R.id.tvTop_rightTx")) {
			toActivity(NewTransferListActivity.class);
		} else if (id == getById("R.id.findPwd")) {
			findPayPwd();
		} else if (v.getId() == getById("R.id.sendSms")){
			//获取短信验证码
			if(checkCardBindState()){
				CommonHelper.getInstance().requestToken(context, null, null,null,new ZhbSmsCallback(this));
			}
		} else if(v.getId() == getById("R.id.layout_payType")) {
			if(AppState.getPayType() == null){
				showToast(getString("R.string.paytypeerr"));
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_newtransfer_zhb"));
		// Set before bindViews, which uses it to size the button and to build the requester.
		context = this;
		application.addActivity(this);
		// FLAG_SECURE blocks screenshots and screen recording of this screen, which shows the
		// password entry.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		bindViews();
		fillTransferInfo();
		fetchAccountInfo();
			// Read during onCreate, so the value is set before any click can reach submitTransfer.
			if(getIntent() != null){
				requestId = getIntent().getStringExtra("requestId");
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 回退键
			// Back hides the secure keyboard if it is showing, and closes the screen only when the
			// keyboard is already hidden; in both cases the key is consumed.
			if (keyboard.isShown()) {
				keyboard.hide();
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
		// Runs on every resume, so returning from another screen redraws the current pay type and
		// limit.
		refreshBalance();
	}
}
