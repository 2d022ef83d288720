/*
 * Shows the registration result with a login button whose listener is a separate class built with
 * this activity. The back key is taken over: instead of returning to the previous screen, it opens
 * LoginActivity with the registered accountNo and finishes this one.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class RegisterResultActivity extends BaseActivity {
	Context context;

	// 标题
	private TextView tvTitle;

	private Button btnLogin;

	String accountNo;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		this.tvTitle = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		this.btnLogin = (Button) findViewById(Resource.getResId(context, "R.id.btnRegisterResult_login"));

		this.btnLogin.setOnClickListener(this.clickListener);

		this.tvTitle.setText(this.getResources().getString(Resource.getResId(context, "R.string.register_title")));
	}

	// 按钮事件
	private View.OnClickListener clickListener = new RegisterResultClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_register_result"));
		this.application.addActivity(this);

		if (this.getIntent() != null) {
			// In this class it is used only when the back key opens the login screen; it is null
			// if the extra is absent.
			this.accountNo = this.getIntent().getStringExtra("accountNo");
		}

		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always yields true after opening LoginActivity and finishing; any other key is
		// decided by super.
		boolean consumed = false;

		// 监控/拦截/屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.logWarn("RegisterResultActivity<<<<back");
			Intent intent = new Intent(RegisterResultActivity.this, LoginActivity.class);
			intent.putExtra("accountNo", this.accountNo);
			this.startActivity(intent);
			finish();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}
}
