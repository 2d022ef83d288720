/*
 * Binds a mobile number to the account: the user picks a country code, enters the number, requests
 * an SMS code, then enters the code and the payment password on a custom secure keyboard and
 * confirms. initViews wires every clickable view to one shared listener and the three input fields
 * to one text watcher, while the country code field gets its own watcher holding the loaded
 * country list. requestSmsCode and checkInput validate input and store the cleaned number in
 * phoneNo, which bindMobile later sends along with a server token. handleResult reads the bind
 * reply, and a Timer runs a delayed keyboard task on resume that onPause cancels.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCountDownTimer;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * @Description: 绑定手机号activity
 * 
 */
public class SetPhoneActivity extends BaseActivity {
	Context context;

	private TextView titleView;
	TextView tipsView;

	private HttpRequester requester;
	private Button sendMsgButton;
	private Button  findPwdButton, sureButton;
	private ClearEditText phoneEdit, smsCodeEdit;
	SafeEditText payPwdEdit;
	private View.OnClickListener clickListener = new SetPhoneClickListener(this);
	private ImageView backButton;
	/**
	 * Countdown length handed to SmsCountDownTimer with the one second tick below, so the send
	 * button counts 60 ticks.
	 */
	final private int countdownMillis = 60 * 1000;// 倒计时60秒
	final private int intervalMillis = 1000;// 间隔1秒

	String checkMobileNo;
	String phoneNo;

	private LinearLayout contentLayout;
	
	private EditText countryCodeEdit;
	private LinearLayout countryLayout;
	private TextView countryNameView;
	CountryCode selectedCountry;
	private SafeKeyboard keyboard;
	private Timer keyboardTimer;

	/**
	 * Remaining payment password attempts before lock; recomputed from the server's error count in
	 * handleResult.
	 */
	int pwdErrorLeft=6;
	
	TextWatcher textWatcher = new SetPhoneTextWatcher(this);

