/*
 * Verifies the SMS code for the account being registered. onCreate reads accountNo and requestId
 * from the launching intent before initViews, and requestVerify sends both with the trimmed code.
 * initViews also builds a SendCodeTimer around the send button from the timeout and interval
 * fields, and onDestroy cancels it. Both buttons share one click listener object built with this
 * activity.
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
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterCodeActivity extends BaseActivity {
	Context context;
	// 标题
	private TextView tvTitle;

	private Button btnNext;
	private Button btnSendCode;

	private EditText edtCode;

	private String requestId;

	/**
	 * 60 * 1000 = 60000 and 1 * 1000 = 1000; both values are passed to SendCodeTimer in initViews.
	 */
	private int timeoutMillis = 60 * 1000;
	private int intervalMillis = 1 * 1000;
	SendCodeTimer countDownHelper;

	String accountNo;
	// 数据请求
	private HttpRequester requestSender;

	// 消息处理
	Handler handler = new RegisterCodeHandler(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		this.tvTitle = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		this.edtCode = (EditText) findViewById(Resource.getResId(context, "R.id.edtRegisterCode_VerifyCode"));
		this.btnNext = (Button) findViewById(Resource.getResId(context, "R.id.btnRegisterCode_Next"));
		this.btnSendCode = (Button) findViewById(Resource.getResId(context, "R.id.btnRegisterCode_SendMsg"));

		tvTitle.setText(this.getResources().getString(Resource.getResId(context, "R.string.register_title")));
		btnNext.setOnClickListener(clickListener);
		btnSendCode.setOnClickListener(clickListener);

		this.countDownHelper = new SendCodeTimer(this.timeoutMillis, this.intervalMillis, this, this.btnSendCode);
	}

	// 动态令牌检验
	final void requestVerify() {
		// Connectivity is re-read before each attempt; when offline, the method returns before the
		// dialog is shown.
		this.isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!this.isNetworkAvailable) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		this.showFrameDialog(this, "");

		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		// These values come from intent extras and are null if the intent lacked them; HashMap
		// accepts null values.
		params.put("accountNo", this.accountNo);
		params.put("requestId", this.requestId);
		params.put("verifyCode", edtCode.getText().toString().trim());

		// 参数列表
		RequestParams paramsList = new RequestParams();
		paramsList.addParam("reqData", params);

		// 发送请求
		this.requestSender.request("https://api.wallet.example/checkNumCheck.htm", paramsList, new RegisterCodeCallback(this), true);
	}

	// 输入验证
	final boolean validateCode() {
		boolean success = false;

		// Only emptiness after trimming is checked; any non-blank text is accepted.
		if (StringUtil.isEmpty(edtCode.getText().toString().trim())) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_msgcode")));
		} else {
			success = true;
		}

		return success;
	}

	// 按钮事件
	private View.OnClickListener clickListener = new RegisterCodeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_register_code"));
		this.requestSender = new HttpRequester(this);
		this.application.addActivity(this);

		// Extras are read before initViews, so the request fields are set before any button can be
		// pressed.
		if (this.getIntent() != null) {
			this.accountNo = this.getIntent().getStringExtra("accountNo");
			this.requestId = this.getIntent().getStringExtra("requestId");
		}

		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before the timer exists.
		if (this.countDownHelper != null) {
			this.countDownHelper.cancel();
		}
		this.application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The code field is cleared on every resume, so a code typed before leaving must be
		// entered again.
		if (this.edtCode != null) {
			this.edtCode.setText("");
		}
	}

}
