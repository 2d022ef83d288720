/*
 * Verifies the SMS code sent to the user's phone during login-password recovery. onCreate takes
 * PwdInfo from the Intent and closes the screen if it is missing. initViews shows a tip with the
 * mobile number and attaches one listener to the send, next and back buttons. submitVerifyCode
 * posts the trimmed code with the request id for LoginPwdNextRequestCallback.
 * requestLanguageSetting posts the chosen language to a URL supplied by the caller and passes the
 * SmsCodeTimer and tip view to its callback.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码找回--手机验证码校验界面 
 */
public class NewLoginPwdNextActivity extends BaseActivity {

	Context context;
	private TextView titleText;
	TextView tipsText;
	EditText verifyCodeEdit;
	private Button nextButton;
	Button sendMsgButton;

	private ImageView backButton;
	/**
	 * Set in onCreate. initViews and submitVerifyCode dereference it, so it is never null once
	 * onCreate gets past its check.
	 */
	PwdInfo pwdInfo;
	int countdown = 6;
	Handler handler = new LoginPwdNextHandler(this);
	private View.OnClickListener clickListener = new LoginPwdNextClickListener(
			this);
	TextWatcher textWatcher = new NextTextWatcher(this);
	private HttpRequester requester;

	private void initViews() {
		backButton = (ImageView) findViewById(Resource.getResId(context,
				"R.id.ibBack"));
		titleText = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtLoginPwdNext_VerifyCode"));
		sendMsgButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnLoginPwdNext_SendMsg"));
		nextButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnLoginPwdNext_Next"));
		tipsText = (TextView) findViewById(getById("R.id.tips"));

		titleText.setText(getResources().getString(
				Resource.getResId(context, "R.string.searchloginpwd_title")));
		sendMsgButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		verifyCodeEdit.addTextChangedListener(textWatcher);
		// The tip is the register_tips string followed directly by the phone number from pwdInfo.
		tipsText.setText(getResources().getString(Resource.getResId(context, "R.string.register_tips"))+pwdInfo.getMobileNo());

		setLayoutParams(nextButton);
	}

	/**
	 * When offline, only shows a toast. When online, shows the loading dialog and sends the
	 * trimmed code with requestId as unsigned reqData.
	 */
	final void submitVerifyCode() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(this.getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(this, "");
			Map<String, String> params = new HashMap<String, String>();
			params.put("verifyCode", verifyCodeEdit.getText().toString().trim());
			params.put("requestId", pwdInfo.getRequestId());
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", params);
			requester.request("https://mobile.wallet.example/verifyMobileByFLP.htm", requestParams,new LoginPwdNextRequestCallback(this),true);
		}
	}

	/**
	 * Accepts any non-empty trimmed code; its length and characters are not checked here.
	 */
	final boolean validateVerifyCode() {
		boolean ret = true;
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		if (StringUtil.isEmpty(verifyCode)) {
			ret = false;
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.transferbanksure_code_notnull_msgcode")));
		}
		return ret;
	}

	/**
	 * Reads the untrimmed text, so whitespace alone enables Next while validateVerifyCode rejects
	 * it.
	 */
	public void updateNextButton() {
		if (StringUtil.isEmpty(verifyCodeEdit.getText().toString())) {
			nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			nextButton.setEnabled(false);
		} else {
			nextButton.setBackgroundResource(getById("R.drawable.background_red"));
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Takes the stored "language" preference and falls back to AppUtils.getLanguageCode when it is
	 * null or empty. Before sending, it tags the timer's button false and restores the button's
	 * state through CommonHelper. The request uses a new HttpRequester built from the context
	 * argument, not the requester field.
	 */
	public void requestLanguageSetting(String url, final SmsCodeTimer smsTimer, Context context, final TextView tipsText) {

		String language = PreferenceUtils.getString2(context, "language");
		if(language==null||language.equals("")){
			language = AppUtils.getLanguageCode(context);
		}
		Log.e("xx", "setLanguage= "+language);
		Map<String, String> params = new HashMap<String, String>();
		params.put("language", language);
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", params);
		smsTimer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(smsTimer.getButton());
		HttpRequester requester = new HttpRequester(context);
		requester.requestWithCallback(url, requestParams, new LoginPwdNextResultCallback(this, smsTimer, context, tipsText), true, false, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_loginpwd_next_new"));
		application.addActivity(this);
		requester = new HttpRequester(this);
		if (getIntent() != null) {
			// 得到上一页面传过来的值
			pwdInfo = (PwdInfo) getIntent()
					.getSerializableExtra("pwdInfo");
		}

		// Returning right after finish keeps initViews from running with a null pwdInfo.
		if (pwdInfo == null) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.message_error")));
			finish();
			return;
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
		updateNextButton();
	}
}
