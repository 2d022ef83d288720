/*
 * Second registration screen, where the user enters the SMS code sent to the phone number from the
 * first step. onCreate reads accountNo and requestId from the launching Intent, then initViews
 * binds the views and attaches the shared click listener and text watcher. checkSmsCode posts the
 * number, requestId and typed code and passes the reply to SmsCallback. setLanguage resets the
 * countdown button, posts the chosen language to a url given by the caller, and hands the reply to
 * SendSmsCallback with the same button, context and code view.
 */
package com.welsalia.purse.activity.register;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class NewRegisterCodeActivity extends BaseActivity {

    private ImageView backImage;

    private TextView titleView;

    /**
     * Package-visible so the handler and callbacks in this package can change the hint text.
     */
    TextView tipsView;

    EditText smsCodeEdit;

    private Button sureButton;
    
    Button sendSmsButton;
    
    /** 注册的手机号 */
    String accountNo;
    
    /** 父请求ID */
    private String requestId;

    /** 请求发送 */
    private HttpRequester httpRequest;

    Context context;

    int codeLength = 6;

    /**
     * Handler that sends this activity's messages to RegisterCodeHandler.
     */
    Handler handler = new RegisterCodeHandler(this);

    /** 文本变化监听器 */
    TextWatcher textWatcher = new RegisterCodeTextWatcher(this);

    private View.OnClickListener clickListener = new RegisterCodeClickListener(this);
    
    /**
     * 初始化控件
     */
    private void initViews() {

        this.titleView = (TextView)this.findViewById(this.getById("R.id.tvTop_Title"));
        this.smsCodeEdit = (EditText)this.findViewById(this.getById("R.id.ed_smsCode"));
        this.tipsView = (TextView)this.findViewById(this.getById("R.id.tips"));
        this.sendSmsButton = (Button)this.findViewById(this.getById("R.id.sendSms"));

        this.titleView.setText(this.getResources().getString(this.getById("R.string.register_title")));
        
        this.sendSmsButton.setOnClickListener(this.clickListener);
        this.sureButton = (Button)this.findViewById(this.getById("R.id.sure"));
        this.sureButton.setOnClickListener(this.clickListener);
        this.setLayoutParams(this.sureButton);
        // Runs after sureButton and smsCodeEdit are bound, because it reads both; the empty field
        // starts the button disabled.
        this.updateSureButton();

        this.backImage = (ImageView)this.findViewById(this.getById("R.id.ibBack"));
        this.backImage.setOnClickListener(new RegisterCodeCloseListener(this));
        
        this.smsCodeEdit.addTextChangedListener(this.textWatcher);

    }

    //==================================== click事件处理 ===================================================//
    /**
     * 校验注册。如果校验通过，则进入第二步。
     */
    final void checkSmsCode() {
        String url;
        // Connectivity is checked again on each submit and stored in the inherited field.
        this.isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!this.isNetworkAvailable) {//无网络
            this.showToast(this.getResources().getString(this.getById("R.string.net_no")));
        } else {
            this.showFrameDialog(context, this.getString("R.string.content_loading"));
            url = "https://mobile.payapp.example/checkNumCheck.htm";
            Map<String, String> params = new HashMap<String, String>();
            // accountNo and requestId come only from the Intent. If either extra was missing, null
            // is put into the map as the value.
            params.put("accountNo", this.accountNo);
            params.put("requestId", this.requestId);
            params.put("verifyCode", this.smsCodeEdit.getText().toString().trim());
            RequestParams requestParams = new RequestParams();
            requestParams.addParam("reqData", params);
            this.httpRequest.request(url, requestParams, new SmsCallback(this), true);
        }
    }
    
    /**
     * 输入项校验
     * @return true：输入格式正确；false：输入有误
     */
    final boolean validateSmsCode() {
        boolean valid = false;
        String smsCode = this.smsCodeEdit.getText().toString().trim();
        // Only emptiness is checked here, not length or digits; "12" passes as valid.
        if (StringUtil.isEmpty(smsCode)) {
            this.showToast(this.getResources().getString(this.getById("R.string.transferbanksure_code_notnull_msgcode")));
        }else {
            valid = true;
        }
        return valid;
    }
    
    //================================ 业务处理函数 ===========================================//
    /**
     * 更新“确定”按钮状态。
     */
    public void updateSureButton() {
        String smsCode = this.smsCodeEdit.getText().toString();
        // The button is enabled as soon as the field holds any character.
        if (StringUtil.isEmpty(smsCode)) {
            this.sureButton.setBackgroundResource(this.getById("R.drawable.buttonbg_round1"));
            this.sureButton.setEnabled(false);
            return;
        }
        
        this.sureButton.setBackgroundResource(this.getById("R.drawable.background_red"));
        this.sureButton.setEnabled(true);
    }

    public void setLanguage(String url, final SmsCodeTimer loadingButton, final Context context, final TextView codeView) {
        String language = PreferenceUtils.getString2(context, "language");
        // A null or empty stored language falls back to AppUtils.getLanguageCode. Unlike
        // checkRegister on the first screen, any other value is sent unchanged, so "fr" stays
        // "fr".
        if (language == null || language.equals("")) {
            language = AppUtils.getLanguageCode(context);
        }

        // Logs the chosen language at error level under the tag "xx".
        Log.e("xx", "setLanguage= " + language);
        Map params = new HashMap<>();
        params.put("language", language);
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("reqData", params);
        // The send button's tag is set to false and its look restored before the request, so it
        // does not stay in a busy state while the dialog shows.
        loadingButton.getButton().setTag(false);
        CommonHelper.getInstance().restoreButtonState(loadingButton.getButton());
        HttpRequester httpRequester = new HttpRequester(context);
        // This uses a new HttpRequester built on the context passed in, not the activity's own
        // httpRequest.
        httpRequester.requestWithDialog(
                url,
                requestParams,
                new SendSmsCallback(this,loadingButton, context, codeView),
                true, false, null);
    }

    //=============================================================//
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);

        this.context = this;

        // 加载布局
        this.setContentView(this.getById("R.layout.activity_register_code"));
        this.httpRequest = new HttpRequester(this);
        // httpRequest must exist before any click can call checkSmsCode, so it is built before
        // initViews attaches the listeners.
        this.application.addActivity(this);
        
        // 获取注册的手机号
        if(this.getIntent() != null) {
            this.accountNo = this.getIntent().getStringExtra("accountNo");
            this.requestId = this.getIntent().getStringExtra("requestId");
        }

        // 初始化控件
        this.initViews();  
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
  
        this.application.removeActivity(this);
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume, so a typed SMS code survives leaving and returning to the
        // screen.
        super.onResume();
        
    }
}
