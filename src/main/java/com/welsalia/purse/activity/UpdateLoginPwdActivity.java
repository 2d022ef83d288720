/*
 * Lets a signed-in user change the login password by entering the current password, a new password
 * and an SMS code. onCreate sets FLAG_SECURE, creates httpClient and runs initViews, which wires
 * the inputs, masks both passwords and calls requestToken. The token field is sent by submitChange
 * along with the code and the MD5 hashes of both passwords. One TextWatcher is shared by all three
 * inputs; updateSureButton enables the sure button only while none of them is empty. validateInput
 * checks the fields in a fixed order and toasts the first problem found.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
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

public class UpdateLoginPwdActivity extends BaseActivity {
	private TextView titleView;
	TextView tipsView;
	EditText verifyCodeEdit;
	SafeEditText nowPwdEdit, newPwdEdit;
	Button sendSmsButton;
	private SmoothCheckBox showPwdCheckBox;
	private HttpRequester httpClient;
	String token;
	Dialog loadingDialog;
	Context context;
	private ImageView backButton;
	private Button sureButton;
	private LinearLayout contentLayout;
	SafeKeyboard keyboard;
	int maxCodeLength = 6;
	Handler handler = new UpdatePwdHandler(this);

	/**
	 * This single watcher instance is attached to the current password, new password and code
	 * fields alike.
	 */
	TextWatcher inputWatcher = new UpdatePwdTextWatcher(this);
	private View.OnClickListener clickListener = new UpdatePwdClickListener(
			this);

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		nowPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.edtUpdateLoginPwd_NowPwd"));
		newPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.edtUpdateLoginPwd_NewPwd"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtUpdatePayPwd_VerifyCode"));
		showPwdCheckBox = (SmoothCheckBox) findViewById(Resource.getResId(context,
				"R.id.check_showPwd"));
		tipsView = (TextView) findViewById(getById("R.id.tips"));
		sendSmsButton = (Button) findViewById(Resource.getResId(context,
				"R.id.sendSms"));
		// The keyboard is hidden with a delay, once the view is up, rather than straight away.
		AppUtils.hideKeyboardLater(nowPwdEdit, context);

		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.updateloginpwd_title"))); // 更改登录密码
		sendSmsButton.setOnClickListener(clickListener);
		contentLayout = (LinearLayout) findViewById(getById("R.id.llyTransferWelsalia_content"));
		keyboard = (SafeKeyboard) findViewById(getById("R.id.llyTransferWelsalia_keypad"));
		keyboard.setBindedContentLayout(contentLayout);
		sureButton = (Button) findViewById(getById("R.id.sure"));
		sureButton.setOnClickListener(clickListener);
		setLayoutParams(sureButton);
		// Called once here so the button starts disabled, because all three fields are still
		// empty.
		updateSureButton();

		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(new UpdatePwdBackListener(this));
		// 设置为密码输入方式
		newPwdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		nowPwdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// This needs httpClient, which onCreate creates before calling initViews.
		requestToken();
		showPwdCheckBox
				.setOnCheckedChangeListener(new UpdateLoginPwdShowPasswordListener(
						this));

		// 设置文本输入监听器
		nowPwdEdit.addTextChangedListener(inputWatcher);
		verifyCodeEdit.addTextChangedListener(inputWatcher);
		newPwdEdit.addTextChangedListener(inputWatcher);

		nowPwdEdit.setOnFocusChangeListener(new UpdateLoginPwdFocusListener(this));
		verifyCodeEdit.setOnFocusChangeListener(new UpdateLoginPwdKeyboardFocusListener(this));
	}

	final void requestToken() {
		// This reads the network flag as it already stands; submitChange refreshes the flag before
		// it checks.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			RequestParams params = new RequestParams();
			// The token request carries the fixed reqData "0".
			params.addParam("reqData", "0");
			httpClient.request("https://mobile.wallet.example/getToken.htm", params, new UpdateLoginPwdVerifyCallback(this),
					true);
		}
	}

	final void submitChange() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			// The committing dialog is shown before the request goes out;
			// UpdateLoginPwdResultCallback receives the reply.
			this.showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_committing")));
			Map<String, Object> reqData = new HashMap<String, Object>();
			reqData.put("token", token);
			reqData.put("veryfyCode", verifyCodeEdit.getText().toString()
					.trim());
			// Both passwords are trimmed and sent only as MD5 hashes.
			reqData.put("currentPwd",
					CryptoUtils.md5(nowPwdEdit.getText().toString().trim()));
			reqData.put("newPwd",
					CryptoUtils.md5(newPwdEdit.getText().toString().trim()));

			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			httpClient.request("https://mobile.wallet.example/modifyPassword.htm", params, new UpdateLoginPwdResultCallback(this),
					true);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, showing one toast: a new password
	 * "abc1234" has length 7 and fails the length check below, even if the code is also empty.
	 */
	final boolean validateInput() {
		boolean isValuable = false;
		String nowPwd = nowPwdEdit.getText().toString().trim();
		String newPwd = newPwdEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().trim();

		if (StringUtil.isEmpty(nowPwd)) {
			showToast(getResources()
					.getString(
							Resource.getResId(context,
									"R.string.updateloginpwd_code_notnull_now"))); // 请输入原密码
		} else if (StringUtil.isEmpty(newPwd)) {
			showToast(getResources()
					.getString(
							Resource.getResId(context,
									"R.string.updateloginpwd_code_notnull_new"))); // 请输入新密码不能为空
		} else if (newPwd.length() < 8) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.pwd_length_short")));
		} else if (!StringUtil.isValidPassword(newPwd)) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.newpwd_format_error"))); // 新密码格式错误
		} else if (StringUtil.isEmpty(verifyCode)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.transferbanksure_code_notnull_msgcode"))); // 请输入验证码
		} else {
			isValuable = true;
		}
		return isValuable;
	}

	public void updateSureButton() {
		// Only emptiness is checked here; length and format rules are left to validateInput.
		if (StringUtil.isEmpty(nowPwdEdit.getText().toString())
				|| StringUtil.isEmpty(verifyCodeEdit.getText().toString())
				|| StringUtil.isEmpty(newPwdEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}
	}

	public void sendSmsCode(String smsUrl, SmsCodeTimer timer, Context context,
			TextView msgTextView) {
		RequestParams params = new RequestParams();
		// The SMS request sends an empty reqData.
		params.addParam("reqData", "");
		// Nothing is sent unless the user has a bound phone and a timer is supplied.
		if (CommonHelper.getInstance().checkPhoneBound(
				application.getUserInfo().getBindMobile(), context)
				&& timer != null) {
			// The timer's button is tagged false and its state restored before the request starts.
			timer.getButton().setTag(false);
			CommonHelper.getInstance().restoreButtonState(timer.getButton());
			// A separate HttpRequester is used here instead of httpClient;
			// UpdateLoginPwdSmsCallback gets this activity, the timer and the message view.
			new HttpRequester(context).requestWithCallback(smsUrl, params,
					new UpdateLoginPwdSmsCallback(this, timer, context, msgTextView),
					true, false, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// FLAG_SECURE is added before super.onCreate, so the window is protected from its first
		// frame.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 禁止截屏
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_updateloginpwd"));
		application.addActivity(this);
		// httpClient must exist before initViews, because initViews calls requestToken.
		httpClient = new HttpRequester(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
