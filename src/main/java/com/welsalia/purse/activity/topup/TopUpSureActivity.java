/*
 * Confirmation screen of a top-up: the user enters an SMS code and a payment password and submits
 * a withhold recharge for the zhb value received from TopUpActivity. onCreate sets the layout,
 * blocks screenshots, wires the views and reads zhb, while showTip starts a token request whose
 * result SureTokenCallback stores in token. submitRecharge sends zhb, token, the hashed password
 * and the code, and RechargeResultHandler picks the next screen. The SMS button goes through
 * requestSmsCode and SmsSendHandler, and the Back key clears the activity stack and returns to
 * TopUpActivity.
 */
package com.welsalia.purse.activity.topup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值--确认支付页面
 */
public class TopUpSureActivity extends BaseActivity implements View.OnClickListener {
    // 页面名称
    private TextView titleView;
    // 限额文本
    private TextView amountLimitView;
    // 短信验证码
    private ClearEditText smsCodeEdit;
    // 密码
    private SafeEditText pwdEdit;
    // 返回
    private ImageView backButton;
    // 忘记密码
    private Button findPwdButton;
    private Button sendSmsButton;// 重新获取短信验证码按钮
    // 确认支付
    Button sureButton;
    //上下文
    Context context;
    //传递过来的zhb
    private String zhbId;
    //软键盘
    private SafeKeyboard keyboard;
    //内容布局
    private LinearLayout contentLayout;
    /**
     * Created in onCreate and used only for the final recharge request; SMS requests build their
     * own HttpRequester.
     */
    private HttpRequester httpRequest;
    //令牌
    String token;
    //对话框
    Dialog dialog;


    private Bundle extras = new Bundle();


    /**
     * Builds the recharge request from the current fields. The password is sent only as an MD5
     * hash of the trimmed text, and token holds whatever SureTokenCallback last stored, so it is
     * still null if no token has arrived yet.
     */
    private void submitRecharge() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("zhb", zhbId);
        map.put("token", token);
        map.put("paymentPwd",
                CryptoUtils.md5(pwdEdit.getText().toString().trim()));
        map.put("verifyCode", smsCodeEdit.getText().toString().trim());

