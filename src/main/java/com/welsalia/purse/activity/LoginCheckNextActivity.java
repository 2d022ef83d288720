/*
 * Collects an SMS verification code through an in-app SafeKeyboard and submits it. onCreate reads
 * the mobile number from the intent and builds the views; updateSubmitButton enables the submit
 * button only while the code field has text, and submitSmsCode posts the token and code with
 * LoginCheckNextResultCallback handling the reply.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 登录验证：提交短信验证码
 */
public class LoginCheckNextActivity extends BaseActivity {
    private TextView phoneView;
    private SafeKeyboard keyboard;
    private LinearLayout contentLayout;
    private Button submitButton;
    SafeEditText pwdInput;
    Context context;
    /**
     * Replaced by the intent's extras in onCreate.
     */
    Bundle extras = new Bundle();
    private String mobile;
    TextWatcher pwdWatcher = new PwdTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getById("R.layout.activity_logincheck_next"));
        context = this;
        // The system soft keyboard is kept hidden; input goes through the SafeKeyboard bound in
        // initViews.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        extras = getIntent().getExtras();
        mobile = extras.getString("mobile");
        initViews();
    }

    /*
     * 初始化视图和组件
     */
    private void initViews() {
        keyboard = (SafeKeyboard) findViewById(getById("R.id.safeKeyboard"));
        contentLayout = (LinearLayout) findViewById(getById("R.id.lly_content"));
        submitButton = (Button) findViewById(getById("R.id.sure"));
        pwdInput = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
        phoneView = (TextView) findViewById(getById("R.id.phone_No"));
        ((TextView) findViewById(getById("R.id.tvTop_Title"))).setText("");
        findViewById(getById("R.id.ibBack")).setOnClickListener(new LoginCheckNextCloseListener(this));
        setLayoutParams(submitButton);
        // The field and keyboard are bound to each other, and the keyboard is also given the
        // content layout.
        pwdInput.setBindSafeKeyboard(keyboard);
        keyboard.setBindedEditText(pwdInput);
        keyboard.setBindedContentLayout(contentLayout);
        // Shows the mobile number taken from the extras.
        setTextValues(phoneView, mobile);
        pwdInput.addTextChangedListener(pwdWatcher);
        // Called once after the watcher is attached, so an empty field starts with the button
        // disabled.
        updateSubmitButton();
        submitButton.setOnClickListener(new LoginCheckNextClickListener(this));
    }

    /**
     * 更新提交按钮可用/不可用状态
     */
    public void updateSubmitButton() {
        // Any text, even spaces, enables the button with background_red; an empty field disables
        // it with buttonbg_round1.
        if (StringUtil.isEmpty(pwdInput.getText().toString())) {
            submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
            submitButton.setEnabled(false);
        } else {
            submitButton.setBackgroundResource(getById("R.drawable.background_red"));
            submitButton.setEnabled(true);
        }
    }

    /**
     * 提交短信验证码校验请求
     */
    public void submitSmsCode(String url, String smsCode, String token) {
        // The token and smsCode go into one map sent as reqData, added with addParam rather than
        // the signed form used by login.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("smsCode", smsCode);
        RequestParams rp = new RequestParams();
        rp.addParam("reqData", params);
        HttpRequester requester = new HttpRequester(this);
        requester.requestWithCallback(url, rp, new LoginCheckNextResultCallback(this), false, true, null);
    }
}
