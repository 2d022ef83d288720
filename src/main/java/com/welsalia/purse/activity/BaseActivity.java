/*
 * Base screen for the wallet app: each subclass gets its context, application, language,
 * screen-off lock hook, analytics paging and an automatically chosen layout from onCreate, then
 * uses the helpers here to show toasts, loading spinners and standard dialogs and to turn server
 * error codes into messages or navigation. A single loading dialog is static and shared by every
 * activity, and one Toast object per activity is reused so that a new message replaces the last
 * one instead of queuing. Error handling runs in a fixed order: session check, dialog-raising
 * codes from checkErrorInfo, account stop, login redirects, then message lookup. Role checks and
 * top-up routing read the current user's member and merchant type flags.
 */
package com.welsalia.purse.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.topup.TopUpActivity;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.config.ErrorMessages;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.LoadingDialog;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.lock.helper.ScreenObserver;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.ErrorCodeQuery;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.StatusBarTint;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for every view found through findView, so subclasses that
 * override onClick should call super to keep the goBack behaviour.
 */
public class BaseActivity extends FragmentActivity implements OnClickListener {
	/**
	 * Static, so at most one loading dialog is tracked across all activities; classname records
	 * which activity opened it for logging.
	 */
	protected static LoadingDialog frameDialog;
	public static String classname = "";
	public static final String TAG = "TAG";
	private ScreenObserver mScreenObserver;
	protected Toast toast;
	/**
	 * Defaults to true; only changed through setVerify.
	 */
	private boolean isVerify = true;
	Dialog dialog;
	public static final int SUCCESS = 257;
	public static final int FAILURE = 258;
	public static Object lockObject = new Object();
	public static final int RECOMMIT = 259;
	public static final int DEFAULT = 256;

	/**
	 * Captured once in onCreate and not refreshed later in this class.
	 */
	protected Boolean isNetworkAvailable = false;

	public final static String ONE = "1";
	public final static String OK = "0";
	/**
	 * Set to this in onCreate; helpers that use it before onCreate has run would see null.
	 */
	Context context;
	public PurseApplication application;
	protected View goBack;

