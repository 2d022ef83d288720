/*
 * First registration screen: the user types a phone number and the text of an image captcha, and
 * must tick the agreement box. onCreate sets the layout, registers the activity with the
 * application and builds the HttpRequester, then initViews binds the views and attaches the shared
 * click listener, text watcher and checkbox listeners. Each onResume clears the captcha field and
 * starts loading a new captcha image on a background thread. checkRegister posts the number,
 * captcha text and language and hands the reply to RegisterCallback. Fields without private stay
 * package-visible so the helper classes built with this activity can reach them.
 */
package com.welsalia.purse.activity.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

public class NewRegisterActivity extends BaseActivity {

    /** 返回键 */
    private ImageView backImage;
    
    /** 标题栏文本 */
    private TextView titleView;

    /** 手机号编辑框 */
    ClearEditText phoneEdit;
    
    /** 刷新验证码按钮 */
    ImageView refreshImage;
    
    /** 验证码编辑框 */
    EditText verifyCodeEdit;
    
    /** 确定按钮 */
    Button sureButton;

    /**同意按钮*/
    SmoothCheckBox agreeCheckBox;
    /** 用户协议 */
    boolean agreed = true;

    /** 请求发送 */
    private HttpRequester httpRequest;
    
    /** 上下文 */
    Context context;

    /**用户协议*/
    private TextView agreementView;
    
    /**
     * Captcha bitmap. onDestroy recycles it and sets it to null, so nothing may draw it after the
     * activity is destroyed.
     */
    Bitmap bitmap;
    
     // for messages
    Handler handler = new RegisterHandler(this);

    /** 文本变化监听器 */
    TextWatcher textWatcher = new BankItemHolder(this);

    /** 点击监听器 */
    private View.OnClickListener clickListener = new RegisterClickListener(this);

    //=============================================================//


    /**
     * 加载验证码
     * @param url 请求地址
     */
    final void loadCheckNumber(String url) {
        // An empty url loads nothing. Each other call starts a new thread, so quick refreshes can
        // have several loads running at the same time.
        if (!StringUtil.isEmpty(url)) {
            synchronized (this) {
                new Thread(new CaptchaLoadTask(this, url)).start();
            }
        }
    }

    private void initViews() {

        this.titleView = (TextView)this.findViewById(this.getById("R.id.tvTop_Title"));
        this.phoneEdit = (ClearEditText)this.findViewById(this.getById("R.id.edtRegister_Phone"));
        this.agreeCheckBox = (SmoothCheckBox)this.findViewById(this.getById("R.id.cbRegister_Agree"));
        this.agreementView = (TextView)this.findViewById(this.getById("R.id.tvRegister_agreement"));
        this.verifyCodeEdit = (EditText)this.findViewById(this.getById("R.id.edtSearchLoginPwd_VerifyCode"));
        this.refreshImage = (ImageView)this.findViewById(this.getById("R.id.ivSearchLoginPwd_RefreshMsg"));
        this.refreshImage.setOnClickListener(this.clickListener);
        this.agreementView.setOnClickListener(this.clickListener);

        this.sureButton = (Button)this.findViewById(this.getById("R.id.sure"));
        this.sureButton.setOnClickListener(this.clickListener);
        // updateSureButton runs once here so the button starts in the right state. It must come
        // after phoneEdit, verifyCodeEdit, agreeCheckBox and sureButton are bound, since it reads
        // all four.
        this.setLayoutParams(this.sureButton);
        this.updateSureButton();
        
        this.backImage = (ImageView)this.findViewById(this.getById("R.id.ibBack"));
        this.backImage.setOnClickListener(new RegisterCloseListener(this));
        
        this.titleView.setText(this.getResources().getString(this.getById("R.string.register_title")));

        // Grouping flags for the phone field. Because the text may hold spaces, every read of the
        // number strips them with replace(" ", "").
        this.phoneEdit.formatEnabled = true;
        this.phoneEdit.splitFirstGroup=true;

        // One watcher serves both fields, so an edit in either one re-runs the same update.
        this.phoneEdit.addTextChangedListener(this.textWatcher);
        this.verifyCodeEdit.addTextChangedListener(this.textWatcher);

        this.agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        // AgreementCheckTask is posted to the checkbox's queue to run 500 ms later, after
        // initViews has returned.
        this.agreeCheckBox.postDelayed(new AgreementCheckTask(this), 500);
    }
    
