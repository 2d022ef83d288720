/*
 * Asks for the payment password before unbinding the bank card identified by the memberBindId
 * extra. initViews pairs the password field with a SafeKeyboard, then attaches a text watcher and
 * a password-visibility switch through separate listener classes. The finish button calls
 * deleteCard, which requests a token through CommonHelper and hands the result to
 * ReleaseWithholdingCallback. The window is marked FLAG_SECURE, and the back key first closes the
 * safe keyboard before leaving.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SlideSwitchView;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

/**
 * 删除卡
 */
public class DeleteBindBankCardActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private LinearLayout backLayout, contentLayout;
	private TextView forgetPwdView;
	Button finishButton;
	// 联网请求相关
	HttpRequester requestHelper;
	// 支付密码输入框
	SafeEditText payPwdEdit;
	// 密码可见开关
	private SlideSwitchView slideSwitch;
	// 安全键盘
	private SafeKeyboard safeKeyboard;
	/**
	 * memberBindId identifies the card binding to remove and is read from the Intent extras in
	 * onCreate.
	 */
	String memberBindId, pwdText;
	Dialog progressDialog;
	
	/**
	 * Handler subclass that holds this activity.
	 */
	Handler handler = new DeleteCardMessageHandler(this);

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.edtAddBankCard_PayPwd"));
		// 安全键盘
		safeKeyboard = (SafeKeyboard) findViewById(Resource.getResId(context,
				"R.id.addBankCard_keypad"));
		// The binding runs both ways: the field knows its keyboard, and the keyboard knows its
		// field and the content layout.
		payPwdEdit.setBindSafeKeyboard(safeKeyboard);
		safeKeyboard.setBindedEditText(payPwdEdit);
		safeKeyboard.setBindedContentLayout(contentLayout);
		backLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.llyback"));
		slideSwitch = (SlideSwitchView) findViewById(Resource.getResId(context,
				"R.id.mSlideSwitchView"));
		forgetPwdView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_ForgetPwd"));
		finishButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnFinish"));
		backLayout.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		// 监听EditText
		payPwdEdit.addTextChangedListener(new DeleteCardInputWatcher(this));
		// 设置切换按钮的监听
		slideSwitch.setOnChangeListener(new PasswordVisibilityListener(this));
	}
	
	/**
	 * 请求解绑
	 */
	private void deleteCard() {
		// The unbind goes ahead only through the callback, after the token request returns; the
		// callback receives this activity to work with.
		CommonHelper.getInstance().getTokenForRequest(context,
				new ReleaseWithholdingCallback(this));
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == Resource.getResId(context, "R.id.llyback")) {
			finish();
		} else if (view.getId() == Resource.getResId(context,
				"R.id.tv_ForgetPwd")) {
			// 忘记密码
			Intent intent = new Intent(DeleteBindBankCardActivity.this,
					SearchPayPwdActivity.class);
			startActivity(intent);
		} else if (view.getId() == Resource.getResId(context, "R.id.btnFinish")) {
			// 点击确定按钮
			deleteCard();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the system soft keyboard hidden, so the password is typed on the SafeKeyboard.
		getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_deletebindbankcard"));
		application.addActivity(this);// 添加至Activity栈
		// FLAG_SECURE blocks screenshots and display on non-secure screens while the password page
		// is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		requestHelper = new HttpRequester(context);
		if(getIntent() != null){
			memberBindId = getIntent().getExtras().getString("memberBindId");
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
		// If the safe keyboard is showing, back only closes it and consumes the key; the next
		// press leaves the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && safeKeyboard != null
				&& safeKeyboard.isShown()) {
			// 隐藏安全键盘
			safeKeyboard.hide();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On each resume the system keyboard is hidden again for the focusable password field
		// through AppUtils.hideKeyboardLater.
		if (payPwdEdit != null && payPwdEdit.isFocusable()) {
			AppUtils.hideKeyboardLater(payPwdEdit, context);
		}
	}

}