	/**
	 * Sends the number held in phoneNo and the current selectedCountry, so checkInput or
	 * requestSmsCode must have filled phoneNo first; the token comes from the caller.
	 */
	final void bindMobile(String token) {
		Map<String, String> map = new HashMap<String, String>();

		map.put("token", token);
		map.put("mobileNo", phoneNo);
		map.put("countryCode", selectedCountry.getCode());
		map.put("verifyCode", smsCodeEdit.getText().toString().trim());

		// The password is trimmed and MD5-hashed before sending, so the plain text never goes into
		// the request map.
		map.put("paymentPwd",
				CryptoUtils.md5(payPwdEdit.getText().toString()
						.trim()));

		RequestParams params = new RequestParams();
		params.addParam("reqData", map);
		requester.requestWithDialog(
				"https://mobile.wallet.example/bindMobile.htm", params,
				new SetPhonePayResultCallback(this), true, false, null);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleView = (TextView) this.findViewById(getById("R.id.tvTop_Title"));
		findPwdButton = (Button) this.findViewById(getById("R.id.findPwd"));

		phoneEdit = (ClearEditText) this.findViewById(getById("R.id.edtPhone"));
		smsCodeEdit = (ClearEditText) this.findViewById(getById("R.id.edSmsCode"));
		payPwdEdit = (SafeEditText) this.findViewById(getById("R.id.edtPayPwd"));
		sendMsgButton = (Button) this
				.findViewById(getById("R.id.btnSetPhone_SendMsg"));
		tipsView= (TextView) this.findViewById(getById("R.id.tips"));

		contentLayout = (LinearLayout) findViewById(getById("R.id.llySetPhone_content"));
		keyboard = (SafeKeyboard) this.findViewById(getById("R.id.llySetPhone_keypad"));

		countryLayout = (LinearLayout) findViewById(getById("R.id.countryCode_layout"));
		countryCodeEdit = (EditText) findViewById(getById("R.id.countryCode_ed"));
		countryNameView = (TextView) findViewById(getById("R.id.countryCode_name"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		// Enables the edit text's formatting options; the stripping of spaces in requestSmsCode
		// and checkInput removes any separators before the number is used.
		phoneEdit.formatEnabled = true;
		phoneEdit.splitFirstGroup = true;
		titleView.setText(getResources().getString(
				getById("R.string.setphone_title")));
		backButton.setOnClickListener(clickListener);
		findPwdButton.setOnClickListener(clickListener);
		sendMsgButton.setOnClickListener(clickListener);
		countryLayout.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		setLayoutParams(sureButton);

		// Binds the password field and the keyboard to each other and gives the keyboard the
		// content layout it works with.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);
		//加载国家代码列表
		List<CountryCode> cs = CommonHelper.loadCountryCodes(context);
		// Starts with China and code "86"; setValue true writes "86" into the code field so the
		// field and selectedCountry agree from the first frame.
		setCountry(new CountryCode(this.getStringById("R.string.china"), "86"), true);
		
		//为国家代码编辑框添加文本改变事件
		countryCodeEdit.addTextChangedListener(new CountryCodeTextWatcher(this, cs));
		
		phoneEdit.addTextChangedListener(textWatcher);
		smsCodeEdit.addTextChangedListener(textWatcher);
		payPwdEdit.addTextChangedListener(textWatcher);

		// Sets the confirm button state once at startup, since the watchers only react to later
		// edits.
		refreshSureButton();
	}

	/**
	 * @Title: requestSmsCode
	 * @Description: 校验手机号后请求短信验证码
	 */
	final void requestSmsCode() {
		// Spaces are removed inside the number too, e.g. "138 0013 8000" becomes "13800138000".
		phoneNo = phoneEdit.getText().toString().trim().replace(" ", "");

		if (StringUtil.isEmpty(phoneNo)) {
			showToast(getResources().getString(
					getById("R.string.register_code_notnull_phone")));
		} else if (selectedCountry.getCode().equals("86")&&!StringUtil.isMobileNo(phoneNo)) {
				// Only code "86" is checked against the mobile number format; any other country
				// accepts any non-empty number.
				showToast(getResources().getString(
						getById("R.string.register_code_error_phone")));
		} else {
			// Each request gets a new 60 second countdown bound to the send button and the SMS
			// code field.
			sendSmsCode(selectedCountry.getCode(),phoneNo, "https://mobile.wallet.example/getBindMobileSmsVerify.htm", new SmsCountDownTimer(
							countdownMillis, intervalMillis, this, sendMsgButton,
							smsCodeEdit));
		}
	}

	/**
	 * @return 输入是否有效
	 * @Title: checkInput
	 * @Description: 检查用户输入
	 */
	final boolean checkInput() {
		// Checks run in order: phone empty, Chinese number format, SMS code empty, password empty,
		// country code empty; only the first failure shows its toast.
		boolean result=true;
		String smsCode = smsCodeEdit.getText().toString().trim();
		// Also refreshes phoneNo as a side effect, which bindMobile relies on.
		phoneNo = phoneEdit.getText().toString().trim().replace(" ", "");
		String payPwd = payPwdEdit.getText().toString().trim();

		if (StringUtil.isEmpty(phoneNo)) {

			showToast(getResources().getString(
					getById("R.string.register_code_notnull_phone")));
			result=false;

		} else if (selectedCountry.getCode().equals("86")&&!StringUtil.isMobileNo(phoneNo)) {

			showToast(getResources().getString(
					getById("R.string.register_code_error_phone")));
			result=false;

		}

		else if (StringUtil.isEmpty(smsCode)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.transferbanksure_code_notnull_msgcode")));
			result=false;
		}

		else if (StringUtil.isEmpty(payPwd)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.transferbanksure_code_notnull_paypwd")));
			result=false;
		}
		
		else if (StringUtil.isEmpty(countryCodeEdit.getText().toString().trim())) {
			// 如果未填写国家代码
			
			showToast(getStringById("R.string.countryCode_null"));
			result=false;
		}
		
		return result;
	}

	/**
	 * 刷新确定按钮的颜色与点击状态
	 */
	public void refreshSureButton() {

		// Uses the untrimmed field texts and the country name view rather than the code field.
		String country_str = countryNameView.getText().toString();
		String phone_str = phoneEdit.getText().toString();
		String msg_str = smsCodeEdit.getText().toString();
		String pwd_str = payPwdEdit.getText().toString();
		// Any empty field greys out and disables the button; all four filled switches it to the
		// red background and enables it.
		if (StringUtil.isEmpty(country_str)
				|| StringUtil.isEmpty(phone_str)
				|| StringUtil.isEmpty(msg_str)
				|| StringUtil.isEmpty(pwd_str)) {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);

		} else {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
			
		}
	}

	



	/**
	 * @Title: sendSmsCode
	 * @param countryCode
	 *            国家代码
	 * @param phone
	 *            手机号
	 * @param url
	 *            请求网址
	 * @param btnListener
	 *            发送按钮的倒计时
	 * @Description: 发送网络请求
	 */
	public void sendSmsCode(String countryCode,String phone, String url,
			final SmsCountDownTimer btnListener) {
		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobileNo", phone);
		map.put("countryCode", countryCode);
		params.addParam("reqData", map);
		// Tags the button false and restores its text before the request.
		btnListener.getButton().setTag(false);
		// 恢复text
		CommonHelper.getInstance().restoreButtonState(btnListener.getButton());

		// Uses a new requester for this call rather than the activity's field.
		HttpRequester requester=new HttpRequester(context);
		requester.requestWithDialog(url, params, new SetPhoneSendCodeCallback(this, btnListener), true, false, null);

	}

	/**
	 * 重写onCreate()方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(getById("R.layout.activity_setphone"));
		requester = new HttpRequester(this);
		// 将该activity放入activitylist中
		application.addActivity(this);
		// FLAG_SECURE keeps the window content out of screenshots and screen recordings while the
		// password is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		if(getIntent()!=null){
			// Number passed by the caller under "checkMobileNo"; stays null when the extra is
			// absent.
			checkMobileNo=getIntent().getStringExtra("checkMobileNo");
		}
		initViews();
	}

	/**
	 * 重写onDestroy()方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 去除该activity
		application.removeActivity(this);
	}

	/**
	 * 重写onKeyDown()方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null
				&& keyboard.isShown()) {
			// Back while the keyboard is open only hides it and consumes the key, so the activity
			// stays.
			keyboard.hideKeyboard();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Schedules the delayed task only when the password field can take focus.
		if(payPwdEdit.isFocusable()){
			showKeyboardDelayed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the pending task so it cannot fire while paused; showKeyboardDelayed creates a
		// new Timer next time.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
	}
	
	/**
	 * 延迟100毫秒执行定时任务
	 */
	public void showKeyboardDelayed(){
		// Cancelling first leaves at most one pending task when resumed repeatedly.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		// The task runs 100 ms later on the Timer's own background thread, not the UI thread.
		keyboardTimer.schedule(new HideKeyboardTask3(this), 100); // ms
	}

	/**
	 * 使用当前选择的国家代码
	 */
	public void setCountry(CountryCode cc, boolean setValue) {
		if (cc != null) {
			// Stores a copy built from name and code, so later changes to cc don't reach
			// selectedCountry.
			selectedCountry = new CountryCode(cc.getName(), cc.getCode());
			setTextValues(countryNameView, selectedCountry.getName());
			// With setValue false the code field is left as it is; only the name and length limit
			// change.
			if (setValue) {
				countryCodeEdit.setText(String.valueOf(selectedCountry.getCode()));
				countryCodeEdit.setSelection(countryCodeEdit.getText().length());
			}
			
			// Code "86" limits the number field to 13 characters, spaces included; other codes
			// allow 18.
			if ("86".equals(selectedCountry.getCode()) ) {
				InputFilter[] filterArray = new InputFilter[] { new InputFilter.LengthFilter(13) };
				phoneEdit.setFilters(filterArray);
				// A length filter only restricts new edits, so longer existing text is cleared by
				// hand, e.g. 15 characters typed under another code are cleared when switching to
				// "86".
				if(phoneEdit.getText().length()>13){
					phoneEdit.setText("");
				}
			} else {
				InputFilter[] filterArray = new InputFilter[] { new InputFilter.LengthFilter(18) };
				phoneEdit.setFilters(filterArray);
			}
			AppUtils.logDebug(selectedCountry.getName() + "-"
					+ selectedCountry.getCode());
			
		} else {
			// A null country leaves selectedCountry as it was and shows the prompt to choose from
			// the list.
			setTextValues(countryNameView, getStringById("R.string.fromList"));
			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			switch (requestCode) {
			// Request code 100 carries the chosen country as a serializable "countryCode" extra;
			// any other code is ignored.
			case 100:
				selectedCountry = (CountryCode)data.getSerializableExtra("countryCode");
				setCountry(selectedCountry, true);
				break;
			}
		}
	}

	public void handleResult(PayResult payResult) {
		if (payResult != null) {
			if (ResultCode2.SUCCESS.getCode().equals(
					payResult.getStatus())) {
				
				CommonHelper.showConfirmDialog(
						context, getString("R.string.userinfo_tv_bound_phone_result"),
						getString("R.string.app_sure"), null, new SetPhoneSuccessCallback(this), null, "#467CD4");
				
				
			} else if (ResultCode2.PASSWORD_ERROR.getCode()
					.equals(payResult.getStatus())) {
				if (!StringUtil.isEmpty(payResult.getPwdErrorNum())) {
					// Attempts left are six minus the server's error count, e.g. count "4" gives
					// 2.
					pwdErrorLeft = 6 - Integer.valueOf(payResult.getPwdErrorNum());
					// Zero left shows the two hour lock message; 1 to 3 left shows the count in
					// the message, e.g. "…2…"; more than 3 shows only the first part.
					if (pwdErrorLeft == 0) {
						showToast(getResources()
								.getString(
										getById("R.string.pwd_error_lock_2_hours")));
					} else if (pwdErrorLeft <= 3) {
						showToast(getResources()
								.getString(
										Resource.getResId(context, "R.string.pay_pwd_error_des1"))
								+ getResources()
										.getString(
												Resource.getResId(context, "R.string.login_pwd_error_des2"))
								+ pwdErrorLeft
								+ getResources()
										.getString(
												Resource.getResId(context, "R.string.login_pwd_error_des3")));
					} else {
						showToast(getResources()
								.getString(
										Resource.getResId(context, "R.string.pay_pwd_error_des1")));
					}
				}
			} else{
				// Any other status goes to the shared error display.
				this.showErrorCode(payResult, context);
			}
		}
	}
	
}
