/*
 * Gesture-lock management screen: each time it comes to the front, onResume reads LockManager
 * state and shows or hides the switch, track, update and find rows to match. Tapping the switch or
 * the update row opens LockSettingActivity, adding an isClose or isUpdate extra only when a lock
 * is already enabled. In find mode (isFind extra) the find row opens an in-page password dialog
 * over a backdrop view, and confirming sends a login request through HttpRequester whose response
 * goes to LockLoginCallback. The dialogShown flag is shared by the back icon, the back key and the
 * cancel button, so back closes the dialog before leaving the page.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CharCodeUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Class: LockManagerActivity
 * @Description: 手势密码管理页
 */
public class LockManagerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this in onCreate before initViews, because every view and string lookup passes it to
	 * Resource.getResId.
	 */
	Context context;
	private TextView titleView;
	private ImageView backButton;
	private CheckBox lockCheckBox;
	private CheckBox showLockTrackCheckBox;
	private RelativeLayout showLockLayout;
	private RelativeLayout updateLockLayout;
	private RelativeLayout findLockLayout;
	/**
	 * Password dialog for find mode; it is always shown and hidden together with spanView.
	 */
	private FrameLayout dialogLayout;
	private SafeKeyboard keyboard;
	SafeEditText passwordEdit;
	private LinearLayout contentLayout; // content主布局
	private Button sureButton;
	private Button cancelButton;
	private View spanView; // 垫布
	private boolean findMode = false; // 是否是查找模式
	/**
	 * True while the dialog is visible; dismissDialogIfShown reads it so a back press closes the
	 * dialog instead of leaving the page.
	 */
	private boolean dialogShown = false;
	private HttpRequester httpClient;
	int minPasswordLength = 6;
	/**
	 * Filled in initViews from AppUtils.getAccount() and sent as accountNo with the login request;
	 * stays empty if no account is returned.
	 */
	private String accountNo = "";// 登录人账号
	private TextView accountText; // 账号
	Handler handler = new LockLoginHandler(this);

	
	/**
	 * @Description: 初始化控件
	 */
	private void initViews() {
		// Views are looked up by resource name at runtime, so context must already be set.
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(this);
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.lock_manager_title")));

		// 安全手势密码布局
		showLockLayout = (RelativeLayout) findViewById(Resource.getResId(context, "R.id.rlyShowLock"));
		// 修改手势密码布局
		updateLockLayout = (RelativeLayout) findViewById(Resource.getResId(context, "R.id.rlyUpdateLock"));
		// 找回手势密码布局
		findLockLayout = (RelativeLayout) findViewById(Resource.getResId(context, "R.id.rlyFindLock"));
		// 手势密码开关
		lockCheckBox = (CheckBox) findViewById(Resource.getResId(context, "R.id.cbLock"));
		// 显示图形按钮开关
		showLockTrackCheckBox = (CheckBox) findViewById(Resource.getResId(context, "R.id.cbShowLockTrack"));
		lockCheckBox.setOnClickListener(this);
		showLockTrackCheckBox.setOnClickListener(this);
		updateLockLayout.setOnClickListener(this);
		findLockLayout.setOnClickListener(this);

		// The checked-change listener also fires on the setChecked calls in onResume whenever they
		// change the box's state, not only on user taps.
		showLockTrackCheckBox.setOnCheckedChangeListener(new LockCheckedListener(LockManagerActivity.this));

		// 绑定的 EditText
		passwordEdit = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtLogin_Password"));
		// 绑定的 KeyBoard
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.llyLogin_safekeypad"));
		// 绑定的 content_layout
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyLogin_content"));
		// 给安全性edittext绑定键盘
		passwordEdit.setBindSafeKeyboard(keyboard);
		// 把安全性键盘和输入框绑定
		keyboard.setBindedEditText(passwordEdit);
		// The keyboard, the edit box and the content layout are bound to each other so the
		// keyboard can drive the password field.
		keyboard.setBindedContentLayout(contentLayout);

		// 定义dialog
		dialogLayout = (FrameLayout) findViewById(Resource.getResId(context, "R.id.flyDialog"));
		// 垫布
		spanView = findViewById(Resource.getResId(context, "R.id.viewSpan"));
		// 确认按钮
		sureButton = (Button) findViewById(Resource.getResId(context, "R.id.btnSure"));
		// 取消按钮
		cancelButton = (Button) findViewById(Resource.getResId(context, "R.id.btnCancle"));
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		accountText = (TextView) findViewById(Resource.getResId(context, "R.id.tvAccount"));
		// 获取登录人的账号
		accountNo = AppUtils.getAccount();
		// The account label keeps its layout text when no account is stored; otherwise it shows
		// the masked number.
		if (!StringUtil.isEmpty(accountNo)) {
			accountText.setText(StringUtil.maskAccountNo(accountNo));
		}
	}

	/** 
	 * @Description: 关闭对话框
	 */
	private boolean dismissDialogIfShown() {
		// Returning true tells the back handlers the press was used up by closing the dialog.
		if (dialogShown) {
			// 关闭和取消
			dialogLayout.setVisibility(View.GONE);
			spanView.setVisibility(View.GONE);
			dialogShown = false;
			return true;
		}

		return false;
	}

	/** 
	 * @Description: 登录
	 */
	private void login() {
		// 先判断网络是否可用...
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		// Checked before the loading dialog is shown, so no spinner is left open when offline.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));

		// 创建请求参数，调用网络接口进行登录
		Map<String, String> params = new HashMap<String, String>();
		params.put("systemType", "android"); // 系统类型
		params.put("systemVersion", Build.VERSION.RELEASE); // 系统版本
		params.put("screenWidth", String.valueOf(AppUtils.getScreenWidth(this))); // 屏幕宽度
		params.put("screenHeigth", String.valueOf(AppUtils.getScreenHeight(this))); // 屏幕高度
		params.put("clientId", AppUtils.getClientId(this)); // 客户端标识
		// 对登录密码加密编码
		params.put("password",
				CharCodeUtils.toCodeString(Base64.encode(CryptoUtils.md5(passwordEdit.getText().toString().trim()))));
		String language = PreferenceUtils.getString(context, "language");
		// Any stored value other than "en" or "zh", including null, falls back to "zh"; for
		// example "fr" is sent as "zh".
		if (!"en".equals(language) && !"zh".equals(language)) {
			language = "zh";
		}
		params.put("languageCode", language);
		params.put("accountNo", accountNo);

		RequestParams requestParams = new RequestParams();
		// The whole parameter map travels as one entry under the key reqData.
		requestParams.put("reqData", params);
		httpClient.request("https://mobile.wallet.example/memberLogin.htm", requestParams, new LockLoginCallback(
				this), true);
	}

	/** 
	 * @Description: 按钮事件
	 */
	@Override
	public void onClick(View view) {
		// 返回图标
		if (view.getId() == Resource.getResId(context, "R.id.ibBack")) {
			// The back icon first closes an open dialog and only leaves the page when none was
			// shown.
			if (!dismissDialogIfShown()) {
				// In find mode leaving calls application.exit(true) rather than just finishing
				// this page.
				if (findMode) {
					// 查找模式下返回
					application.exit(true);
				}
				else {
					application.removeActivity(LockManagerActivity.this);
					finish();
				}
			}
		}
		else if (view.getId() == Resource.getResId(context, "R.id.rlyUpdateLock")) {
			// 更改手势密码
			Intent intent = new Intent(LockManagerActivity.this, LockSettingActivity.class);
			// With no lock enabled, LockSettingActivity opens with neither flag set.
			if (LockManager.isLockEnabled(context)) {
				intent.putExtra("isUpdate", true);
			}
			startActivity(intent);
		} // 找回手势密码
		else if (view.getId() == Resource.getResId(context, "R.id.rlyFindLock")) {
			// The find row only opens the dialog; the request is sent from the confirm button.
			spanView.setVisibility(View.VISIBLE); // 显示垫布
			dialogLayout.setVisibility(View.VISIBLE); // 显示弹框
			dialogShown = true;
		} else if (view.getId() == Resource.getResId(context, "R.id.cbLock")) {
			Intent intent = new Intent(LockManagerActivity.this, LockSettingActivity.class);
			// The switch does not change the lock here; its tapped state is overwritten by
			// onResume from LockManager when this page returns to the front.
			if (LockManager.isLockEnabled(context)) {
				// 手势密码开关=>关闭
				intent.putExtra("isClose", true);
			}
			startActivity(intent);
		} // 确定按钮
		else if (view.getId() == Resource.getResId(context, "R.id.btnSure")) {
			// A password that is empty after trimming shows a toast and sends nothing.
			if (!StringUtil.isEmpty(passwordEdit.getText().toString().trim())) {
				login();
			}
			else {
				showToast(getResources().getString(Resource.getResId(context, "R.string.login_code_notnull_pwd")));
			}
		} // 取消按钮
		else if (view.getId() == Resource.getResId(context, "R.id.btnCancle")) {
			// Cancel hides the dialog and the keyboard but leaves the typed password in the edit
			// box.
			dialogLayout.setVisibility(View.GONE);
			spanView.setVisibility(View.GONE);
			dialogShown = false;

			if (keyboard != null && keyboard.isShown()) {
				keyboard.hide();
			}
		}
	}

	/** 
	 * @Description: onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with the application's activity list; it is removed again in onDestroy and on
		// the non-find back paths.
		application.addActivity(LockManagerActivity.this);
		context = this;
		// 初始化网络请求
		httpClient = new HttpRequester(this);
		// The layout must be set before initViews looks up its views.
		setContentView(Resource.getResId(context, "R.layout.activity_gesture_lock_manager"));
		// 截屏处理--禁止截屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		if (getIntent() != null) {
			// A missing isFind extra leaves findMode false.
			findMode = getIntent().getBooleanExtra("isFind", false);
		}
		// 初始化控件
		initViews();
	}

	/** 
	 * @Description: onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(LockManagerActivity.this);

		// The safe keyboard is hidden if it is still showing when the page is destroyed.
		if (keyboard != null && keyboard.isShown()) {
			keyboard.hide();
		}
	}

	/** 
	 * @Description: 按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击虚拟键盘回退按钮
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShown()) {
			// A back press while the safe keyboard is shown only hides the keyboard.
			keyboard.hide();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK && !dismissDialogIfShown()) {
			// 物理按钮返回按钮
			if (findMode) {
				// 查找模式下返回
				application.exit(true);
			}
			else {
				application.removeActivity(LockManagerActivity.this);
				finish();
			}
			return true;
		}
		else {
			// Reached with BACK only after dismissDialogIfShown has closed the dialog, so that
			// press is used up; every other key goes to the superclass.
			return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		}
	}

	/** 
	 * @Description: OnResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// UI显示
		// 显示图形
		showLockTrackCheckBox.setChecked(LockManager.isTrackVisible(context));
		// The find row is hidden whenever the page was not opened in find mode.
		if (!findMode) {
			findLockLayout.setVisibility(View.GONE);
		}
		// 手势密码已开启
		if (LockManager.isLockEnabled(context)) {
			// Lock enabled: the track and update rows are shown and the switch is checked.
			showLockLayout.setVisibility(View.VISIBLE);
			updateLockLayout.setVisibility(View.VISIBLE);
			lockCheckBox.setChecked(true);
		}
		else {
			// Lock disabled: every row below the switch is hidden, even in find mode, and the
			// track switch is forced on, which also notifies LockCheckedListener if the state
			// changes.
			lockCheckBox.setChecked(false);
			showLockLayout.setVisibility(View.GONE);
			updateLockLayout.setVisibility(View.GONE);
			findLockLayout.setVisibility(View.GONE);
			showLockTrackCheckBox.setChecked(true);
		}
	}

}