        RequestParams requestParams = new RequestParams();
        // Signed with the user's dKey under reqData, the same scheme the other top-up requests
        // use.
        requestParams.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
        String address = "https://mobile.wallet.example/withholdRecharge.htm";
        httpRequest.requestWithCallback(address, requestParams, new RechargeResultHandler(this), false, true, null);
    }

    /**
     * Must run after context is set in onCreate, because the button size, margins and token
     * request all use it. It binds the password field, keypad and content layout to each other and
     * ends by checking the button state and requesting a token.
     */
    public void initViews() {
        amountLimitView = (TextView) findViewById(getById("R.id.alimit"));
        titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
        pwdEdit = (SafeEditText) findViewById(getById("R.id.ed_pwd"));
        smsCodeEdit = (ClearEditText) findViewById(getById("R.id.ed_smsCode"));
        findPwdButton = (Button) findViewById(getById("R.id.findPwd"));
        sendSmsButton = (Button) findViewById(getById("R.id.sendSms"));
        backButton = (ImageView) findViewById(getById("R.id.ibBack"));
        sureButton = (Button) findViewById(getById("R.id.sure"));
        backButton = (ImageView) findViewById(getById("R.id.ibBack"));
        // The confirm button is half the screen width and 50 dp tall, centred horizontally.
        int width = AppUtils.getDisplayWidth(context);
        LayoutParams params = new LayoutParams(width / 2,
                CommonHelper.dpToPx(context, 50.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
        sureButton.setLayoutParams(params);
        contentLayout = (LinearLayout) findViewById(getById("R.id.llyTransferWelsalia_content"));
        keyboard = (SafeKeyboard) findViewById(getById("R.id.llyTransferWelsalia_keypad"));
        pwdEdit.setBindSafeKeyboard(keyboard);
        keyboard.setBindedEditText(pwdEdit);
        keyboard.setBindedContentLayout(contentLayout);
        // 设置监听
        findPwdButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        titleView.setText(getString("R.string.index_tv_add"));

        // 监听短信验证码输入框
        smsCodeEdit.addTextChangedListener(inputWatcher);

        // 监听密码输入框
        pwdEdit.addTextChangedListener(inputWatcher);
        // 设置确认按钮状态
        refreshSureButton();
        // 设置提交按钮的样式
        showTip(null, null, null);

    }

    /**
     * 输入框内容改变回调
     */
    TextWatcher inputWatcher = new ExchangeRateCallback(this);

    /**
     * 获取短信验证码
     */
    public void requestSmsCode(String url, SmsCodeTimer timer, Context context, TextView statusView) {
        // The button's tag is set to false and its state restored before sending; SmsSendHandler
        // sets the tag back to true on any failure and starts the timer on success.
        RequestParams requestParams = new RequestParams();
        // reqData is sent empty and unsigned here, unlike the recharge request.
        requestParams.addParam("reqData", "");
        timer.getButton().setTag(false);
        CommonHelper.getInstance().restoreButtonState(timer.getButton());
        HttpRequester httpRequester = new HttpRequester(context);
        httpRequester.requestWithCallback(url, requestParams, new SmsSendHandler(this, timer, context, statusView), true, false, null);
    }

    /**
     * 显示提交按钮状态
     */
    public void showTip(String enableBgImage, String disableBgImage, Button button) {
        // Each call hands a new SureTokenCallback to getTokenForButtonStyle, which is how the
        // token field gets filled; initViews calls it with nulls, and RechargeResultHandler calls
        // it with real styles and sureButton after an error.
        CommonHelper.getInstance().getTokenForButtonStyle(context, enableBgImage, disableBgImage, button, new SureTokenCallback(this));

    }

    /**
     * 对button的状态进行检查
     */
    public void refreshSureButton() {
        // The button is enabled only when both the SMS code and the password are non-empty.
        if (!StringUtil.isEmpty(smsCodeEdit.getText().toString()) && !StringUtil.isEmpty(pwdEdit.getText().toString())) {
            sureButton.setBackgroundResource(getById("R.drawable.background_red"));
            sureButton.setEnabled(true);
        } else {
            sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
            sureButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each send-SMS click builds a fresh SmsCodeTimer of 60 seconds that ticks every second,
        // with amountLimitView as the status text that SmsSendHandler reveals on success.
        int id = v.getId();
        if (id == getById("R.id.sure")) {
            submitRecharge();//提交充值数据
        } else if (id == getById("R.id.ibBack")) {
            finish();
        } else if (v.getId() == getById("R.id.findPwd")) {
            // A certificate flag of "0" leads to the reset screen; any other value leads to the
            // search screen.
            if ("0".equals(application.getUserInfo().getCertIsFlag())) {
                Intent intent = new Intent(context, ResetPayPwdActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, SearchPayPwdActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == getById("R.id.sendSms")) {
            //发送短信
            requestSmsCode("https://mobile.wallet.example/getWithholdRechargeSmsVerify.htm",
                    new SmsCodeTimer(60000L, 1000L, this, sendSmsButton, smsCodeEdit),
                    context, amountLimitView);
        }

    }

    /**
     * 屏幕一打开就执行的方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getById("R.layout.activity_topup_sure"));
        // context must be assigned before initViews, which needs it for sizes and for the token
        // request.
        context = this;
        application.addActivity(this);
        //防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        AppUtils.checkSignature(context, application);
        httpRequest = new HttpRequester(context);
        initViews();
        // zhb is read after initViews; without that extra, zhbId stays null.
        if (getIntent() != null) {
            zhbId = getIntent().getStringExtra("zhb");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
        // Closes the F00000044 dialog and the keypad if either is still on screen when the
        // activity goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (keyboard != null && keyboard.isShown()) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //拦截系统Back键
            case KeyEvent.KEYCODE_BACK:

                // Back calls clearActivities and then opens TopUpActivity instead of simply
                // closing this screen; returning true stops the default Back handling.
                application.clearActivities();
                //返回充值页面
                TopUpSureActivity.this.toActivity(TopUpActivity.class);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pwdEdit.isFocusable()) {
            AppUtils.hideKeyboardLater(pwdEdit, context);
        }
    }
}
