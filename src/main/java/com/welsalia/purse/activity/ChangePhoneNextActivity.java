/*
 * Lets the user bind a new mobile number. onCreate reads the requestId extra and builds the form.
 * The user picks a country code, either by typing it into countryEdit or from another screen that
 * returns under request code 100. The form then asks for a token, sends an SMS code, and finally
 * submits the number with that code. sendVerifyCode and checkInput both store the cleaned number
 * in newMobile, and submitNewMobile sends that stored value, so one of them must run first. Click,
 * text and network handling live in separate classes constructed with this activity, and those
 * classes can reach its package-private fields and methods.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangePhoneNextActivity extends BaseActivity {

	Context context;
	private ImageView backButton;// 返回按钮
	private TextView titleView;// 标题textview
	private ClearEditText phoneEdit;// 新的注册手机号码
	private ClearEditText verifyCodeEdit;// 验证码
	private Button sendSmsButton;

	/**
	 * Identifies the change request. An empty or missing value shows an error toast and finishes
	 * the screen.
	 */
	private String requestId;
	/**
	 * Phone number with every space removed. sendVerifyCode and checkInput write it, and
	 * submitNewMobile sends it.
	 */
	String newMobile;
	
	private Button sureButton;

	private HttpRequester requestClient;

	Dialog loadingDialog;
	/**
	 * Sent as-is by submitNewMobile; nothing in this class assigns it.
	 */
	String token;
	int codeLength = 6;
	
	private RelativeLayout countryLayout;
	private EditText countryEdit;
	private TextView countryName;
	/**
	 * The current selection. setCountry always replaces it with a fresh copy rather than keeping
	 * the caller's object.
	 */
	CountryCode country;
	private TextView tipsView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				("R.layout.activity_changephone_next")));
		requestClient = new HttpRequester(this);

		application.addActivity(this);
		if (getIntent() != null) {
			requestId = getIntent().getStringExtra("requestId");			
			if (StringUtil.isEmpty(requestId)) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.message_error")));
				this.finish();
			}
		}
		initViews();// 初始化控件
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent leaves the current country untouched.
		if (data != null) {
			switch (requestCode) {
			case 100: {
				// The result code is not checked, so any result with data for request 100 replaces
				// the country.
				country = (CountryCode) data.getSerializableExtra("countryCode");
				// Passing true also writes the code into countryEdit. CountryTextWatcher is
				// attached by then, so that write goes through it.
				setCountry(country, true);
				break;
			}
			}
		}
	}
	
	/**
	 * 初始化控件及属性
	 */
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		phoneEdit = (ClearEditText) findViewById(Resource.getResId(context,
				"R.id.edtChangePhoneNext_phone"));
		verifyCodeEdit = (ClearEditText) findViewById(Resource.getResId(context,
				"R.id.edtVerifyCode"));
		sendSmsButton = (Button) findViewById(Resource.getResId(context,
				"R.id.sendSms"));
		
		countryLayout = (RelativeLayout) findViewById(getById("R.id.countryCode_layout"));
		countryEdit = (EditText) findViewById(getById("R.id.countryCode_ed"));
		countryName = (TextView) findViewById(getById("R.id.countryCode_name"));
		tipsView = (TextView) findViewById(getById("R.id.tips"));
		
		titleView.setText(getResources().getString(Resource.getResId(context,
				"R.string.changephone_title")));// 设置标题
		
		sendSmsButton.setOnClickListener(clickListener);//发送短信验证码按钮点击事件
		
		countryLayout.setOnClickListener(clickListener);
		sureButton = (Button)findViewById(getById("R.id.sure"));
		sureButton.setOnClickListener(clickListener);
		this.setLayoutParams(sureButton);
		updateSubmitButton();
		
		backButton=(ImageView)findViewById(getById("R.id.ibBack"));//后退按钮		
		backButton.setOnClickListener(new ChangePhoneNextCloseClickListener(this));
		
		phoneEdit.formatEnabled = true;
		phoneEdit.splitFirstGroup = true;
		// Loaded once and then held only by CountryTextWatcher below.
		List<CountryCode> countryList = CommonHelper.loadCountryCodes(context);	
		// Sets the default country before CountryTextWatcher is attached, so writing "86" into
		// countryEdit does not reach that watcher.
		setCountry(new CountryCode(getStringById("R.string.china"), "86"), true);
		
		countryEdit.addTextChangedListener(new CountryTextWatcher(this, countryList));
		// The token request starts as soon as the form is built, before the user has typed
		// anything.
		requestToken();
		
		// The same InputWatcher instance listens to both the code box and the phone box.
		verifyCodeEdit.addTextChangedListener(textWatcher);
		phoneEdit.addTextChangedListener(textWatcher);
	}
	
	final void sendVerifyCode(){
		// Strips outer whitespace and every inner space, so "138 0013 8000" becomes "13800138000".
		newMobile=phoneEdit.getText().toString().trim().replace(" ", "");
		if (StringUtil.isEmpty(newMobile)) {
			showToast(getResources().getString(Resource.getResId(context,
							"R.string.register_code_notnull_phone")));
		} else if(country.getCode().equals("86") && !StringUtil.isMobileNo(newMobile)){
			showToast(getResources().getString(Resource.getResId(context, "R.string.register_code_error_phone")));
		} else{
			// The SmsCodeTimer gets 60 000 ms in 1 000 ms steps, along with the send button and
			// the code box.
			requestSmsCode(country.getCode(), newMobile, "https://api.wallet.example/getBindMobileSmsVerify.htm", new SmsCodeTimer(60 * 1000, 1000, this,sendSmsButton, verifyCodeEdit), tipsView);
		}	
	}
	
	final void requestToken(){
		// Reads the inherited isNetworkAvailable flag as last set, without refreshing it as
		// submitNewMobile does.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			RequestParams requestParams = new RequestParams();
			// The request body is the fixed string "0" under reqData.
			requestParams.addParam("reqData", "0");		
			requestClient.request("https://api.wallet.example/getToken.htm",
					requestParams, new ChangePhoneNextVerifyCallback(this), true);
		}
	}
	
	/**
	 * 修改手机号码  提交事件
	 */
	final void submitNewMobile(){
		// Refreshes the connectivity flag right before sending, so the check reflects the current
		// network.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			// The progress dialog appears only on the send path; the offline branch shows just a
			// toast.
			showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_committing")));
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("requestId", requestId);		
			paramsMap.put("token", token);
			// newMobile comes from the last sendVerifyCode or checkInput call, not from the phone
			// box now. Edits made after that call are not sent.
			paramsMap.put("newMobileNo", newMobile);
			paramsMap.put("countryCode", country.getCode());
			// The verification code is read fresh from its box and trimmed.
			paramsMap.put("verifyCode", verifyCodeEdit.getText().toString().trim());
			
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", paramsMap);			
			requestClient.request("https://api.wallet.example/bindNewMobile.htm",
					requestParams, new ChangePhoneNextPayCallback(this), true);
		}
	}
	
	/**
	 * Validates in a fixed order and stops at the first failure, each with its own toast: empty
	 * number, bad number when the code is "86", empty SMS code, then empty country-code box. For
	 * example, code "1" with number "12345" and SMS code "654321" passes, but an empty countryEdit
	 * still fails at the last step. The method also refreshes newMobile as a side effect.
	 */
	final boolean checkInput() {
		String code=verifyCodeEdit.getText().toString();
		newMobile=phoneEdit.getText().toString().trim().replace(" ", "");
		if (StringUtil.isEmpty(newMobile)) {
			showToast(getResources().getString(Resource.getResId(context,
							"R.string.register_code_notnull_phone")));
			return false;
		} else if(country.getCode().equals("86") && !StringUtil.isMobileNo(newMobile)){
			showToast(getResources().getString(Resource.getResId(context, "R.string.register_code_error_phone")));
			return false;
		} else{
			if (StringUtil.isEmpty(code)) {
				showToast(getResources().getString(Resource.getResId(context,
						"R.string.transferbanksure_code_notnull_msgcode")));
				return false;
			}
			
			if(StringUtil.isEmpty(countryEdit.getText().toString().trim())){
				showToast(getStringById("R.string.countryCode_null"));
				return false;
			}
			
			return true;
		}
	}

	/**
	 * 监听事件
	 */
	private View.OnClickListener clickListener = new ChangePhoneNextClickListener(this);

	Handler handler = new ChangePhoneNextHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
	
	TextWatcher textWatcher = new InputWatcher(this);
	
	/**
	 * Enables the submit button only when the country name, SMS code and phone text are all
	 * non-empty, and swaps the background between the two drawables to match. initViews calls it
	 * once while the boxes are empty, which leaves the button disabled.
	 */
	public void updateSubmitButton() {
		if (!StringUtil.isEmpty(countryName.getText().toString())
				&& !StringUtil.isEmpty(verifyCodeEdit.getText().toString())
				&& !StringUtil.isEmpty(phoneEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}
	
	/**
	 * A null code leaves country as it was and only shows the "fromList" text in countryName.
	 */
	public void setCountry(CountryCode code, boolean updateEdit){
		if(code != null){
			country = new CountryCode(code.getName(), code.getCode());
			setTextValues(countryName, country.getName());
			// With updateEdit false, countryEdit keeps its current text; only the name label and
			// the length cap change.
			if(updateEdit){
				countryEdit.setText(country.getCode());
				countryEdit.setSelection(countryEdit.getText().length());
			}
			if("86".equals(country.getCode())){
				// Code "86" caps input at 13 characters and other codes at 18. The cap counts any
				// spaces, which are stripped only when the number is read.
				phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13)});
				// A length filter limits only new input, so text already longer than 13 characters
				// is cleared here by hand.
				if(phoneEdit.getText().length() > 13){
					phoneEdit.setText("");
				}
			}else{
				phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18)});
			}
			AppUtils.logVerbose(country.getName() + "=" + country.getCode());
			
		}else{
			setTextValues(countryName, getStringById("R.string.fromList"));
		}
	}
	
	/**
	 * Posts mobileNo and countryCode under reqData. It uses a new HttpRequester made for this call
	 * rather than requestClient, and hands the timer and tips view to ChangePhoneNextCodeCallback.
	 */
	public void requestSmsCode(String countryCode, String mobileNo, String uri, SmsCodeTimer timer, TextView tipsView){
		RequestParams requestParams = new RequestParams();		
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mobileNo", mobileNo);
		paramsMap.put("countryCode", countryCode);
		requestParams.addParam("reqData", paramsMap);
		// Tags the timer's button false and resets it through CommonHelper before the request goes
		// out.
		timer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
		HttpRequester req = new HttpRequester(context);
		req.requestWithDialog(uri, requestParams, new ChangePhoneNextCodeCallback(this, timer, tipsView),//调用后台发送验证码接口
				true, false, null);
	}

}
