/*
 * Second step of login password recovery: the user asks for a verification code sent to the mobile
 * number held in PwdInfo, then submits that code. onCreate reads PwdInfo from the intent and
 * finishes early if it is missing. initViews wires both buttons to one LoginPwdNextClickListener,
 * builds the resend countdown tied to the send button and shows the mobile number in the remark.
 * submitVerifyCode posts the code with the request id to LoginPwdNextResponseCallback, and
 * onDestroy cancels the countdown.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SendCodeTimer;
import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdNextActivity extends BaseActivity {
	private HttpRequester requestHelper;
	private TextView remarkView, titleView;
	private EditText verifyCodeEdit;
	private Button sendMsgButton, nextButton;

	PwdInfo pwdInfo;
	Context context;
	/*
	 * SendValidCode Count Down Timer
	 */

	SendCodeTimer countDownTimer;
	/**
	 * The countdown lasts 60 s (60 * 1000 ms) with a 1000 ms interval, giving 60 ticks; both
	 * values are passed to SendCodeTimer in initViews.
	 */
	private int totalTime = 60 * 1000;
	private int interval = 1000;
	int codeLength = 6;
	/*
	 * Listener
	 */
	Handler handler = new LoginPwdNextHandler(this);
	
	/**
	 * One listener instance serves both the send and next buttons; it is created with the activity
	 * during field initialization.
	 */
	private View.OnClickListener clickListener = new LoginPwdNextClickListener(this);

	/**
	 * 初始化界面控件
	 * */
	private void initViews() {

		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));

		remarkView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvLoginPwdNext_Remark"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtLoginPwdNext_VerifyCode"));
		sendMsgButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnLoginPwdNext_SendMsg"));
		nextButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnLoginPwdNext_Next"));
		titleView.setText(getResources().getString(Resource.getResId(context,
				"R.string.searchloginpwd_title")));
		sendMsgButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		// The timer is only created here, not started; it is given the send button.
		countDownTimer = new SendCodeTimer(totalTime, interval, this,sendMsgButton);
		// The remark reads as the mobile number immediately followed by the localized remark text.
		remarkView.setText(new StringBuilder(String.valueOf(pwdInfo.getMobileNo()))
				.append(getResources().getString(
						Resource.getResId(context,
								"R.string.loginpwdnext_tv_remark")))
				.toString());
	}

	final void submitVerifyCode() {
		// Network state is checked again on every submit; with no network only a toast is shown
		// and no request is made.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.net_no")));
		} else {
			showFrameDialog(this, "");
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// Only the trimmed code and the request id are sent, nested under reqData; this step
			// does not send the account number.
			paramsMap.put("verifyCode", verifyCodeEdit.getText().toString()
					.trim());
			paramsMap.put("requestId", pwdInfo.getRequestId());
			RequestParams params = new RequestParams();
			params.addParam("reqData", paramsMap);
			requestHelper.request("", params,
					new LoginPwdNextResponseCallback(this), true);
		}
	}

	/**
	 * Only an empty trimmed code is rejected. Length and content are not checked here, so any
	 * non-empty text passes.
	 */
	final boolean checkVerifyCode() {
		boolean bRtn = true;
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		if (StringUtil.isEmpty(verifyCode)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.transferbanksure_code_notnull_msgcode")));
			bRtn = false;
		}
		return bRtn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,"R.layout.activity_loginpwd_next"));

		application.addActivity(this);
		requestHelper = new HttpRequester(this);
		if (getIntent() != null) {
			pwdInfo = (PwdInfo) getIntent().getSerializableExtra("");
		}
		// Without PwdInfo it shows an error toast, finishes and returns before initViews, so no
		// view or timer is set up.
		if (pwdInfo == null) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.message_error")));
			finish();
			return;
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onCreate returned before initViews because PwdInfo
		// was missing. Cancelling stops further ticks once the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		application.removeActivity(this);
	}

}