    //==================================== click事件处理 ===================================================//
    /**
     * 校验注册。如果校验通过，则进入第二步。
     */
    final void checkRegister() {
        String url;
        // Connectivity is checked again on every submit and stored in the inherited
        // isNetworkAvailable field.
        this.isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!this.isNetworkAvailable) { // 无网络
            this.showToast(this.getResources().getString(this.getById("R.string.net_no")));
        } else {
            this.showFrameDialog(context, this.getString("R.string.content_loading"));

            url = "https://mobile.payapp.example/mobileRegisterCheck.htm";
            Map<String, String> params = new HashMap<String, String>();
            // Spaces are removed, so "123 4567 8901" is sent as "12345678901".
            params.put("accountNo", this.phoneEdit.getText().toString().trim().replace(" ", ""));
            params.put("verifyCode", this.verifyCodeEdit.getText().toString().trim());
            String language = PreferenceUtils.getString2(this.context, "language");
            // Any stored language other than "en" or "zh", including null or empty, is sent as
            // "zh". For example, "fr" becomes "zh".
            if (!"en".equals(language) && !"zh".equals(language)) {
                language = "zh";
            }

            params.put("languageCode", language);
            RequestParams requestParams = new RequestParams();
            // This step sends reqData with addParam and no signing, while the final step signs its
            // reqData with the session key.
            requestParams.addParam("reqData", params);
            this.httpRequest.request(url, requestParams, new RegisterCallback(this), true);
        }

    }
    
    /**
     * 输入项校验
     * @return true：输入格式正确；false：输入有误
     */
    final boolean validateInput() {
        // The checks run in order (empty phone, empty captcha, then phone format), and only the
        // first failure shows a toast.
        boolean valid = false;
        String phone = this.phoneEdit.getText().toString().trim().replace(" ", "");
        String verifyCode = this.verifyCodeEdit.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            this.showToast(this.getResources().getString(this.getById("R.string.register_code_notnull_phone")));
        } else if (StringUtil.isEmpty(verifyCode)) {
            this.showToast(this.getResources().getString(this.getById("R.string.searchloginpwd_code_notnull_code")));
        } else if (!StringUtil.isMobileNumber(phone)) {    // 是否合法的手机号码
            this.showToast(this.getResources().getString(this.getById("R.string.register_code_error_phone")));
        } else {
            valid = true;
        }
        
        return valid;
    }
    
    //================================ 业务处理函数 ===========================================//
    /**
     * 更新“确定”按钮状态。
     */
    public void updateSureButton() {
        String verifyCode = this.verifyCodeEdit.getText().toString();
        // The button stays disabled unless the captcha field and the phone field both have text
        // and the agreement box is ticked.
        if (StringUtil.isEmpty(verifyCode) || !this.agreeCheckBox.isChecked() || StringUtil.isEmpty(this.phoneEdit.getText().toString()) || StringUtil.isEmpty(this.verifyCodeEdit.getText().toString())) {
            this.sureButton.setBackgroundResource(this.getById("R.drawable.buttonbg_round1"));
            this.sureButton.setEnabled(false);
            return;
        }
        
        this.sureButton.setBackgroundResource(this.getById("R.drawable.background_red"));
        this.sureButton.setEnabled(true);
    }

    //=============================================================//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.context = this;
            
        // 加载布局
        this.setContentView(this.getById("R.layout.activity_register"));
        // The activity is added to the application's list here and removed in onDestroy.
        this.application.addActivity(this);
        this.httpRequest = new HttpRequester(this);

        // 初始化控件
        this.initViews();
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // 释放图片
        if(bitmap != null) {
            // Recycling frees the pixel memory, and setting the field to null keeps later code
            // from touching the recycled image.
            bitmap.recycle();
            bitmap = null;
        }
        
        this.application.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 如果验证码框已初始化，则清空并重新加载验证码
        if (this.verifyCodeEdit != null) {
            this.verifyCodeEdit.setText("");
            this.refreshImage.setImageDrawable(null);
            this.loadCheckNumber("https://mobile.payapp.example/getCheckNumber.htm");    // 加载验证码
        }
    }
}
