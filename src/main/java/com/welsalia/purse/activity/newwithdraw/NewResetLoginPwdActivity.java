/*
 * Sets the new login password at the end of recovery. onCreate reads PwdInfo from the Intent,
 * marks the window secure and builds the views. The password field starts masked, and a
 * PasswordVisibleListener handles the SmoothCheckBox. validateNewPwd checks that the password is
 * present, long enough and strong, and submitNewPwd sends it hashed with the account number and
 * request id for ResetLoginPwdCallback.
 */
package com.welsalia.purse.activity.newwithdraw;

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
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.CheckedChangeListener;
import com.welsalia.purse.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码找回--设置新密码界面
 *
 */
public class NewResetLoginPwdActivity extends BaseActivity {

	Context context;
	private TextView titleText;
	EditText newPwdEdit;

	private SmoothCheckBox showPwdCheck;
	private Button commitButton;
	private PwdInfo pwdInfo;
	private HttpRequester requester;

	/**
	 * The handler, watcher, click listener and check listener are each given this activity at
	 * construction.
	 */
	Handler handler = new ResetLoginPwdHandler(this);
	Dialog loadingDialog;
	TextWatcher textWatcher = new ResetTextWatcher(this);
	private View.OnClickListener clickListener = new ResetLoginPwdClickListener(
			this);
	private CheckedChangeListener checkListener = new PasswordVisibleListener(
			this);
	private ImageView backButton;

	private void initViews() {
		backButton = (ImageView) findViewById(Resource.getResId(context,
				"R.id.ibBack"));
		titleText = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		newPwdEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtResetLoginPwd_NewPwd"));
		showPwdCheck = (SmoothCheckBox) findViewById(Resource.getResId(context,
				"R.id.cbResetLoginPwd_ShowPwd"));
		commitButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnResetLoginPwd_Commit"));
		titleText.setText(getResources().getString(
				Resource.getResId(context, "R.string.resetloginpwd_title")));
		commitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		showPwdCheck.setOnCheckedChangeListener(checkListener);
		newPwdEdit.addTextChangedListener(textWatcher);

		setLayoutParams(commitButton);

		// Applied after the listeners are attached, so the field starts masked.
		newPwdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}


	/**
	 * When offline, only shows a toast. When online, shows the committing dialog and sends the
	 * trimmed password as an MD5 hash, with accountNo and requestId, as unsigned reqData.
	 */
	final void submitNewPwd() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(this.getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(
					this,
					getResources().getString(
							Resource.getResId(context,
									"R.string.content_committing")));
			Map<String, String> params = new HashMap<String, String>();
			params.put("newPwd", CryptoUtils.md5(newPwdEdit.getText().toString().trim()));
			params.put("accountNo", pwdInfo.getAccountNo());
			params.put("requestId", pwdInfo.getRequestId());
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", params);
			requester.request("https://mobile.wallet.example/resetPassword.htm", requestParams,new ResetLoginPwdCallback(this),true);
		}
	}

	/**
	 * Checks run in order and each failure shows one toast: empty after trimming, then fewer than
	 * 8 characters ("abc123" fails as too short), then StringUtil.isStrongPassword. Both this
	 * method and submitNewPwd trim, so the hash is made from the same text that was checked.
	 */
	final boolean validateNewPwd() {
		boolean ret = false;
		String newPwd = newPwdEdit.getText().toString().trim();
		if (StringUtil.isEmpty(newPwd)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.resetloginpwd_code_notnull_newpwd")));
		} else {
			if (newPwd.length() < 8) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.pwd_length_short")));
			} else if (!StringUtil.isStrongPassword(newPwd)) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.pwd_format_error")));
			} else {
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Only emptiness of the untrimmed text decides whether the button is enabled and which
	 * background it shows.
	 */
	public void updateCommitButton() {
		if(StringUtil.isEmpty(newPwdEdit.getText().toString())) {
			commitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			commitButton.setEnabled(false);
		}else {
			commitButton.setBackgroundResource(getById("R.drawable.background_red"));
			commitButton.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_resetloginpwd_new"));
		application.addActivity(this);
		requester = new HttpRequester(this);
		if (getIntent() != null) {
			// 得到上一页面传过来的值
			pwdInfo = (PwdInfo) getIntent()
					.getSerializableExtra("pwdInfo");
		}

		// A missing PwdInfo shows an error toast and calls finish().
		if (pwdInfo == null) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.message_error")));
			finish();
		}

		// FLAG_SECURE keeps the new-password screen out of screenshots and non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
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
		updateCommitButton();
	}
}
