/*
 * Drives the login screen: onCreate wires the views, prefills the name field from the most recent
 * stored user, and binds the password field to an in-app SafeKeyboard. Listener objects built in
 * field initializers receive this activity and can call back into validateInput, login,
 * updateLoginButton and openMain. login builds a signed request in which the password and, for the
 * prefilled stored user, the account number are encoded before sending; the reply is handed to
 * handleLoginResult, which either stores the session and opens the main screen or reacts to the
 * returned status. lastUser is shared state that decides both how the name is validated and how
 * the account is sent.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.adapter.UserAutoAdapter;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.LoginAutoComplete;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CharCodeUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.KeyUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 登陆
 */
public class LoginActivity extends BaseActivity {
    private LinearLayout mainLayout;
    private ImageView logoView, moreUserView;
    LoginAutoComplete userNameInput;
    SafeEditText passwordInput;
    ImageView cancelView;
    private TextView forgetPwdView, registerView;
    private Button loginButton;
    private LinearLayout contentLayout;
    private SafeKeyboard safeKeyboard;
    /**
     * Users returned by DealManager; index 0 is taken as the most recent and becomes lastUser.
     */
    List<UserInfo> recentUsers;
    /**
     * Set only when recentUsers is non-empty; while it is null, the name is always format-checked
     * and sent as typed.
     */
    UserInfo lastUser;
    UserAutoAdapter accountAdapter;
    private HttpRequester requestSender;
    Context context;
    boolean userNameFocused;
    /**
     * Starts at 6 and is recomputed from the server's error count in handleLoginResult.
     */
    private int remainingPwdTries = 6;
    /**
     * Attached to both input fields in initViews, but only after the name has been prefilled.
     */
    TextWatcher inputWatcher = new LoginInputWatcher(this);
    /**
     * These listeners are built during field initialisation, before onCreate runs, and each keeps
     * a reference to this activity.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new LoginUserItemClickListener(this);
    private View.OnFocusChangeListener focusListener = new LoginFocusListener(this);
    private TextWatcher accountTextWatcher = new LoginTextWatcher(this);
    private String accountNo;
    private CheckBox showPwdCheckBox;
    /**
     * Holds the dialog created by showWakeDisableDialog.
     */
    Dialog dialog;

