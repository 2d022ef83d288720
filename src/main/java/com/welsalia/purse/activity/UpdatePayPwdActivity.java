/*
 * Lets a signed-in user change the payment password: a token is requested while the screen is set
 * up, the confirm button is enabled only while the current-password, new-password and SMS-code
 * fields all hold text, and submit posts the MD5-hashed passwords with the code and the token. The
 * edit fields, token, handler and keyboard are package-visible, so the separate handler, watcher,
 * click, focus and callback classes can read and change them. initViews must bind every view
 * before any of those listeners can fire. submit sends whatever the token field holds when it is
 * called.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */
public class UpdatePayPwdActivity extends BaseActivity {
    private TextView titleView;
    SafeEditText nowPwdEdit;
    SafeEditText newPwdEdit;
    EditText verifyCodeEdit;

    private SmoothCheckBox showPwdCheckBox;
    Handler handler = new UpdatePayPwdHandler(this);
    /**
     * A single watcher instance is added to all three input fields in initViews, so an edit in any
     * of them reaches the same object.
     */
    TextWatcher textWatcher = new PwdTextWatcher2(this);
    TextView tipsView;
    Context context;
    private Button sureButton;
    String token;
    private HttpRequester requestHelper;
    Button sendSmsButton;
    int pwdLength = 6;
    Dialog loadingDialog;
    SafeKeyboard keyboard;
    private LinearLayout contentLayout;

    private ImageView backImage;
    private View.OnClickListener clickListener = new UpdatePayPwdClickListener(this);

    private void initViews() {
        titleView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        nowPwdEdit = (SafeEditText) this.findViewById(Resource.getResId(context, "R.id.edtUpdatePayPwd_NowPwd"));
        newPwdEdit = (SafeEditText) this.findViewById(Resource.getResId(context, "R.id.edtUpdatePayPwd_NewPwd"));
        verifyCodeEdit = (EditText) this.findViewById(Resource.getResId(context, "R.id.edtUpdatePayPwd_VerifyCode"));

        showPwdCheckBox = (SmoothCheckBox) this.findViewById(Resource.getResId(context, "R.id.check_showPwd"));

        // Giving focus to the tips label keeps the current-password field from taking focus when
        // the screen opens; the keyboard is then hidden after a delay.
        tipsView = (TextView) this.findViewById(UpdatePayPwdActivity.this.getById("R.id.tips"));
        tipsView.requestFocus();


        AppUtils.hideKeyboardLater(nowPwdEdit, context);

        sendSmsButton = (Button) this.findViewById(Resource.getResId(context, "R.id.sendSms"));

        titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.updatepaypwd_title")));

        contentLayout = (LinearLayout) this.findViewById(getById("R.id.llyTransferWelsalia_content"));
        keyboard = (SafeKeyboard) this.findViewById(getById("R.id.llyTransferWelsalia_keypad"));
        // The keypad is bound to the form container found on the line above, so contentLayout must
        // be looked up first.
        keyboard.setBindedContentLayout(contentLayout);

        sureButton = (Button) findViewById(getById("R.id.sure"));
        sureButton.setOnClickListener(clickListener);
        setLayoutParams(sureButton);
        // Runs once before any watcher is attached, so the button starts disabled; it needs
        // sureButton and all three edit fields to be found already, or it fails with a null
        // reference.
        updateSureButton();

        backImage = (ImageView) findViewById(getById("R.id.ibBack"));
        backImage.setOnClickListener(new UpdatePayPwdCloseListener(this));

        sendSmsButton.setOnClickListener(clickListener);

        // Both password fields start masked; the show-password checkbox listener set below can
        // change this.
        nowPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The token request starts during setup; its reply goes to UpdatePayPwdVerifyCallback, and
        // requestHelper must already exist, which onCreate guarantees.
        requestToken();

        showPwdCheckBox.setOnCheckedChangeListener(new UpdatePayPwdShowPasswordListener(this));

        nowPwdEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        newPwdEdit.addTextChangedListener(textWatcher);

        // Only the current-password and SMS-code fields get focus listeners, and each uses a
        // different class; the new-password field has none.
        nowPwdEdit.setOnFocusChangeListener(new UpdatePayPwdFocusListener(this));
        verifyCodeEdit.setOnFocusChangeListener(new UpdatePayPwdKeyboardFocusListener(this));
    }

