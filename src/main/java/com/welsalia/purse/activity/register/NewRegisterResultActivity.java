/*
 * Final registration screen. It reads the account number from the launching intent and wires a
 * confirm button and a back icon. Confirm and the hardware back key go to the login screen with
 * that account number, calling application.exitApp(false) before finishing. The back icon only
 * finishes this screen.
 */
package com.welsalia.purse.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

/** 注册结果页 */
public class NewRegisterResultActivity extends BaseActivity {
    
	private TextView titleView;

	private ImageView backButton;

	private Button sureButton;

	/**
	 * Account number from the intent extra; it stays null when no extra was supplied and is passed
	 * on unchanged to the login screen.
	 */
	private String accountNo;
	
	/** 上下文 */
	private Context context;
	
	/** 点击事件 */
	private View.OnClickListener clickListener = new RegisterResultClickListener(this);

	/**
	 * Must run after setContentView, since every findViewById lookup here resolves against the
	 * layout set in onCreate.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		sureButton.setOnClickListener(clickListener);
		setLayoutParams(sureButton);

		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(new RegisterResultCloseListener(this));

		titleView.setText(getString("R.string.register_title"));
	}

	/** 跳转到登录页 */
	public void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("accountNo", accountNo);
		startActivity(intent);
		application.exitApp(false);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_register_result"));
		// Registered with the application here and removed in onDestroy, so the two calls stay
		// paired.
		application.addActivity(this);
		if (getIntent() != null) {
			accountNo = getIntent().getStringExtra("accountNo");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed to goToLogin instead of the default back behaviour;
		// returning true stops the event going any further.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.logWarn("RegisterResultActivity<<<<back");
			goToLogin();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
