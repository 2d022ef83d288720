/*
 * Shows the mobile number bound to the account and lets the user send a verification request;
 * LoginActivity opens it with "mobile" and "acc" extras. Back and send are handled by listener
 * objects built with this activity, and sendVerifyRequest posts the request with
 * LoginCheckResultCallback handling the reply.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.AppUtils;

/**
 * @describe 登录验证：显示绑定手机号并发送验证请求
 */
public class LoginCheckActivity extends BaseActivity {
    private TextView phoneView;
    private Button nextButton;
    String mobile;
    private String account;
    Context context;
    Bundle extras = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getById("R.layout.activty_logincheck"));
        context = this;
        AppUtils.checkSignature(context, application);
        application.addActivity(this);
        // The default empty Bundle is replaced by the intent's extras, from which mobile and
        // account are read.
        extras = getIntent().getExtras();
        mobile = extras.getString("mobile");
        account = extras.getString("acc");
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(getById("R.id.tvTop_Title"))).setText("");
        phoneView = (TextView) findViewById(getById("R.id.tv_no"));
        nextButton = (Button) findViewById(getById("R.id.sure"));
        findViewById(getById("R.id.ibBack")).setOnClickListener(new LoginCheckCloseListener(this));
        // The bound mobile is shown after the login_check_bdPhone label.
        phoneView.setText(getString("R.string.login_check_bdPhone") + mobile);
        setLayoutParams(nextButton);
        nextButton.setOnClickListener(new LoginCheckSendListener(this));
    }

    public void sendVerifyRequest(String url) {
        RequestParams params = new RequestParams();
        // reqData is sent as an empty string, and the URL comes from the caller.
        params.addParam("reqData", "");
        HttpRequester requester = new HttpRequester(context);
        requester.requestWithCallback(url, params, new LoginCheckResultCallback(this), false, true, null);
    }
}
