/*
 * Resets the payment password from a new password and an SMS code. updateSureButton keeps the
 * confirm button enabled only while both fields hold text, and one TextWatcher is attached to both
 * fields. One click listener serves the send-SMS and confirm buttons. checkPwdInput validates the
 * input, and commitNewPwd posts the code, the request id from the intent and the MD5 of the new
 * password to ResetPayPwdCallback. sendVerifyCode asks for an SMS only when the bound phone passes
 * a check, and hands the reply, the countdown timer and the tips view to SendSmsCallback. The
 * window is flagged secure, so Android keeps its content out of screenshots and the recent-apps
 * preview.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置支付密码页面
 */
public class ResetPayPwdActivity extends BaseActivity {
	Context context;
	private TextView titleView;
	TextView tipsView;
	EditText newPwdEdit, verifyCodeEdit;
	Button sendSmsButton;
	private Button sureButton;

	private SmoothCheckBox showPwdCheckBox;
	private HttpRequester httpClient;
	Dialog dialog;
	private String requestId;
	private ImageView backButton;
	/**
	 * timeoutMillis works out to 60 000 ms and intervalMillis to 1 000 ms. These and codeLength
	 * are package-private, so helper classes created with this activity can read them.
	 */
	int timeoutMillis = 1000 * 60, intervalMillis = 1000, codeLength = 6;

	Handler handler = new ResetPayPwdHandler(this);
	TextWatcher textWatcher = new ResetPayPwdTextWatcher(this);

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		newPwdEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtResetPayPwd_NewPwd"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtResetPayPwd_VerifyCode"));
		showPwdCheckBox = (SmoothCheckBox) findViewById(Resource.getResId(
				context, "R.id.check_showPwd"));
		sendSmsButton = (Button) findViewById(Resource.getResId(context,
				"R.id.sendSms"));
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.resetpaypwd_title")));
		sendSmsButton.setOnClickListener(clickListener);

		tipsView = (TextView) findViewById(getById("R.id.tips"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		sureButton.setOnClickListener(clickListener);
		setLayoutParams(sureButton);
		// Called once during setup, so the button starts disabled with the grey background while
		// both fields are empty.
		updateSureButton();
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(new ResetPayPwdCloseListener(this));

		newPwdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		showPwdCheckBox
				.setOnCheckedChangeListener(new PayPwdVisibilityListener(this));

		// The same watcher serves both fields, so a change in either one re-evaluates the same
		// shared state.
		newPwdEdit.addTextChangedListener(textWatcher);
		verifyCodeEdit.addTextChangedListener(textWatcher);

	}

	
	private View.OnClickListener clickListener = new ResetPayPwdClickListener(this);

	/**
	 * 重置支付密码
	 */
	final void commitNewPwd() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(this, getResources().getString(
					Resource.getResId(context, "R.string.content_committing")));
			Map<String, Object> reqData = new HashMap<String, Object>();
			// The SMS code is trimmed before it is sent; the key is sent spelled exactly as
			// written here.
			reqData.put("veryfyCode", verifyCodeEdit.getText().toString()
					.trim());
			// requestId can be empty when this runs, because onCreate finishes only when it is
			// empty and the certification flag is also "1".
			reqData.put("reqId", requestId);
			// As on the login reset page, only the MD5 digest of the trimmed password is sent.
			reqData.put("newPaymentPwd", CryptoUtils.md5(newPwdEdit.getText()
					.toString().trim()));
			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			httpClient.request("https://app.wallet.example/resetPaymentPwd.htm", params,
					new ResetPayPwdCallback(this), true);
		}
	}

	final boolean checkPwdInput() {
		// Rules are checked in order and stop at the first failure: empty password, fewer than 8
		// characters, the isValidPassword format, then an empty SMS code. A valid password with a
		// blank code therefore gets only the code toast.
		boolean success = false;
		String newPwd = newPwdEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		if (StringUtil.isEmpty(newPwd)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.resetloginpwd_code_notnull_newpwd")));
		} else if (newPwd.length() < 8) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.pwd_length_short")));
		} else if (!StringUtil.isValidPassword(newPwd)) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.pwd_format_error")));
		} else if (StringUtil.isEmpty(verifyCode)) {
			showToast(getResources()
					.getString(
							Resource.getResId(
									context,
									"R.string.transferbanksure_code_notnull_msgcode")));
		} else {
			success = true;
		}
		return success;
	}

	public void updateSureButton() {
		// Reads the untrimmed text, so a field holding only spaces still enables the button;
		// checkPwdInput trims the text and then rejects it.
		if (!StringUtil.isEmpty(verifyCodeEdit.getText().toString())
				&& !StringUtil.isEmpty(newPwdEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}

	public void sendVerifyCode(String url, SmsCodeTimer countDownTimer,
			Context context, TextView tips) {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		// No request is made unless the bound mobile passes checkPhoneBound and a timer is
		// supplied; otherwise the method returns without any feedback.
		if (CommonHelper.getInstance().checkPhoneBound(
				application.getUserInfo().getBindMobile(), context)) {
			if (countDownTimer != null) {
				// The timer's button is tagged false and restored before the request goes out.
				// SendSmsCallback receives the same timer, context and tips view so it can report
				// the result.
				countDownTimer.getButton().setTag(false);
				CommonHelper.getInstance().restoreButtonState(
						countDownTimer.getButton());
				// A new HttpRequester on the passed context is used here rather than the
				// activity's httpClient.
				HttpRequester httpRequester = new HttpRequester(context);
				httpRequester.requestWithCallback(url, params,
						new SendSmsCallback(this,countDownTimer, context, tips), true,
						false, null);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The secure flag is added to the window before super.onCreate and before any content view
		// is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_resetpaypwd"));
		application.addActivity(this);
		httpClient = new HttpRequester(this);
		Intent intent = getIntent();
		if (intent != null) {
			requestId = intent.getStringExtra("requestId");
		}
		// Both conditions must hold to close the page. For example, with an empty requestId and a
		// flag of "0", the page stays open.
		if (StringUtil.isEmpty(requestId)
				&& "1".equals(application.getUserInfo()
						.getCertIsFlag())) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.message_error")));
			finish();
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}


}