	/**
	 * Only code "F0000078" acts: it opens LoginActivity first, then asks the application to close
	 * every tracked activity, and clears the stored isAuthCode flag.
	 */
	public void accountStop(String ecode, Context context) {
		if ("F0000078".equals(ecode)) {
			startActivity(new Intent(this, LoginActivity.class));
			application.exitAll();
			PreferenceUtils.putBoolean(null, context, "isAuthCode", false);
		}
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * Returns false when the code raised its own dialog, which tells callers to stop and show
	 * nothing else; true means the caller should keep handling the code. The dialog is kept in the
	 * dialog field so onDestroy can dismiss it.
	 */
	public boolean checkErrorInfo(String ecode, String remark) {
		boolean b = true;
		if ("F0000057".equals(ecode) || "F0000059".equals(ecode)
				|| "F0000062".equals(ecode) || "F0000063".equals(ecode)
				|| "F0000064".equals(ecode)) {
			// This group gets a single, non-cancellable confirm dialog whose callback is a
			// DialogDismissCallback bound to this activity.
			dialog = showDialogBysure(remark, new DialogDismissCallback(this));
			b = false;
		} else if ("F0000058".equals(ecode) || "F0000060".equals(ecode)
				|| "F0000061".equals(ecode)) {
			// This group and the two below show two-button dialogs; a null right listener means
			// the cancel button uses the default dismiss listener from showDialog.
			dialog = showDialog(context, remark, null, getString("R.string.update"), getString("R.string.app_cancle"), new NewAuthFallbackClickListener(this), null, true);
			b = false;
		} else if ("F0000056".equals(ecode)) {
			dialog = showDialog(context, remark, null, getString("R.string.toauths"), getString("R.string.app_cancle"), new NewAuthClickListener(this), null, true);
			b = false;
		}
		 else if ("F00000091".equals(ecode)||"F00000092".equals(ecode)) {
		dialog = showDialog(context, remark, null, getString("R.string.wake_talking"), getString("R.string.cancel"), new WakeCallClickListener(this), null, true);
		b = false;
		}
		return b;
	}

	/**
	 * Returns null for empty input, unparsable JSON or JSON without a dataContent field; otherwise
	 * the user's dKey is RSA-decrypted into a DES key and that key decrypts the field.
	 */
	public String dataContentDecrypt(String bcystr) {
		String dataContent = null;
		if (!StringUtil.isEmpty(bcystr)) {
			JSONObject json = null;
			try {
				json = new JSONObject(bcystr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (json != null && json.has("dataContent")) {
				String dataContent2 = JsonUtils.getString(json, "dataContent");
				String decrypt = RsaUtils.decrypt(application.getUserInfo()
						.getdKey());
				dataContent = CryptoUtils.desDecrypt(dataContent2, decrypt);
				// Logs the decrypted plain text.
				JLog.json("解密的dataContent：" + "/n" + dataContent);
			}
		}
		return dataContent;
	}

	/**
	 * Two cases: lock enabled with a lock set opens LoginLockActivity in mode 3 unless one is
	 * already showing; lock enabled with no lock set sends the user to login. With the preference
	 * off nothing happens.
	 */
	public void doSomethingOnScreenOff() {
		boolean isLock = PreferenceUtils.getBoolean2(null, this, "isLock",
				false);
		if (isLock && LockManager.isLockSet(this)) {
			if (!LoginLockActivity.isShowing) {
				Intent intent = new Intent();
				intent.setClass(this.getApplicationContext(),
						LoginLockActivity.class);
				intent.putExtra("mode", 3);
				// SINGLE_TOP keeps a repeat launch from stacking a second lock screen on top of an
				// existing one.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("isLogin", false);
				startActivity(intent);
			}
		} else if (isLock && !LockManager.isLockSet(this)) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	final void doSomethingOnScreenOn() {
	}

	/**
	 * Dismisses the shared spinner whichever activity opened it, then clears both statics so the
	 * next showFrameDialog starts fresh; any exception from dismiss is swallowed.
	 */
	public static void closeFrameDialog() {
		if (frameDialog != null) {
			try {
				AppUtils.logWarn(classname + "关闭等待框");
				frameDialog.dismiss();
				frameDialog = null;
				classname = "";
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Resolves the text to show for an error code, and may navigate as a side effect. The message
	 * map is checked first, then ErrorCodeQuery; a non-empty query result is returned at once.
	 * Unlike the three-argument form, it does not run checkErrorInfo or the session handler.
	 */
	public String findErrorBycode(String ecode, String remark) {
		String msg = null;
		accountStop(ecode, context);
		if (ResultCode2.SESSION_INVALID.getCode().equals(ecode)) {
			remark = getResources().getString(
					Resource.getResId(context, "R.string.login_timeout_again"));
			startActivity(new Intent(this, LoginActivity.class));
		} else if (ResultCode2.AUTHCODE_IS_NULL.getCode().equals(ecode) || ResultCode2.AUTHCODE_IS_ERROR.getCode().equals(ecode) || ResultCode2.AUTHCODE_IS_INVALIDATE.getCode().equals(ecode) || ResultCode2.AUTHCODE_LOGIN_FAIL.getCode().equals(ecode) || ResultCode2.AUTHCODE_LOGIN_Date_UPDATE_FAIL.getCode().equals(ecode)
				|| ResultCode2.AUTHCODE_LOGIN_NOT_GET.getCode().equals(ecode)) {
			remark = getResources().getString(
					Resource.getResId(context, "R.string.no_auth_login"));
			startActivity(new Intent(this, LoginActivity.class));
		} else if ("B00000".equals(ecode) || "C000158".equals(ecode)) {
			showToast(remark);
			AppUtils.logError("context.getClass()" + context.getClass());
			// Compares the exact class, so a subclass of MainsActivity does not take this branch.
			if (context.getClass().equals(MainsActivity.class)) {
			} else if (AppState.loggedIn) {
				CommonHelper.startCaptureActivity(context);
			} else {
				((Activity) context).finish();
			}
		} else {
			ErrorMessages errorMessages = new ErrorMessages();
			if (errorMessages.errorMessages.containsKey(ecode)) {
				msg = errorMessages.errorMessages.get(ecode);
			}
			if (msg == null) {
				msg = ErrorCodeQuery.getInstance(context).getErrorMessage(
						ecode);
				if (!StringUtil.isEmpty(msg)) {
					return msg;
				}
			}

			// A non-null msg, even an empty one from the query, replaces remark; with msg still
			// null an empty remark becomes null too.
			if (msg != null || StringUtil.isEmpty(remark)
					|| !StringUtil.isEmpty(msg)) {
				remark = msg;
			}
		}

		return remark;
	}

	/**
	 * Same lookup as the two-argument form, but checkErrorInfo runs first and returns "" when it
	 * opened a dialog, and the shared session handler runs next and returns null when it handled
	 * the code. Either empty result makes showToast skip the toast.
	 */
	public String findErrorBycode(String ecode, String remark, Context context) {
		String msg = null;
			if (!checkErrorInfo(ecode, remark)) {
				return "";
			}
			if (CommonHelper.getInstance().handleSessionCode(ecode,
					remark, context)) {
				return null;
			} else {
				accountStop(ecode, context);
				if (ResultCode2.SESSION_INVALID.getCode().equals(ecode)) {
					remark = getResources().getString(
							Resource.getResId(context,
									"R.string.login_timeout_again"));
					startActivity(new Intent(this, LoginActivity.class));
				} else if (ResultCode2.AUTHCODE_IS_NULL.getCode().equals(ecode) || ResultCode2.AUTHCODE_IS_ERROR.getCode().equals(ecode) || ResultCode2.AUTHCODE_IS_INVALIDATE.getCode().equals(ecode) || ResultCode2.AUTHCODE_LOGIN_FAIL.getCode().equals(ecode) || ResultCode2.AUTHCODE_LOGIN_Date_UPDATE_FAIL.getCode().equals(ecode)
						|| ResultCode2.AUTHCODE_LOGIN_NOT_GET.getCode().equals(ecode)) {
					remark = getResources().getString(
							Resource.getResId(context, "R.string.no_auth_login"));
					startActivity(new Intent(this, LoginActivity.class));
				} else if ("B00000".equals(ecode) || "C000158".equals(ecode)) {
					showToast(remark);
					AppUtils.logError("context.getClass().getSimpleName()"
							+ context.getClass().getSimpleName());
					// Matches by simple name rather than class, so any class named MainsActivity
					// counts here.
					if (context.getClass().getSimpleName()
							.equals(MainsActivity.class.getSimpleName())) {
					} else if (AppState.loggedIn) {
						CommonHelper.startCaptureActivity(context);
					} else {
						((Activity) context).finish();
					}
				} else {
					ErrorMessages errorMessages = new ErrorMessages();
					if (errorMessages.errorMessages.containsKey(ecode)) {
						msg = errorMessages.errorMessages.get(ecode);
					}
					if (msg == null) {
						msg = ErrorCodeQuery.getInstance(context)
								.getErrorMessage(ecode);
						if (!StringUtil.isEmpty(msg)) {
							return msg;
						}
					}

					if (msg != null || StringUtil.isEmpty(remark)
							|| !StringUtil.isEmpty(msg)) {
						remark = msg;
					}
				}
				return remark;
			}

	}

	/**
	 * A certification flag of "0" routes to resetting the payment password; every other value,
	 * null included, routes to the search flow.
	 */
	public void findPayPwd() {
		Intent intent;
		if ("0".equals(application.getUserInfo().getCertIsFlag())) {
			intent = new Intent(context, ResetPayPwdActivity.class);
		} else {
			intent = new Intent(context, SearchPayPwdActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * Removes the activity from the application's tracked list before finishing it, so exitAll no
	 * longer reaches it; context must be an Activity or the cast fails.
	 */
	public void finish(Context context) {
		application.removeActivity((Activity) context);
		((Activity) context).finish();
	}

	/**
	 * Resolves a resource by its "R.type.name" string, such as "R.id.goBack", through
	 * Resource.getResId using the stored context.
	 */
	public int getById(String resource) {
		return Resource.getResId(context, resource);
	}

	public int getResource(String resource) {
		return getById(resource);
	}

	/**
	 * 按id名查找控件，并把点击事件交给onClick
	 */
	public View findView(String idName) {
		// AdapterView rejects setOnClickListener with an exception, so list-type views are
		// returned without a listener; all other views route clicks to this activity's onClick.
		View view = findViewById(getById("R.id." + idName));
		if (view != null && !(view instanceof AdapterView)) {
			view.setOnClickListener(this);
		}
		return view;
	}

	/**
	 * Called from onCreate only when an automatic layout was found; subclasses extend it to look
	 * up their own views.
	 */
	protected void findViews() {
		goBack = findView("goBack");
	}

	@Override
	public void onClick(View v) {
		if (v == goBack) {
			finish();
		}
	}

	public PurseApplication getPurseApplication() {
		return application;
	}

	/**
	 * Returns 0 when the package manager cannot find this package.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取提示框的等待框
	 * 
	 * @param context
	 */
	public static void showFrameDialog(Context context, String msg) {
		showFrameDialog(context, msg, true);
	}

	/**
	 * Does nothing while a spinner is already showing, even if msg differs; otherwise any stale
	 * dialog is closed first and a new one is created for this context. Exceptions while showing
	 * are swallowed, so a failed show leaves no error behind.
	 */
	public static void showFrameDialog(Context context, String msg,
			Boolean isCancel) {
		// The isShowing check lets a dismissed but not nulled dialog be replaced instead of
		// blocking new spinners.
		if (frameDialog == null || !frameDialog.isShowing()) {
			try {
				closeFrameDialog();
				frameDialog = new LoadingDialog(context, msg, isCancel);
				frameDialog.show();
				classname = context.getClass().getSimpleName();
				AppUtils.logWarn(classname + "弹出等待框");
			} catch (Exception e) {
			}
		}

	}

	@Deprecated
	public void showFrameDialogs(Context context, String msg, boolean isCancel) {
		showFrameDialog(context, msg, isCancel);
	}

	/**
	 * Takes the first signing certificate, MD5-hashes its char string, then MD5-hashes that result
	 * again; any failure returns an empty string.
	 */
	public String getSignInfo() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			return CryptoUtils.md5(CryptoUtils.md5(signs[0].toCharsString()));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reads the platform dimen status_bar_height; when the system does not define it the result
	 * stays 0.
	 */
	public int getStatusBarHeight() {
		Resources resources = this.getResources();

		// 获得状态栏高度
		int resourceId = resources.getIdentifier("status_bar_height", "dimen",
				"android");
		int statusBarHeight = 0;
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		JLog.d("状态栏高度:" + statusBarHeight);
		return statusBarHeight;
	}

	/**
	 * getString and getStringById differ only in how they resolve the id; both throw if the name
	 * resolves to nothing.
	 */
	public String getString(String path) {
		return getResources().getString(getById(path));

	}

	public String getStringById(String path) {
		return getResources().getString(Resource.getResId(context, path));
	}

	/**
	 * Registers a ScreenStateListener bound to this activity; onDestroy unregisters the observer,
	 * so the two must stay paired.
	 */
	private void init(Bundle savedInstanceState) {
		mScreenObserver = new ScreenObserver(this);
		mScreenObserver.registerListener(new ScreenStateListener(this));
	}

	/**
	 * The role checks split users by member type and whether the stored accountId is 15 characters
	 * long: type "0" with length other than 15 is an agent, type "0" with length 15 is a common
	 * user, type "1" with length other than 15 is a member agent. For example, type "0" and a
	 * 12-character id makes isAgent true and isCommonUser false.
	 */
	public boolean isAgent() {
		String accountId = PreferenceUtils.getString2(context, "accountId");
		if ("0".equals(application.getUserInfo().getMemberType())) {
			if (accountId.length() != 15) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Looks only at the id length: any accountId not exactly 15 characters long counts, whatever
	 * the member type.
	 */
	public boolean isAgents() {
		String accountId = PreferenceUtils.getString2(context, "accountId");
		if (accountId.length() == 15) {
			return false;
		}
		return true;
	}

	public boolean isCommonUser() {
		String accountId = PreferenceUtils.getString2(context, "accountId");
		if ("0".equals(application.getUserInfo().getMemberType())) {
			if (accountId.length() == 15) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isMemberAgent() {
		String accountId = PreferenceUtils.getString2(context, "accountId");
		if ("1".equals(application.getUserInfo().getMemberType())) {
			if (accountId.length() != 15) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Both checks compare the user's flags to a literal string, so a null flag counts as false.
	 */
	public boolean isMerchant() {
		return "1".equals(application.getUserInfo().getMerchantType());
	}

	public boolean isNotRealName() {
		return "0".equals(application.getUserInfo().getRealNameCertification());
	}

	public boolean isVerify() {
		return isVerify;
	}

	/**
	 * 提示没有更多
	 */
	public void noMore() {
		showToast(getString("R.string.noMore"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		application = (PurseApplication) getApplication();
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		// Input resize mode and the saved language are applied before the content view is set, so
		// the layout chosen below is inflated with the selected locale.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);				switchLanguage(PreferenceUtils.getString2(this, "language"));
		// Each activity registers its own screen observer here.
		init(savedInstanceState);
		// On a mobile data connection the warning shows once; leaving mobile data resets autoCheck
		// so that the next switch back warns again.
		if (AppUtils.getNetworkType(context) == ConnectivityManager.TYPE_MOBILE) {
			if (AppState.autoCheck) {
				showTopToast(getString("R.string.netType_hint"));
				AppState.setAutoCheck(false);
			}
		} else {
			AppState.setAutoCheck(true);
		}
		// The layout name comes from the class name: TopUpActivity looks up
		// "R.layout.activity_topupactivity". When no such layout exists the id is 0, and the
		// subclass must call setContentView and find its views itself.
		int layout = getById("R.layout.activity_" + getClass().getSimpleName().toLowerCase(Locale.ENGLISH));
		if (layout != 0) {
			setContentView(layout);
			findViews();
		}
	}
	/**
	 * Attaches an AmountInputWatcher to the field; each call adds another watcher.
	 */
	public static  void setPricePoint(EditText editText) {
		editText.addTextChangedListener(new AmountInputWatcher(editText));

	}

	/**
	 * Normalises an amount string to two decimals without rounding: "12.5" becomes "12.50",
	 * "12.345" is cut to "12.34", "12" becomes "12.00". An empty or null input returns "".
	 */
	public static  String setValuePoint(String money) {
		if(StringUtil.isEmpty(money))
						money = "";
		else {
			String[] point = money.split("\\.");
			if (point.length > 1) {
				if (point[1].length() == 1) {
					money += "0";
				}
				if (point[1].length() > 2) {
					// 保留两位小数
					money = money.substring(0, money.indexOf(".") + 3);
				}
			} else {
				money += ".00";
			}
		}
		return money;
	}

	/**
	 * Dismisses every dialog this activity may still show, so no dialog window outlives its
	 * activity. The shared spinner is dismissed too, whichever activity opened it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mScreenObserver.unregister();
		if (showDialog != null&&showDialog.isShowing()) {
			showDialog.dismiss();
		}
		if (dialog != null&&dialog.isShowing()) {
			dialog.dismiss();
		}
		if (frameDialog != null&&frameDialog.isShowing()) {
			frameDialog.dismiss();
		}
	}

	/**
	 * Volume-down is consumed and never reaches the system; menu, back and all other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// 音量减小键
			return true;
		case KeyEvent.KEYCODE_MENU:
			// menu键
			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_BACK:
			// 返回键
			return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Page and session tracking are skipped while AppFlags.isRefreshing is set; onResume applies
	 * the same rule so that start and end calls stay paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (!AppFlags.isRefreshing) {
			MobclickAgent.onPageEnd(this.getClass().getSimpleName());
			MobclickAgent.onPause(context);
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		AppUtils.logVerbose("--onRestoreInstanceState--");
		// A non-null bundle means the activity is being rebuilt from saved state, and the user is
		// then sent back to the main screen through reLogin.
		if (savedInstanceState != null) {
			reLogin();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Every resume resets these global AppState flags and sets the stored warn preference to true,
	 * whatever their earlier values.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppState.loggedIn = false;
		AppState.firstRun = true;
		PreferenceUtils.putBoolean("", this, "warn", true);
		AppState.debugMode = false;
		if (!AppFlags.isRefreshing) {
			MobclickAgent.onPageStart(this.getClass().getSimpleName());
			MobclickAgent.onResume(context);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		AppUtils.logVerbose("--onSaveInstanceState--");
		// Saves the current time under "times" in the saved-state bundle.
		outState.putLong("times", System.currentTimeMillis());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public void reLogin() {
		CommonHelper.getInstance().startMainActivity(context);
	}

	public void setFull() {
		StatusBarTint tint = new StatusBarTint(this);
		tint.setStatusBarColor(Color.parseColor("#FFFFFF"));
	}

	/**
	 * Half the display width, 50dp tall and centred horizontally, with a 25dp top margin and a
	 * 30px bottom margin.
	 */
	public void setLayoutParams(View v) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				AppUtils.getDisplayWidth(context) / 2, CommonHelper.dp2px(context, 50.0F));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, CommonHelper.dp2px(context, 25.0F), 0, 30);
		v.setLayoutParams(params);
	}

	/**
	 * An empty or null value leaves the view's current text unchanged instead of clearing it.
	 */
	public void setTextValues(TextView tv, String value) {
		if (tv != null && !StringUtil.isEmpty(value)) {
			tv.setText(value);
		}
	}

	/**
	 * The unit is appended only when it is non-empty, so "10" with unit "%" shows "10%".
	 */
	public void setTextValues(TextView tv, String value, String unit) {
		if (tv != null && !StringUtil.isEmpty(value)) {
			if (!StringUtil.isEmpty(unit)) {
				value += unit;
			}
			tv.setText(value);
		}
	}

	public void setVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}

	/**
	 * Single-button dialog: the cancel button is hidden and isFlag controls both back-key and
	 * outside-touch cancelling. The window feature is requested before setContentView, as Android
	 * requires, and show() runs before the views are looked up and filled in.
	 */
	public Dialog showDialog(Context context, String des, String desc,
			String leftBtText, OnClickListener leftBt, Boolean isFlag) {
		ViewGroup.LayoutParams layoutParams;
		int width = AppUtils.getScreenWidth(context);
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setContentView(Resource.getResId(context,
				"R.layout.comm_show_dialog"));
		dialog.setCancelable(isFlag);
		dialog.setCanceledOnTouchOutside(isFlag);
		dialog.show();

		LinearLayout lyShow_Frame = (LinearLayout) dialog
				.findViewById(Resource.getResId(context, "R.id.lyShow_Frame"));
		Button btShow_sure = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_sure"));
		Button btShow_cancle = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_cancle"));
		TextView tvShow_content = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content"));
		TextView tvShow_content_des = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content_des"));
		btShow_cancle.setVisibility(View.GONE);

		layoutParams = lyShow_Frame.getLayoutParams();
		// Leaves a 100 pixel margin overall, so a 1080 pixel screen gives a 980 pixel frame.
		layoutParams.width = width - 100;
		btShow_sure.setText(leftBtText);
		btShow_sure.setTextColor(Color.parseColor("#4F93F6"));
		tvShow_content.setText(des);
		if (!StringUtil.isEmpty(desc)) {
			tvShow_content_des.setText(desc);
			tvShow_content_des.setVisibility(View.VISIBLE);
		}
		btShow_sure.setOnClickListener(leftBt);
		return dialog;
	}

	/**
	 * Two-button form: only the back key follows isFlag, since outside-touch cancelling keeps the
	 * platform default. A null right listener gives the cancel button a CancelDialogListener tied
	 * to this dialog.
	 */
	public Dialog showDialog(Context context, String des, String desc,
			String leftBtText, String rightBtText, OnClickListener leftBt,
			OnClickListener rightBt, Boolean isFlag) {
		ViewGroup.LayoutParams layoutParams;
		int width = AppUtils.getScreenWidth(context);
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setContentView(Resource.getResId(context,
				"R.layout.comm_show_dialog"));
		dialog.setCancelable(isFlag);
		dialog.show();

		LinearLayout lyShow_Frame = (LinearLayout) dialog
				.findViewById(Resource.getResId(context, "R.id.lyShow_Frame"));
		Button btShow_sure = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_sure"));
		Button btShow_cancle = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_cancle"));
		TextView tvShow_content = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content"));
		TextView tvShow_content_des = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content_des"));

		layoutParams = lyShow_Frame.getLayoutParams();
		layoutParams.width = width - 100;

		btShow_sure.setText(leftBtText);
		btShow_cancle.setText(rightBtText);

		btShow_sure.setTextColor(Color.parseColor("#4F93F6"));
		btShow_cancle.setTextColor(Color.parseColor("#4F93F6"));

		tvShow_content.setText(des);
		if (!StringUtil.isEmpty(desc)) {
			tvShow_content_des.setText(desc);
			tvShow_content_des.setVisibility(View.VISIBLE);
		}
		btShow_sure.setOnClickListener(leftBt);
		if (rightBt == null) {
			btShow_cancle.setOnClickListener(new CancelDialogListener(this, dialog));

		} else {
			btShow_cancle.setOnClickListener(rightBt);
		}
		return dialog;
	}
	/**
	 * Holds the single confirm dialog from showDialogBysure, so that opening a new one can dismiss
	 * the old.
	 */
	Dialog showDialog;

	/**
	 * Replaces any confirm dialog still showing; the new one cannot be cancelled by back or
	 * outside touch, so the user can only leave through the confirm button. Its listener receives
	 * the callback passed in.
	 */
	public Dialog showDialogBysure(String des, final BooleanCallback callback) {
		if (showDialog != null && showDialog.isShowing()) {
			showDialog.dismiss();
		}
		ViewGroup.LayoutParams layoutParams;
		int width = AppUtils.getScreenWidth(context);				showDialog = new Dialog(context);
		showDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		showDialog.getWindow().setGravity(Gravity.CENTER);

		showDialog.setContentView(Resource.getResId(context,
				"R.layout.comm_show_dialogss"));
		showDialog.setCancelable(false);
		showDialog.setCanceledOnTouchOutside(false);
		// Skips show() while the activity is finishing, since a window cannot be attached then;
		// the dialog is still built and returned.
		if (!((Activity) context).isFinishing()) {
			showDialog.show();
		}

		LinearLayout lyShow_Frame = (LinearLayout) showDialog
				.findViewById(Resource.getResId(context, "R.id.lyShow_Frame"));
		Button btShow_sure = (Button) showDialog.findViewById(Resource
				.getResId(context, "R.id.btShow_sure"));
		Button btShow_cancle = (Button) showDialog.findViewById(Resource
				.getResId(context, "R.id.btShow_cancle"));
		TextView tvShow_content = (TextView) showDialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content"));
		btShow_cancle.setVisibility(View.GONE);

		layoutParams = lyShow_Frame.getLayoutParams();
		layoutParams.width = width - 100;

		String sure = getResources().getString(
				Resource.getResId(context, "R.string.app_sure"));
		btShow_sure.setText(sure);

		tvShow_content.setText(des);
		btShow_sure.setOnClickListener(new ConfirmDialogClickListener(this, callback));
		return showDialog;
	}

	/**
	 * Same as the one-button showDialog but with the comm_show_dialogss layout.
	 */
	public Dialog showDialogCenter(Context context, String des, String desc,
			String leftBtText, OnClickListener leftBt, Boolean isFlag) {
		ViewGroup.LayoutParams layoutParams;
		int width = AppUtils.getScreenWidth(context);
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setContentView(Resource.getResId(context,
				"R.layout.comm_show_dialogss"));
		dialog.setCancelable(isFlag);
		dialog.setCanceledOnTouchOutside(isFlag);
		dialog.show();

		LinearLayout lyShow_Frame = (LinearLayout) dialog
				.findViewById(Resource.getResId(context, "R.id.lyShow_Frame"));
		Button btShow_sure = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_sure"));
		Button btShow_cancle = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_cancle"));
		TextView tvShow_content = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content"));
		TextView tvShow_content_des = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content_des"));
		btShow_cancle.setVisibility(View.GONE);

		layoutParams = lyShow_Frame.getLayoutParams();
		layoutParams.width = width - 100;

		btShow_sure.setText(leftBtText);
		btShow_sure.setTextColor(Color.parseColor("#4F93F6"));
		tvShow_content.setText(des);
		if (!StringUtil.isEmpty(desc)) {
			tvShow_content_des.setText(desc);
			tvShow_content_des.setVisibility(View.VISIBLE);
		}
		btShow_sure.setOnClickListener(leftBt);
		return dialog;
	}

	/**
	 * Two-button form on the comm_show_dialogss layout; a null right listener falls back to a
	 * DismissDialogClickListener.
	 */
	public Dialog showDialogCenter(Context context, String des, String desc,
			String leftBtText, String rightBtText, OnClickListener leftBt,
			OnClickListener rightBt, Boolean isFlag) {
		ViewGroup.LayoutParams layoutParams;
		int width = AppUtils.getScreenWidth(context);
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setContentView(Resource.getResId(context,
				"R.layout.comm_show_dialogss"));
		dialog.setCancelable(isFlag);
		dialog.show();

		LinearLayout lyShow_Frame = (LinearLayout) dialog
				.findViewById(Resource.getResId(context, "R.id.lyShow_Frame"));
		Button btShow_sure = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_sure"));
		Button btShow_cancle = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_cancle"));
		TextView tvShow_content = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content"));
		TextView tvShow_content_des = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content_des"));

		layoutParams = lyShow_Frame.getLayoutParams();
		layoutParams.width = width - 100;

		btShow_sure.setText(leftBtText);
		btShow_cancle.setText(rightBtText);

		btShow_sure.setTextColor(Color.parseColor("#4F93F6"));
		btShow_cancle.setTextColor(Color.parseColor("#4F93F6"));

		tvShow_content.setText(des);
		if (!StringUtil.isEmpty(desc)) {
			tvShow_content_des.setText(desc);
			tvShow_content_des.setVisibility(View.VISIBLE);
		}
		btShow_sure.setOnClickListener(leftBt);
		if (rightBt == null) {
			btShow_cancle.setOnClickListener(new DismissDialogClickListener(
					this, dialog));
		} else {
			btShow_cancle.setOnClickListener(rightBt);
		}
		return dialog;
	}

	/**
	 * Sizes the frame to 80% of the screen width, for example 864 of 1080 pixels, and the btn_know
	 * button gets a DialogDismissListener.
	 */
	public Dialog showDialog_mobile(Context context, Boolean isFlag) {
		ViewGroup.LayoutParams layoutParams;
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setContentView(Resource.getResId(context,
				"R.layout.dialog_mobile_des"));
		dialog.setCancelable(isFlag);
		dialog.show();

		LinearLayout lyShow_Frame = (LinearLayout) dialog
				.findViewById(Resource.getResId(context,
						"R.id.lly_mobile_dialog"));
		Button btn_mobile_dialog = (Button) dialog.findViewById(Resource
				.getResId(context, "R.id.btn_know"));

		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		layoutParams = lyShow_Frame.getLayoutParams();
		layoutParams.width = (int) (screenWidth * 0.8);

		btn_mobile_dialog.setOnClickListener(new DialogDismissListener(this, dialog));
		return dialog;
	}

	/**
	 * Does nothing for a null result or status. The session handler runs first, then
	 * checkErrorInfo, and success codes are ignored. Failures end in a redirect or a toast:
	 * message map first, then ErrorCodeQuery, then the server remark.
	 */
	public void showErrorCode(ResultCode resultCode, Context context) {
		if (resultCode != null && resultCode.getStatus() != null) {
			if (!CommonHelper.getInstance().handleSessionCode(
					resultCode.getStatus(), resultCode.getRemark(), context)) { // 统一处理效验
				if (!checkErrorInfo(resultCode.getStatus(),
						resultCode.getRemark())) {
					return;
				}
				if (resultCode != null
						&& !ResultCode2.SUCCESS.getCode().equals(
								resultCode.getStatus())) {
					accountStop(resultCode.getStatus(), context);
					if (ResultCode2.SESSION_INVALID.getCode().equals(
							resultCode.getStatus())) {
						showToast(getResources().getString(
								Resource.getResId(context,
										"R.string.login_timeout_again")));
						// The spinner is closed before the jump to login so it is not left on the
						// screen behind.
						closeFrameDialog();
						startActivity(new Intent(this, LoginActivity.class));
					} else if (ResultCode2.AUTHCODE_IS_NULL.getCode().equals(
							resultCode.getStatus())
							|| ResultCode2.AUTHCODE_IS_ERROR.getCode().equals(
									resultCode.getStatus())
							|| ResultCode2.AUTHCODE_IS_INVALIDATE.getCode()
									.equals(resultCode.getStatus())
							|| ResultCode2.AUTHCODE_LOGIN_FAIL.getCode()
									.equals(resultCode.getStatus())
							|| ResultCode2.AUTHCODE_LOGIN_Date_UPDATE_FAIL
									.getCode()
									.equals(resultCode.getStatus())
							|| ResultCode2.AUTHCODE_LOGIN_NOT_GET.getCode()
									.equals(resultCode.getStatus())) {
						showToast(getResources().getString(
								Resource.getResId(context,
										"R.string.no_auth_login")));
						closeFrameDialog();
						startActivity(new Intent(this, LoginActivity.class));
					} else if ("B00000".equals(resultCode.getStatus())
							|| "C000158".equals(resultCode.getStatus())) {
						showToast(resultCode.getRemark());
						if (!context.getClass().equals(MainsActivity.class)) {
							if (AppState.loggedIn) {
								CommonHelper.startCaptureActivity(context);
							} else {
								((Activity) context).finish();
							}
						}
					} else {
						ErrorMessages errorMessages = new ErrorMessages();
						if (errorMessages.errorMessages
								.containsKey(resultCode.getStatus())) {
							showToast(errorMessages.errorMessages
									.get(resultCode.getStatus()));
						} else {
							String msg = ErrorCodeQuery
									.getInstance(context).getErrorMessage(
											resultCode.getStatus());
							if (!StringUtil.isEmpty(msg)) {
								showToast(msg);
							} else {
								showToast(resultCode.getRemark());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Maps an exception class name to a text: a connect or socket timeout gives net_time_out, a
	 * host-connect failure gives net_no, anything else net_error. An empty input shows nothing.
	 */
	public void showNetError(String msg) {
		if (!StringUtil.isEmpty(msg)) {
			if (msg.equals(ConnectTimeoutException.class.getName())) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.net_time_out")));
			} else if (msg.equals(SocketTimeoutException.class.getName())) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.net_time_out")));
			} else if (msg.equals(HttpHostConnectException.class.getName())) {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.net_no")));
			} else {
				showToast(getResources().getString(
						Resource.getResId(context, "R.string.net_error")));
			}
		}
	}

	/**
	 * Same mapping as showNetError but returns the text; an empty or null input is returned
	 * unchanged.
	 */
	public String showNetError1(String msg) {
		if (!StringUtil.isEmpty(msg)) {
			if (msg.equals(ConnectTimeoutException.class.getName())) {
				msg = getResources().getString(
						Resource.getResId(context, "R.string.net_time_out"));
			} else if (msg.equals(SocketTimeoutException.class.getName())) {
				msg = getResources().getString(
						Resource.getResId(context, "R.string.net_time_out"));
			} else if (msg.equals(HttpHostConnectException.class.getName())) {
				msg = getResources().getString(
						Resource.getResId(context, "R.string.net_no"));
			} else {
				msg = getResources().getString(
						Resource.getResId(context, "R.string.net_error"));
			}
		}
		return msg;
	}

	/**
	 * Reuses one Toast, so rapid calls update the message on screen rather than queuing several;
	 * gravity is reset to centre each time because showTopToast moves the same object.
	 */
	public void showToast(String text) {
		if (TextUtils2.isEmpty(text)) {
			AppUtils.logError("toast的字符串为空!");
			return;
		}

		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Both overloads pass the resolved text to showToast, which drops empty or null results.
	 */
	public void showToastByEcode(String ecode, String remark) {
		showToast(findErrorBycode(ecode, remark));
	}

	public void showToastByEcode(String ecode, String remark, Context context) {
		showToast(findErrorBycode(ecode, remark, context));
	}
	/**
	 * These launch helpers log any exception from building or starting the intent instead of
	 * rethrowing it, so a missing target activity fails quietly.
	 */
	public void toActivity(Class<?> cls, Bundle extras) {
		try {
			Intent intent = new Intent(this, cls);
			intent.putExtras(extras);
			startActivity(intent);
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * Addresses the target by package and class name strings, so it can start an activity that
	 * this code does not reference directly.
	 */
	public static void toTargetActivity(Context context, String packageName, String className, Bundle extras) {
		try {
			Intent intent = new Intent();
			intent.setClassName(packageName, className);
			intent.putExtras(extras);
			context.startActivity(intent);
		} catch (Exception e) {
			AppUtils.logException(e);
		}

	}

	public static void toActivity(Context context, Class<?> cls) {
		try {
			context.startActivity(new Intent(context, cls));
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	public static void toActivity(Context context, Class<?> cls, Bundle extras) {
		try {
			Intent intent = new Intent(context, cls);
			intent.putExtras(extras);
			context.startActivity(intent);
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	public static void toTargetActivity(Context context, String packageName, String className) {
		try {
			Intent intent = new Intent();
			intent.setClassName(packageName, className);
			context.startActivity(intent);
		} catch (Exception e) {
			AppUtils.logException(e);
		}

	}

	/**
	 * Shares the toast with showToast but shows it for the long duration, 100 pixels below the top
	 * of the screen.
	 */
	public void showTopToast(String text) {
		if (TextUtils2.isEmpty(text)) {
			AppUtils.logError("toast的字符串为空!");
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		toast.show();
	}

	/**
	 * Two-button dialog on the update layout; a null right listener falls back to a
	 * CancelDialogClickListener.
	 */
	public Dialog showUpdateDialog(Context context, String des, String desc,
			String leftBtText, String rightBtText, OnClickListener leftBt,
			OnClickListener rightBt, Boolean isFlag) {
		ViewGroup.LayoutParams layoutParams;
		int width = AppUtils.getScreenWidth(context);
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setContentView(Resource.getResId(context,
				"R.layout.comm_show_update_dialog"));
		dialog.setCancelable(isFlag);
		dialog.show();

		LinearLayout lyShow_Frame = (LinearLayout) dialog
				.findViewById(Resource.getResId(context, "R.id.lyShow_Frame"));
		Button btShow_sure = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_sure"));
		Button btShow_cancle = (Button) dialog.findViewById(Resource.getResId(
				context, "R.id.btShow_cancle"));
		TextView tvShow_content = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content"));
		TextView tvShow_content_des = (TextView) dialog.findViewById(Resource
				.getResId(context, "R.id.tvShow_content_des"));

		layoutParams = lyShow_Frame.getLayoutParams();
		layoutParams.width = width - 100;

		btShow_sure.setText(leftBtText);
		btShow_cancle.setText(rightBtText);

		btShow_sure.setTextColor(Color.parseColor("#4F93F6"));
		btShow_cancle.setTextColor(Color.parseColor("#4F93F6"));

		tvShow_content.setText(des);
		if (!StringUtil.isEmpty(desc)) {
			tvShow_content_des.setText(desc);
			tvShow_content_des.setVisibility(View.VISIBLE);
		}
		btShow_sure.setOnClickListener(leftBt);
		if (rightBt == null) {
			btShow_cancle.setOnClickListener(new CancelDialogClickListener(
					this, dialog));
		} else {
			btShow_cancle.setOnClickListener(rightBt);
		}
		return dialog;
	}

	/**
	 * "en" selects English, "zh" selects simplified Chinese, and any other value uses the device
	 * default. The choice is saved back to preferences, so onCreate applies it again in every
	 * activity.
	 */
	public void switchLanguage(String language) {
		Resources resources = getResources();// 获得res资源对象
		Configuration config = resources.getConfiguration();// 获得设置对象
		DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
		if (language.equals("en")) {
			config.locale = Locale.ENGLISH;
		} else if (language.equals("zh")) {
			config.locale = Locale.SIMPLIFIED_CHINESE;
		} else {
			config.locale = Locale.getDefault();
		}
		resources.updateConfiguration(config, dm);
		PreferenceUtils.putString(this, "language", language);
	}

	public void toActivity(Class<?> cls) {
		try {
			startActivity(new Intent(this, cls));
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	/**
	 * Passes the url under the extra key "tag".
	 */
	public void toActivity(Class<?> cls, String url) {
		try {
			Intent intent = new Intent(this, cls);
			intent.putExtra("tag", url);
			startActivity(intent);
		} catch (Exception e) {
			AppUtils.logException(e);
		}

	}


	/**
	 * Opens ProtocolActivity with the title and address as the Title and Url extras.
	 */
	public void toH5(String des, String url) {
		Intent sureIntent = new Intent(context,
				ProtocolActivity.class);
		sureIntent.putExtra("Title", des);
		sureIntent.putExtra("Url", url);
		startActivity(sureIntent);
	}

	/**
	 * Merchant type "0" goes straight to AddCashActivity. Member type "0", or member and merchant
	 * types both "1", goes to TopUpActivity after a real-name check; uncertified users get a
	 * confirmation dialog instead. Any other combination does nothing.
	 */
	public void toTopUp() {

		if (OK.equals(application.getUserInfo().getMerchantType())) {
			startActivity(new Intent(this, AddCashActivity.class));
		} else if (OK.equals(application.getUserInfo().getMemberType())
				|| (ONE.equals(application.getUserInfo().getMemberType()) && ONE
						.equals(application.getUserInfo().getMerchantType()))) {
			if ("0".equals(application.getUserInfo()
					.getRealNameCertification())) {
				RealNameClickListener realNameClickListener = new RealNameClickListener(this);
				dialog = showDialog(context, getStringById("R.string.authentication"), null, getStringById("R.string.app_sure"), getStringById("R.string.app_cancle"), realNameClickListener, null, true);
			} else {
				startActivity(new Intent(context,
						TopUpActivity.class));
			}
		}
	}
}
