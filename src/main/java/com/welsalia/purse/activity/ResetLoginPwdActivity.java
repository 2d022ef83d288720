/*
 * Shows the screen where the user sets a new login password after recovery. onCreate reads a
 * PwdInfo from the launching intent, shows an error toast and finishes if it is absent, then wires
 * the views. The click listener created in this class can call checkPwdInput and commitNewPwd,
 * which are package-private. commitNewPwd posts the MD5 of the trimmed password together with the
 * account number and request id from PwdInfo, and ResetLoginPwdCallback handles the reply. The
 * context, edit, dialog and handler fields are package-private, so helper classes built with this
 * activity can reach them.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置登录密码页面
 */
public class ResetLoginPwdActivity extends BaseActivity {
	Context context;
	private TextView titleView;

	EditText newPwdEdit;
	private Button commitButton;
	private CheckBox showPwdCheckBox;
	private HttpRequester httpClient;
	Dialog dialog;
	private PwdInfo pwdInfo;

	Handler handler = new ResetLoginPwdHandler(this);


	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		newPwdEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtResetLoginPwd_NewPwd"));
		showPwdCheckBox = (CheckBox) findViewById(Resource.getResId(context,
				"R.id.cbResetLoginPwd_ShowPwd"));
		commitButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnResetLoginPwd_Commit"));
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.resetloginpwd_title")));
		commitButton.setOnClickListener(clickListener);
		showPwdCheckBox.setOnCheckedChangeListener(checkedListener);
		// The field starts masked whatever the checkbox state is, and the checkbox listener is the
		// only other code here that touches visibility.
		newPwdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}

	private View.OnClickListener clickListener = new ResetLoginPwdClickListener(this);

	private CompoundButton.OnCheckedChangeListener checkedListener = new PasswordVisibilityListener2(this);

	/**
	 * 重置登录密码
	 */
	final void commitNewPwd() {
		// Network state is read again on each commit and stored in the inherited flag, so a tap
		// while offline only shows a toast and sends nothing.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(this, getResources().getString(
					Resource.getResId(context, "R.string.content_committing")));
			Map<String, Object> reqData = new HashMap<String, Object>();
			// Only the MD5 digest of the trimmed text is sent, so " abcd1234 " and "abcd1234" give
			// the same digest.
			reqData.put("newPwd", CryptoUtils.md5(newPwdEdit.getText()
					.toString().trim()));
			// Account number and request id come from the PwdInfo read in onCreate, not from
			// anything the user types on this page.
			reqData.put("accountNo", pwdInfo.getAccountNo());
			reqData.put("requestId", pwdInfo.getRequestId());
			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			httpClient.request("https://app.wallet.example/resetPassword.htm", params,
					new ResetLoginPwdCallback(this), true);
		}
	}

	final boolean checkPwdInput() {
		// Checks run in order and stop at the first failure, so only one toast shows: empty, then
		// shorter than 8 characters ("abc1234" has 7 and stops here), then the
		// StringUtil.isValidPassword format rule.
		boolean success = false;
		String newPwd = newPwdEdit.getText().toString().trim();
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
		} else {
			success = true;
		}
		return success;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_resetloginpwd"));
		// Registers with the application's activity list, and onDestroy removes it, so the two
		// calls must stay paired.
		application.addActivity(this);
		httpClient = new HttpRequester(this);
		Intent intent = getIntent();
		if (intent != null) {
			pwdInfo = (PwdInfo) intent.getSerializableExtra("pwdInfo");
		}
		// Without a PwdInfo the commit would have no account number or request id, so the page
		// shows an error toast and closes.
		if (pwdInfo == null) {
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