    @Override
    public void doSomethingOnScreenOff() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(Resource.getResId(context, "R.layout.activity_login"));
        application.exitApp(false);
        application.addActivity(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window while credentials are
        // on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        requestSender = new HttpRequester(this);

        if (getIntent() != null) {
            // Stays null when the launching intent has no accountNo extra.
            accountNo = getIntent().getStringExtra("accountNo");
        }

        AppUtils.checkSignature(context, application);
        initViews();
        AppState.visible = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open safe keyboard is hidden as the activity goes away.
        application.removeActivity(this);

        if (safeKeyboard != null && safeKeyboard.isShown()) {
            safeKeyboard.hide();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open safe keyboard and consumes the key; only with the keyboard
        // hidden does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (safeKeyboard != null && safeKeyboard.isShown()) {
                safeKeyboard.hide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delayed keyboard hide is requested only when the password field can take focus.
        if (passwordInput.isFocusable()) {
            AppUtils.hideKeyboardLater(passwordInput, context);
        }
    }

    private void initViews() {
        logoView = (ImageView) findViewById(Resource.getResId(context, "R.id.login_logo"));
        userNameInput = (LoginAutoComplete) findViewById(Resource.getResId(context, "R.id.edtLogin_UserName"));
        passwordInput = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtLogin_Password"));
        moreUserView = (ImageView) findViewById(Resource.getResId(context, "R.id.ivLogin_MoreUser"));
        cancelView = (ImageView) findViewById(Resource.getResId(context, "R.id.ivLogin_Cancle"));
        forgetPwdView = (TextView) findViewById(Resource.getResId(context, "R.id.tvLogin_ForgetPwd"));
        registerView = (TextView) findViewById(Resource.getResId(context, "R.id.btnLogin_Register"));
        loginButton = (Button) findViewById(Resource.getResId(context, "R.id.btnLogin_Login"));
        contentLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyLogin_content"));
        safeKeyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.llyLogin_safekeypad"));
        showPwdCheckBox = (CheckBox) findViewById(getById("R.id.pwd_checkbox"));
        showPwdCheckBox.setOnCheckedChangeListener(new LoginPwdVisibilityListener(this));

        // With an English locale the logo is swapped for the English image; every other language
        // keeps the layout's default.
        if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
            logoView.setImageResource((Resource.getResId(context, "R.drawable.logo_en")));
        }

        // The account drop-down is anchored to the tvLogin_offline view rather than to the field
        // itself.
        userNameInput.setDropDownAnchor(Resource.getResId(context, "R.id.tvLogin_offline"));
        forgetPwdView.setOnClickListener(clickListener);
        moreUserView.setOnClickListener(clickListener);
        registerView.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        // The password field and SafeKeyboard are bound both ways, and the keyboard is also given
        // contentLayout.
        passwordInput.setBindSafeKeyboard(safeKeyboard);
        safeKeyboard.setBindedEditText(passwordInput);
        safeKeyboard.setBindedContentLayout(contentLayout);
        // accountTextWatcher is attached before loadRecentUsers, so prefilling the name fires it;
        // inputWatcher is attached after, so the prefill does not, and updateLoginButton is then
        // called directly to set the initial button state.
        userNameInput.addTextChangedListener(accountTextWatcher);
        userNameInput.setOnFocusChangeListener(focusListener);
        loadRecentUsers();
        userNameInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);
        updateLoginButton();
        mainLayout = (LinearLayout) findViewById(getById("R.id.loginMainlayout"));
        // Fixes the main layout to the display height minus the status bar: a 1920 px display with
        // a 72 px status bar gives 1848 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getDisplayHeight(context) - getStatusBarHeight());
        mainLayout.setLayoutParams(lp);
        // Padding is 30 dp on the left, top and right and 35 dp at the bottom, converted to pixels
        // for the current density.
        mainLayout.setPadding(CommonHelper.dpToPx(context, 30.0F), CommonHelper.dpToPx(context, 30.0F), CommonHelper.dpToPx(context, 30.0F), CommonHelper.dpToPx(context, 35.0F));
    }

    /**
     * 加载最近登录用户信息
     */
    private void loadRecentUsers() {
        // A null or empty list hides the more-users arrow and leaves lastUser null.
        recentUsers = DealManager.getInstance(this).getUsers();

        if (recentUsers == null || (recentUsers.size() == 0)) {
            moreUserView.setVisibility(View.GONE);
        } else {
            lastUser = recentUsers.get(0);
            moreUserView.setVisibility(View.VISIBLE);
            // Prefills the shortened form of the most recent user with the cursor at its end; the
            // same list backs the drop-down.
            userNameInput.setText(lastUser.getAccountNoSub());
            userNameInput.setSelection(userNameInput.getText().toString().length());
            accountAdapter = new UserAutoAdapter(this, recentUsers);
            userNameInput.setAdapter(accountAdapter);
            userNameInput.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * login
     */
    final void login() {
        // The result is kept in the inherited isNetworkAvailable field; with no network only a
        // toast is shown and nothing is sent.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);

        if (!isNetworkAvailable) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            //for loading message
            showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));
            // Device details go with every login: OS type and release, screen size, a device sign
            // as clientId, brand and model.
            Map<String, String> params = new HashMap<String, String>();
            params.put("systemType", "android");
            params.put("systemVersion", Build.VERSION.RELEASE);
            params.put("screenWidth", String.valueOf(AppUtils.getScreenWidth(this)));
            params.put("screenHeigth", String.valueOf(AppUtils.getScreenHeight(this)));
            params.put("clientId", AppUtils.getDeviceSign(this));
            params.put("equipmentName", Build.BRAND);
            params.put("equipmentModel", Build.MODEL);
            // The trimmed password is MD5-hashed, Base64-encoded and then passed through
            // CharCodeUtils.toCodeString; only that converted value is put in params.
            String password = passwordInput.getText().toString().trim();
            String bytes = CryptoUtils.md5(password);
            password = CharCodeUtils.toCodeString(Base64.encode(bytes));
            params.put("password", password);
            String language = PreferenceUtils.getString(context, "language");
            // Any stored language other than en or zh, including none, is sent as zh.
            language = "en".equals(language) || "zh".equals(language) ? language : "zh";
            params.put("languageCode", language);

            // When the typed name still equals lastUser's shortened form, the full stored account
            // number is DES-encrypted with the key KeyUtils.getAccountKey() followed by "@#$%";
            // any other name is sent trimmed, as typed.
            if (lastUser != null && userNameInput.getText().toString().trim().equals(lastUser.getAccountNoSub())) {
                String accountKey = KeyUtils.getAccountKey();
                StringBuilder builder = new StringBuilder(String.valueOf(accountKey));
                builder.append("@#").append("$%");
                params.put("accountNo", CryptoUtils.desEncrypt(lastUser.getAccountNo(), builder.toString()));
            } else {
                params.put("accountNo", userNameInput.getText().toString().trim());
            }

            RequestParams rp = new RequestParams();
            String nowTimestamp = CommonHelper.getNowTimestamp();
            // The signing key is "A", the last six characters of the timestamp, then "a": a
            // timestamp ending in 987654 gives A987654a. The same timestamp is also passed to
            // requestWithCallbackTag.
            rp.addSignedParam("reqData", params, "A" + nowTimestamp.substring(nowTimestamp.length() - 6, nowTimestamp.length()) + "a");
            String url = "https://mobile.wallet.example/memberLogin.htm";
            requestSender.requestWithCallbackTag(url, rp, new LoginResultCallback(this), false, true, null, nowTimestamp);
        }
    }

    /**
     * 校验输入内容
     */
    final boolean validateInput() {
        // Returns false after a toast for the first failing check, and true only when every check
        // passes.
        boolean result = false;
        String name = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // A name equal to lastUser's shortened form skips the format checks, since login sends the
        // stored full account in its place; any other name must be non-empty and pass isEmail or
        // isMobile.
        if (lastUser == null || !name.equals(lastUser.getAccountNoSub())) {
            if (StringUtil.isEmpty(name)) {
                showToast(getResources().getString(Resource.getResId(context, "R.string.login_code_notnull_name")));
                return result;
            } else if (!StringUtil.isEmail(name) && !StringUtil.isMobile(name)) {
                showToast(getResources().getString(Resource.getResId(context, "R.string.login_code_error_name")));
                return result;
            }
        }

        // Both fields are trimmed here, so a password of only spaces fails even though
        // updateLoginButton, which does not trim, had enabled the button.
        if (StringUtil.isEmpty(password)) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.login_code_notnull_pwd")));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 登陆返回信息处理
     */
    final void handleLoginResult(final UserInfo info) {
        // A null info is treated as a network error and only shows a toast.
        if (info != null) {
            if (ResultCode2.SUCCESS.getCode().equals(info.getResultCode().getStatus())) {
                String tempA = PreferenceUtils.getString(context, "accountId");
                // The reply's dKey is RSA-decrypted and then used as the DES key for both the
                // account number and the account id.
                String dKey = RsaUtils.decrypt(info.getdKey());
                String acc = CryptoUtils.desDecrypt(info.getAccountNo(), dKey);
                String accId = CryptoUtils.desDecrypt(info.getAccountId(), dKey);

                // An account id that differs from the one stored on this device clears the gesture
                // lock and turns it off.
                if (!tempA.equals(accId)) {
                    LockManager.clearLock(context);
                    LockManager.setLockEnabled(context, false);
                    PreferenceUtils.putBoolean(null, context, "isLock", false);
                }

                application.setUserInfo(info);
                PackageInfo packageInfo = AppUtils.getPackageInfo(this, (String) null);
                if (packageInfo != null)
                    PreferenceUtils.putString(this, "versionName", packageInfo.versionName);
                // The lock is also turned off when no account was saved or the saved one differs
                // from the decrypted account.
                if (StringUtil.isEmpty(AppUtils.getAccount()) || !AppUtils.getAccount().equals(acc)) {
                    LockManager.setLockEnabled(this, false);
                    PreferenceUtils.putBoolean(null, this, "isLock", false);
                }
                // Session values are stored in preferences before the background save and
                // navigation below.
                PreferenceUtils.putString(this, "authCode", info.getAuthCode());
                PreferenceUtils.putString(this, "buildId", AppUtils.getDeviceSign(this));
                PreferenceUtils.putBoolean(null, this, "isAuthCode", true);
                PreferenceUtils.putString(this, "userName", info.getUserName());
                PreferenceUtils.putString(this, "account", acc);
                PreferenceUtils.putString(this, "accountId", accId);
                // Replaces the encrypted account number with the decrypted one before
                // LoginUserInfoSaver stores the user on a separate thread.
                info.setAccountNo(acc);
                Thread thread = new Thread(new LoginUserInfoSaver(this, info));
                thread.start();

                // A non-empty last login time shows the server's remark in a confirm dialog
                // handled by LoginCallback; otherwise the main screen opens at once.
                if (!StringUtil.isEmpty(info.getLastLoginTime())) {
                    showDialogBysure(info.getResultCode().getRemark(), new LoginCallback(this));
                } else {
                    openMain();
                }
            } else if (ResultCode2.PASSWORD_ERROR.getCode().equals(info.getResultCode().getStatus()) || "F0000076".equals(info.getResultCode().getStatus())) {
                // Either of the two wrong-password statuses clears the password field.
                passwordInput.setText("");

                if (!StringUtil.isEmpty(info.getPwdErrorNum())) {
                    // Remaining tries are 6 minus the server's error count: a count of 4 leaves 2,
                    // which is at most 3, so the toast names the number; a count of 1 leaves 5 and
                    // shows the general message. With no count, no toast appears.
                    remainingPwdTries = 6 - Integer.valueOf(info.getPwdErrorNum());

                    if (remainingPwdTries <= 3) {
                        showToast(getResources().getString(Resource.getResId(context, "R.string.login_pwd_error_des1")) +
                                getResources().getString(Resource.getResId(context, "R.string.login_pwd_error_des2")) + remainingPwdTries +
                                getResources().getString(Resource.getResId(context, "R.string.login_pwd_error_des3")));
                    } else {
                        showToast(getResources().getString(Resource.getResId(context, "R.string.login_pwd_error_des5")));
                    }
                }
            } else if (ResultCode2.ACCOUNT_IS_NOT_EXIST.getCode().equals(info.getResultCode().getStatus())) {
                // An account that does not exist clears both fields.
                userNameInput.setText("");
                passwordInput.setText("");
                showToast(ResultCode2.ACCOUNT_IS_NOT_EXIST.getMessage());
            } else if ("B000098".equals(info.getResultCode().getStatus())) {
                showWakeDisableDialog();
            } else if ("B00005".equals(info.getResultCode().getStatus())) {
                // This status moves to LoginCheckActivity with the bound mobile and the account;
                // the prefilled shortened form is passed as typed, and any other name goes through
                // StringUtil.maskAccount.
                Bundle bundle = new Bundle();
                bundle.putString("mobile", info.getBindMobile());
                bundle.putString("acc", lastUser != null && userNameInput.getText().toString().trim().equals(lastUser.getAccountNoSub()) ? userNameInput.getText().toString().trim() : StringUtil.maskAccount(userNameInput.getText().toString().trim()));
                toActivity(LoginCheckActivity.class, bundle);
            } else {
                // Any other status is reported through showErrorCode.
                showErrorCode(info.getResultCode(), this.context);
            }
        } else {
            showToast(getResources().getString(Resource.getResId(context, "R.string.net_error")));
        }
    }

    /**
     * 打开主界面
     */
    final void openMain() {
        application.exitApp(false);
        // Starts MainsActivity with isFromLogin set to 1 and finishes this screen, so Back does
        // not return to login.
        Intent intent = new Intent(LoginActivity.this, MainsActivity.class);
        intent.putExtra("isFromLogin", 1);
        startActivity(intent);
        LoginActivity.this.finish();
    }

    private void showWakeDisableDialog() {
        // Yes/no dialog whose positive answer is handled by LoginWakeListener; the reference is
        // kept in dialog.
        dialog = showDialogCenter(this, getResources().getString(Resource.getResId(context, "R.string.login_wakedisable_dialog")),
                null, getResources().getString(Resource.getResId(context, "R.string.fina_yes")), getResources().getString(Resource.getResId(context, "R.string.fina_no")),
                new LoginWakeListener(this), null, true);
    }

    /**
     * 更新登录按钮的状态
     */
    public void updateLoginButton() {
        // The button is enabled only when neither field is empty; text is not trimmed here, so
        // spaces count as input.
        if (StringUtil.isEmpty(userNameInput.getText().toString()) || StringUtil.isEmpty(passwordInput.getText().toString())) {
            loginButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
            loginButton.setEnabled(false);
        } else {
            loginButton.setBackgroundResource(getById("R.drawable.background_blue"));
            loginButton.setEnabled(true);
        }
    }
}
