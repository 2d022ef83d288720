/*
 * Password screen for turning on the payment code, using the in-app SafeKeyboard in place of the
 * system keyboard. The screen is kept out of screenshots. onCreate builds the views, and each
 * onResume schedules OpenPayHideKeyboardTask once, after 100 ms, through a Timer that is replaced
 * on every call and cancelled in onDestroy. hasPassword and requestPayCode are package-private.
 * requestPayCode shows a loading dialog and asks CommonHelper for a token, with PwdCheckListener
 * as the callback.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;

import java.util.Timer;

/**
 * 开通付款码时直接跳转到付款码界面
 */
public class OpenPayQrCodeActivity extends BaseActivity {

	Context context;
	HttpRequester sessionHelper; // 获取sessionid的对象
	private SafeKeyboard keyboard;
	private Timer keyboardTimer;
	private LinearLayout contentLayout;
	SafeEditText pwdEdit;

	public void initViews() {

		keyboard = (SafeKeyboard) findViewById(getById("R.id.keypad"));
		contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));

		pwdEdit = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
		// The binding goes both ways: the edit text knows its keyboard, and the keyboard knows the
		// edit text and the content layout it sits over.
		pwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(pwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		findViewById(R.id.a_btn_back).setOnClickListener(new FinishClickListener(this));

		findViewById(R.id.tvConfirm).setOnClickListener(new ConfirmClickListener(this));

	}

	public void scheduleFocus() {
		// A cancelled Timer cannot schedule again, so any earlier timer is cancelled and a fresh
		// one is made; repeated resumes therefore leave at most one pending task.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		// Runs once, 100 ms from now, on the Timer's own background thread rather than the UI
		// thread.
		keyboardTimer.schedule(new OpenPayHideKeyboardTask(this), 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the system soft keyboard from opening when the window gains focus, so only
		// SafeKeyboard takes input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(getById("R.layout.activity_open_payqrcode"));
		context = this;
		application.addActivity(this);// activity管理
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 防止截图
		sessionHelper = new HttpRequester(this);// 网络访问对象

		// Must come after setContentView, because findViewById returns views only from the
		// inflated layout.
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// pwdEdit is set by initViews during onCreate, which runs before the first onResume.
		if (pwdEdit.isFocusable()) {
			scheduleFocus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending task from running against a destroyed activity.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 如果软键盘显示，则关闭软键盘
			if (keyboard != null && keyboard.isShown()) {
				keyboard.hideKeyboard();
			} else {
				// 否则按返回键将退出当前界面
				result = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	final boolean hasPassword() {
		// Returns true for any text that StringUtil.isEmpty does not treat as empty.
		if (StringUtil.isEmpty(pwdEdit.getText().toString()))
			return false;
		else
			return true;
	}

	final void requestPayCode() {
		// The loading dialog is shown before the asynchronous token request; PwdCheckListener
		// receives the outcome.
		showFrameDialog(context, getString("R.string.content_loading"), false);
		CommonHelper.getInstance().getTokenForRequest(context, new PwdCheckListener(this));
	}
}
