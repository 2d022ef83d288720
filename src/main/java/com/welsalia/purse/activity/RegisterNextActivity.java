/*
 * Final registration step: the user sets a login password and a payment password, picks a security
 * question and answers it, and the data is sent for registration. onCreate reads accountNo and
 * requestId from the intent. initViews then wires the views, starts a token request and builds an
 * eight-entry question list from string resources. openQuestionList hands that list to
 * ShowListActivity under request code 9995, and onActivityResult marks the returned entry and
 * stores its text in selectedQuestion. validateInput gates submitRegister, which hashes both
 * passwords with CryptoUtils.md5, signs the map with the session key and posts it.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.model.SafeQuestion;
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

public class RegisterNextActivity extends BaseActivity {
	Context context;

	// 标题
	private TextView tvTitle;

	private TextView tvAccount;
	EditText edtLoginPwd;
	EditText edtPayPwd;
	private CheckBox cbShowPwd;
	private Button btnSafeQuestion;
	private Button btnCommit;

	private EditText edtSafeAnswer;

	String accountNo;
	/**
	 * Not assigned anywhere in this class; submitRegister sends whatever it holds at that moment,
	 * which is null if nothing has set it.
	 */
	String token;

	private String requestId;
	/**
	 * Null until a question is chosen; validateInput refuses to submit while it is empty.
	 */
	private String selectedQuestion;

	/**
	 * Index of the entry last marked chosen, used to clear its flag on the next pick. It starts at
	 * 0, so the first pick of, say, index 2 calls setChoose(false) on entry 0, which was never
	 * set.
	 */
	private int selectedIndex = 0;

	private List<SafeQuestion> safeQuestions;

	// 数据请求
	private HttpRequester requestSender;

	// 消息处理
	Handler handler = new RegisterNextHandler(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		this.tvTitle = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		this.btnCommit = (Button) findViewById(Resource.getResId(context, "R.id.btnRegisterNext_Commit"));
		this.btnSafeQuestion = (Button) findViewById(Resource.getResId(context, "R.id.btnRegisterNext_SafeQuestion"));

		this.edtLoginPwd = (EditText) findViewById(Resource.getResId(context, "R.id.edtRegisterNext_loginpwd"));
		this.edtPayPwd = (EditText) findViewById(Resource.getResId(context, "R.id.edtRegisterNext_paypwd"));
		this.edtSafeAnswer = (EditText) findViewById(Resource.getResId(context, "R.id.edtRegisterNext_SafeAnswer"));
		this.cbShowPwd = (CheckBox) findViewById(Resource.getResId(context, "R.id.cbRegisterNext_ShowPwd"));
		this.tvAccount = (TextView) findViewById(Resource.getResId(context, "R.id.tvAccount"));

		// Concatenating with an empty string shows the text "null" when the accountNo extra was
		// absent, instead of passing null to setText.
		this.tvAccount.setText(this.accountNo + "");

		this.btnSafeQuestion.setOnClickListener(clickListener);
		this.btnCommit.setOnClickListener(clickListener);
		this.cbShowPwd.setOnCheckedChangeListener(checkedListener);

		this.tvTitle.setText(this.getResources().getString(Resource.getResId(context, "R.string.register_title")));

		// Both password fields start masked; the checkbox listener is a separate class built with
		// this activity.
		this.edtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		this.edtPayPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// The token request starts once per onCreate and uses the inherited connectivity flag.
		this.fetchToken();

		// The list order is the contract with the list screen: positions 0 to 7 are the indexes
		// returned as questionIndex.
		this.safeQuestions = new ArrayList<SafeQuestion>();
		SafeQuestion safeQuestion = new SafeQuestion();
		safeQuestion.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_mother_name")));
		this.safeQuestions.add(safeQuestion);

		SafeQuestion safeQuestion1 = new SafeQuestion();
		safeQuestion1.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_father_name")));
		this.safeQuestions.add(safeQuestion1);

		SafeQuestion safeQuestion2 = new SafeQuestion();
		safeQuestion2.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_where")));
		this.safeQuestions.add(safeQuestion2);

		SafeQuestion safeQuestion3 = new SafeQuestion();
		safeQuestion3.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_lover_name")));
		this.safeQuestions.add(safeQuestion3);

		SafeQuestion safeQuestion4 = new SafeQuestion();
		safeQuestion4.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_lover_birthday")));
		this.safeQuestions.add(safeQuestion4);

		SafeQuestion safeQuestion5 = new SafeQuestion();
		safeQuestion5.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_highschool_name")));
		this.safeQuestions.add(safeQuestion5);

		SafeQuestion safeQuestion6 = new SafeQuestion();
		safeQuestion6.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_mother_birthday")));
		this.safeQuestions.add(safeQuestion6);

		SafeQuestion safeQuestion7 = new SafeQuestion();
		safeQuestion7.setName(this.getResources().getString(Resource.getResId(context, "R.string.my_grandfather_name")));
		this.safeQuestions.add(safeQuestion7);
	}

	// 打开安全问题选择列表
	final void openQuestionList() {
		Intent intent = new Intent(this, ShowListActivity.class);
		// The ArrayList is passed as a Serializable extra, so every SafeQuestion in it must
		// serialize for the intent to be delivered.
		intent.putExtra("listQuestion", (Serializable) this.safeQuestions);
		intent.putExtra("title", this.getResources().getString(Resource.getResId(context, "R.string.security_question_chosen")));
		this.startActivityForResult(intent, 9995);
	}

	// 获取令牌
	final void fetchToken() {
		if (!this.isNetworkAvailable) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		RequestParams paramsList = new RequestParams();
		paramsList.addParam("reqData", "");

		this.requestSender.request("https://api.wallet.example/getToken.htm", paramsList, new RegisterNextTokenCallback(this), true);
	}

	// 注册请求
	final void submitRegister() {
		this.isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!this.isNetworkAvailable) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		this.showFrameDialog(this, this.getResources().getString(Resource.getResId(context, "R.string.content_committing")));
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestId", this.requestId);
		params.put("token", this.token);
		params.put("accountNo", this.accountNo);
		// Passwords are trimmed before hashing, matching the trimmed values validateInput checked,
		// so leading or trailing spaces never reach the hash.
		params.put("loginPassword", CryptoUtils.md5(this.edtLoginPwd.getText().toString().trim()));
		params.put("password", CryptoUtils.md5(this.edtPayPwd.getText().toString().trim()));
		// The question is sent as its display text from string resources, so the value depends on
		// the language of the app's resources.
		params.put("question", this.selectedQuestion);
		params.put("answer", this.edtSafeAnswer.getText().toString().trim());

		// 参数列表
		RequestParams paramsList = new RequestParams();
		// Unlike the other requests, reqData is added with a signature built from the session's
		// dKey. application.getSession() must not return null here, or the call throws before any
		// request is sent.
		paramsList.addSignedParamWithKey("reqData", params, this.application.getSession().getdKey());

		// 发送请求
		this.requestSender.request("https://api.wallet.example/registerByMobile.htm", paramsList, new RegisterNextResultCallback(this), true);
	}

	// 输入验证
	final boolean validateInput() {
		// Checks stop at the first failure and toast a message built from the field label plus the
		// reason. The order is: login password empty, shorter than 8, or bad format; the same
		// three for the payment password; payment password equal to login password; no question;
		// empty answer; illegal characters in the answer. For example, "abc1234" fails on length,
		// while "abc12345" reaches the format check.
		boolean success = false;

		String loginPwd = this.edtLoginPwd.getText().toString().trim();
		String payPwd = this.edtPayPwd.getText().toString().trim();
		String safeAnswer = this.edtSafeAnswer.getText().toString().trim();

		if (StringUtil.isEmpty(loginPwd)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_input_loginpwd"))
					+ this.getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (loginPwd.length() < 8) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_input_loginpwd"))
					+ this.getResources().getString(Resource.getResId(context, "R.string.registernext_pwd_length_short")));
		} else if (!StringUtil.isValidPassword(loginPwd)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_input_loginpwd"))
					+ this.getResources().getString(Resource.getResId(context, "R.string.registernext_pwd_format_error")));
		} else if (StringUtil.isEmpty(payPwd)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_input_paypwd"))
					+ this.getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (payPwd.length() < 8) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_input_paypwd"))
					+ this.getResources().getString(Resource.getResId(context, "R.string.registernext_pwd_length_short")));
		} else if (!StringUtil.isValidPassword(payPwd)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_input_paypwd"))
					+ this.getResources().getString(Resource.getResId(context, "R.string.registernext_pwd_format_error")));
		} else if (payPwd.equals(loginPwd)) {
			// Reached when the trimmed passwords are equal, e.g. "secret123 " and "secret123".
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_tv_pwd_reamrk")));
		} else if (StringUtil.isEmpty(this.selectedQuestion)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_code_no_safequestion")));
		} else if (StringUtil.isEmpty(safeAnswer)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_code_notnull_safeanswer")));
		} else if (StringUtil.containsIllegalChars(safeAnswer)) {
			// The answer's label has its colons stripped before the illegal-content message is
			// appended.
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.registernext_tv_safeanswer")).replace(":", "") + this.getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
		} else {
			success = true;
		}

		return success;
	}

	private CompoundButton.OnCheckedChangeListener checkedListener = new RegisterNextPasswordToggleListener(this);

	// 按钮事件
	private View.OnClickListener clickListener = new RegisterNextClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request 9995 with RESULT_OK are handled. data must be non-null here,
		// and a missing questionIndex extra falls back to 0, the first question.
		if (requestCode == 9995 && resultCode == RESULT_OK) {
			int currentIndex = data.getIntExtra("questionIndex", 0);
			// get throws IndexOutOfBoundsException for an index outside 0 to 7.
			SafeQuestion safeQuestion = this.safeQuestions.get(currentIndex);

			if (safeQuestion != null) {
				// The previous entry's flag is cleared only when a different entry was picked, so
				// re-picking the same question keeps it marked.
				if (this.selectedIndex != currentIndex) {
					SafeQuestion unSelectText = this.safeQuestions.get(this.selectedIndex);
					if (unSelectText != null) {
						unSelectText.setChoose(false);
					}
				}

				this.selectedQuestion = safeQuestion.getName();
				this.btnSafeQuestion.setText(this.selectedQuestion);
				safeQuestion.setChoose(true);

				this.selectedIndex = currentIndex;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_register_next"));
		this.application.addActivity(this);
		this.requestSender = new HttpRequester(this);

		if (this.getIntent() != null) {
			// Extras are read before initViews, which displays accountNo and keeps requestId for
			// the submit.
			this.accountNo = this.getIntent().getStringExtra("accountNo");
			this.requestId = this.getIntent().getStringExtra("requestId");
		}
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.application.removeActivity(this);
	}

}
