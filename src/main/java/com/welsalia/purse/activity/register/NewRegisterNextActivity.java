/*
 * Final registration screen, where the user sets a login password and a payment password and picks
 * a security question with an answer. onCreate marks the window secure, reads accountNo and
 * requestId from the Intent, and calls initViews. initViews binds the views, requests a token
 * right away through VerifyTokenCallback, and builds the built-in list of eight questions. Tapping
 * the question row opens AuthenticationDialog with that list, and onActivityResult writes the
 * choice into answerView and replaces the list. submitRegister hashes both passwords with MD5 and
 * sends everything, including the token and requestId, in a request signed with the session key.
 */
package com.welsalia.purse.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.authentication.AuthenticationDialog;
import com.welsalia.purse.bean.DealSearchType;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRegisterNextActivity extends BaseActivity {
    private ImageView backImage;

    private TextView titleView;

    /** 登录密码编辑框 */
    EditText loginPwdEdit;

    /** 支付密码编辑框 */
    EditText payPwdEdit;
    
    /** 密码可见Check */
    private CheckBox showPwdCheckBox;
    
    /** 安全问题答案编辑框 */
    private EditText safeAnswerEdit;

    /** 父请求ID */
    private String requestId;
    
    /** 令牌 */
    String token;

    /** 安全问题列表 */
    List<DealSearchType> questionList;

    /** 注册手机号 */
    private TextView accountView;
    
    /**
     * Shows the chosen question. Its text is sent as "question" and must be non-empty before the
     * button turns on.
     */
    private TextView answerView;
    
    /**
     * Tapping this row opens the question picker through the shared click listener.
     */
    private LinearLayout questionLayout;

    /**
     * Number from the previous step, shown in accountView and sent as accountNo.
     */
    String accountNo;
    
    private Button sureButton;

    /** 请求发送 */
    private HttpRequester httpRequest;

    Context context;
    
     // for messages
    Handler handler = new RegisterNextHandler(this);

    /** 文本变化监听器 */
    TextWatcher textWatcher = new RegisterNextTextWatcher(this);

    //=============================</>==================================//
    private View.OnClickListener clickListener = new RegisterNextClickListener(this);

    /**
     * 初始化控件
     */
    private void initViews() {

        this.titleView = (TextView)this.findViewById(this.getById("R.id.tvTop_Title"));
        
        this.questionLayout = (LinearLayout)this.findViewById(this.getById("R.id.question_layout"));
        
        this.loginPwdEdit = (EditText)this.findViewById(this.getById("R.id.edtRegisterNext_loginpwd"));
        this.payPwdEdit = (EditText)this.findViewById(this.getById("R.id.edtRegisterNext_paypwd"));

        this.safeAnswerEdit = (EditText)this.findViewById(this.getById("R.id.edtRegisterNext_SafeAnswer"));
        this.showPwdCheckBox = (CheckBox)this.findViewById(this.getById("R.id.cbRegisterNext_ShowPwd"));
        
        this.accountView = (TextView)this.findViewById(this.getById("R.id.tvAccount"));
        this.answerView = (TextView)this.findViewById(this.getById("R.id.tv_answer"));
        
        // String.valueOf shows the text "null" when the extra was missing, rather than throwing.
        this.accountView.setText(String.valueOf(this.accountNo));
        
        this.questionLayout.setOnClickListener(this.clickListener);
        // checkedListener is declared further down, but like every field initializer it is set
        // when the activity object is built, so it is non-null here.
        this.showPwdCheckBox.setOnCheckedChangeListener(this.checkedListener);
        this.sureButton = (Button)this.findViewById(this.getById("R.id.sure"));
        this.sureButton.setOnClickListener(this.clickListener);
        this.setLayoutParams(this.sureButton);
        // The first call needs answerView, loginPwdEdit, safeAnswerEdit and payPwdEdit all bound,
        // since it reads each of them; with empty fields the button starts disabled.
        this.updateSureButton();
        
        this.backImage = (ImageView)this.findViewById(this.getById("R.id.ibBack"));
        this.backImage.setOnClickListener(new RegisterNextCloseListener(this));
        
        this.titleView.setText(this.getString("R.string.register_title"));
        
        // 密码显示编辑形式
        this.loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.payPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        
        // 请求验证密码令牌
        this.requestToken();
        
        // The list holds eight questions in this order, and the whole list is handed to the
        // dialog.
        this.questionList = new ArrayList<DealSearchType>();
        DealSearchType question = new DealSearchType();
        question.setName(this.getString("R.string.my_mother_name"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_father_name"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_where"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_lover_name"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_lover_birthday"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_highschool_name"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_mother_birthday"));
        this.questionList.add(question);
        
        question = new DealSearchType();
        question.setName(this.getString("R.string.my_grandfather_name"));
        this.questionList.add(question);
        
        // The watchers are attached last, so the setup above does not trigger button updates
        // before the views are ready.
        this.loginPwdEdit.addTextChangedListener(this.textWatcher);
        this.safeAnswerEdit.addTextChangedListener(this.textWatcher);
        this.payPwdEdit.addTextChangedListener(this.textWatcher);
        
    }
    
    // 打开安全问题列表
    final void openQuestionDialog() {
        // Request code 0 must match the check in onActivityResult, or the chosen question is
        // ignored.
        final Intent intent = new Intent(this.context, AuthenticationDialog.class);
        // Type 2 marks the security-question mode, as the trailing comment says.
        intent.putExtra("type", 2);//安全问题类型
        // questionList is an ArrayList, which is Serializable, and onActivityResult refills the
        // same object, so this cast holds on every open.
        intent.putExtra("listQuestion", (Serializable)this.questionList);
        this.startActivityForResult(intent, 0);
    }
    
    /**
     * 密码是否可见
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new PasswordToggleListener(this);
    
    //==============================    Post请求    ==================================//
    /**
     * 请求验证密码令牌
     */
    final void requestToken() {
        // This reads the inherited isNetworkAvailable value as it stands and does not query
        // connectivity itself.
        if (!this.isNetworkAvailable) {//无网络
            this.showToast(this.getString("R.string.net_no"));
        } else {
            String url = "https://mobile.payapp.example/getToken.htm";
            final RequestParams requestParams = new RequestParams();
            // The token request carries an empty reqData.
            requestParams.addParam("reqData", "");
            this.httpRequest.request(url, requestParams, new VerifyTokenCallback(this), true);
        }
        
    }

    /**
     * 注册第二步处理
     */
    final void submitRegister() {
        String url;
        
        this.isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!this.isNetworkAvailable) {//无网络
            this.showToast(this.getString("R.string.net_no"));
        } else {
            this.showFrameDialog(this,this.getString("R.string.content_loading"));
            url = "https://mobile.payapp.example/registerByMobile.htm";
            Map<String, String> params = new HashMap<String, String>();
            // requestId comes from the Intent and token from the token request. Either can be null
            // if that step did not supply it.
            params.put("requestId", this.requestId);
            params.put("token", this.token);
            params.put("accountNo", this.accountNo);
            // Passwords are trimmed and then MD5-hashed, so " abc12345 " and "abc12345" give the
            // same value.
            params.put("loginPassword", CryptoUtils.md5(this.loginPwdEdit.getText().toString().trim()));
            params.put("password", CryptoUtils.md5(this.payPwdEdit.getText().toString().trim()));
            // The question is sent as the displayed text of answerView, not as an index into
            // questionList.
            params.put("question", this.answerView.getText().toString());
            params.put("answer", this.safeAnswerEdit.getText().toString().trim());
            RequestParams requestParams = new RequestParams();
            // The map is signed with the current session's dKey, so a session must exist before
            // submitting.
            requestParams.addSignedParamWithKey("reqData", params, this.application.getSessionInfo().getdKey());
            this.httpRequest.request(url, requestParams, new RegisterNextCallback(this), true);
        }
    }
    
    /**
     * 校验注册的输入信息
     * @return true：信息填写正确；false：信息填写非法
     */
    final boolean validateInput() {
        // Checks run in order, and only the first failure shows a toast. Each password must be
        // non-empty, at least 8 characters after trimming (so "abc1234", with 7, fails), and pass
        // isValidPassword. The two passwords must differ, and the answer must be non-empty with no
        // illegal characters.
        boolean valid = false;
        String loginPwd = this.loginPwdEdit.getText().toString().trim();
        String payPwd = this.payPwdEdit.getText().toString().trim();
        String safeAnswer = this.safeAnswerEdit.getText().toString().trim();
        if (StringUtil.isEmpty(loginPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_input_loginpwd")) + this.getResources().getString(this.getById("R.string.no_null")));
        } else if ((loginPwd.length() < 8)) { // 8位以下登录密码
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_input_loginpwd")) + this.getResources().getString(this.getById("R.string.registernext_pwd_length_short")));
        } else if (!StringUtil.isValidPassword(loginPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_input_loginpwd")) + this.getResources().getString(this.getById("R.string.registernext_pwd_format_error")));
        } else if (StringUtil.isEmpty(payPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_input_paypwd")) + this.getResources().getString(this.getById("R.string.no_null")));
        } else if ((payPwd.length() < 8)) { // 8位以下支付密码
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_input_paypwd")) + this.getResources().getString(this.getById("R.string.registernext_pwd_length_short")));
        } else if (!StringUtil.isValidPassword(payPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_input_paypwd")) + this.getResources().getString(this.getById("R.string.registernext_pwd_format_error")));
        } else if (payPwd.equals(loginPwd)) {
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_tv_pwd_reamrk")));
        } else if (StringUtil.isEmpty(safeAnswer)) { // 答案为空
            this.showToast(this.getResources().getString(Resource.getResId(this.context,"R.string.registernext_code_notnull_safeanswer")));
        } else if (StringUtil.containsIllegalChars(safeAnswer)) { // 无效字符
            // Colons are removed from the answer label before it is joined with the
            // invalid-content message.
            this.showToast(this.getResources().getString(Resource.getResId(this.context, "R.string.registernext_tv_safeanswer")).replace(":", "") + this.getString("R.string.input_content_lawless"));
        } else {
            valid = true;
        }
        
        return valid;
    }
    
    /**
     * 更新“确定”按钮状态。
     */
    public void updateSureButton() {
        String loginPwd = this.loginPwdEdit.getText().toString();
        String question = this.answerView.getText().toString();
        String safeAnswer = this.safeAnswerEdit.getText().toString();
        String payPwd = this.payPwdEdit.getText().toString();
        // All four inputs, including the chosen question, must hold text; checking the box or a
        // partial entry leaves the button disabled.
        if (StringUtil.isEmpty(loginPwd) || StringUtil.isEmpty(question) || StringUtil.isEmpty(safeAnswer) || StringUtil.isEmpty(payPwd)) {
            this.sureButton.setBackgroundResource(this.getById("R.drawable.buttonbg_round1"));
            this.sureButton.setEnabled(false);
            return;
        }
        this.sureButton.setBackgroundResource(this.getById("R.drawable.background_red"));
        this.sureButton.setEnabled(true);
    }

    //================================ 业务处理函数 ===========================================//
    /**
     * 解析返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 returning RESULT_OK with data is handled; cancelling the dialog keeps the
        // previous question and list.
        if ((data != null) && (requestCode == 0) && (resultCode == RESULT_OK)) {
            String value = data.getStringExtra("value");
            this.setTextValues(this.answerView, value);
            // The result must carry a "list" extra, since addAll on null throws. The list is
            // refilled in place, so the object reference stays the same.
            final List list = (List)data.getSerializableExtra("list");
            this.questionList.clear();
            this.questionList.addAll(list);
        }
        
    }
    
    //=============================================================//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is added before super.onCreate and setContentView. The window's content is
        // then excluded from screenshots and from displays that are not secure.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        this.context = this;
             
        // 加载布局
        this.setContentView(this.getById("R.layout.activity_register_next"));
        this.application.addActivity(this);
        this.httpRequest = new HttpRequester(this);
        
        // 获取注册的手机号
        if(this.getIntent() != null) {
            // The Intent extras are read before initViews, which shows accountNo at once.
            this.accountNo = this.getIntent().getStringExtra("accountNo");
            this.requestId = this.getIntent().getStringExtra("requestId");
        }

        // 初始化控件
        this.initViews();
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Removes the activity from the application's list, matching the addActivity call in
        // onCreate.
        this.application.removeActivity(this);
    }
}