    /**
     * 获取token
     */
    final void requestToken() {
        // Uses the inherited network flag as it stands, whereas submit checks connectivity again
        // before sending.
        if (!isNetworkAvailable) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
        }else {
            RequestParams params = new RequestParams();
            params.put("reqData", "0");
            requestHelper.request("https://mobile.wallet.example/getToken.htm", params, new UpdatePayPwdVerifyCallback(this), true);
        }
    }

    /**
     * 提交数据
     */
    final void submit() {
        // Connectivity is checked again here, so the flag reflects the network at the moment of
        // submitting.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
        }else {
            // The progress dialog is shown before the request, and the reply goes to
            // UpdatePayPwdResultCallback.
            this.showFrameDialog(this, this.getResources().getString(Resource.getResId(context, "R.string.content_committing")));

            Map<String, String> reqData = new HashMap<String, String>();
            reqData.put("token", token);
            // The SMS code is sent trimmed and in plain text under the key spelled "veryfyCode";
            // both passwords are trimmed and then MD5-hashed, so "  abc12345 " is hashed as
            // "abc12345".
            reqData.put("veryfyCode", verifyCodeEdit.getText().toString().trim());
            reqData.put("currentPaymentPwd", CryptoUtils.md5(nowPwdEdit.getText().toString().trim()));
            reqData.put("newPaymentPwd", CryptoUtils.md5(newPwdEdit.getText().toString().trim()));

            RequestParams params = new RequestParams();
            params.put("reqData", reqData);
            requestHelper.request("https://mobile.wallet.example/modifyPaymentPwd.htm", params, new UpdatePayPwdResultCallback(this), true);
        }
    }

    /**
     * 检查输入内容
     * @return
     */
    final boolean checkInput() {
        // Checks the trimmed values in a fixed order and stops at the first failure with its
        // toast. For example, a new password "abc1234" (7 characters) fails the length test before
        // the format test is reached, and the SMS code is checked only after both passwords pass.
        String strNowPwd = nowPwdEdit.getText().toString().trim();
        String strNewPwd = newPwdEdit.getText().toString().trim();
        String strMessageCode = verifyCodeEdit.getText().toString().trim();

        if (StringUtil.isEmpty(strNowPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.updateloginpwd_code_notnull_now")));
            return false;
        } else if (StringUtil.isEmpty(strNewPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.updateloginpwd_code_notnull_new")));
            return false;
        }else if(strNewPwd.length() < 8) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.pwd_length_short")));
            return false;
        }  else if (!StringUtil.isValidPwd(strNewPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.newpwd_format_error")));
            return false;
        } else if (StringUtil.isEmpty(strMessageCode)) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_msgcode")));
            return false;
        }
        return true;
    }

    /*
     * 更新确定按钮的可用状态
     */
    public void updateSureButton(){
        // Reads the untrimmed text, so a field holding only spaces counts as filled and enables
        // the button, while checkInput trims it and rejects it.
        if (StringUtil.isEmpty(nowPwdEdit.getText().toString())
                || StringUtil.isEmpty(verifyCodeEdit.getText().toString())
                || StringUtil.isEmpty(newPwdEdit.getText().toString())){
            sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
            sureButton.setEnabled(false);
        } else {
            sureButton.setBackgroundResource(getById("R.drawable.background_red"));
            sureButton.setEnabled(true);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String url, SmsCodeTimer smsCodeTimer, Context context, TextView tips) {
        RequestParams params = new RequestParams();
        params.put("reqData", "");

        // A request is sent only when the bound-phone check passes and a timer is given; otherwise
        // nothing is sent and no callback runs.
        if (CommonHelper.getInstance().checkPhoneBound(application.getUserInfo().getBindMobile(), context) && smsCodeTimer != null) {
            // The button's tag is set to false and its state restored before the request is
            // issued.
            smsCodeTimer.getButton().setTag(false);
            CommonHelper.getInstance().restoreButtonState(smsCodeTimer.getButton());
            // Each call builds its own requester from the given context instead of using the
            // activity's requestHelper field.
            HttpRequester requestHelper = new HttpRequester(context);
            requestHelper.requestWithDialog(url, params, new UpdatePayPwdSmsCallback(this, smsCodeTimer, context, tips), true, false, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is added before the content is set, so Android treats the whole window as
        // secure and blocks screenshots of the password screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        this.context = this;
        this.setContentView(Resource.getResId(context, "R.layout.activity_updatepaypwd"));

        // Registers the screen in the application's activity list; onDestroy removes it, so the
        // two calls must stay paired.
        application.addActivity(this);

        // The requester must be created before initViews, because initViews calls requestToken.
        requestHelper = new HttpRequester(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }
}
