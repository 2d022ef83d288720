/*
 * Asks for a certificate number during login-password recovery, using the PwdInfo passed in the
 * Intent. initViews sets the input hint from the account's certificate type, and validateIdCard
 * checks the entry against that type. submitIdCard posts the entry with the account number and
 * request id, and LoginPwdIdCardRequestCallback handles the reply. updateNextButton enables Next
 * only while the input holds text.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码找回--用户民身份证核验界面
 * 
 */
public class NewLoginPwdIdCardActivity extends BaseActivity {
	
	Context context;
	private TextView titleText;
	private TextView remarkText;
	private EditText idCardEdit;
	private Button nextButton;
	private ImageView backButton;

	/**
	 * Required: onCreate closes the screen when it is absent, and initViews, validateIdCard and
	 * submitIdCard read certType, accountNo or requestId from it.
	 */
	PwdInfo pwdInfo;
	private HttpRequester requester;

	/**
	 * The handler, listener and watcher are each given this activity at construction.
	 */
	Handler handler = new LoginPwdIdCardHandler(this);
	private View.OnClickListener clickListener = new LoginPwdIdCardClickListener(this);
	TextWatcher textWatcher = new IdCardTextWatcher(this);


	private void initViews() {
		backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		remarkText = (TextView) findViewById(Resource.getResId(context, "R.id.tvLoginPwdIdCard_Remark"));
		nextButton = (Button) findViewById(Resource.getResId(context, "R.id.btnLoginPwdIdCard_Next"));
		idCardEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtLoginPwdIdCard_IdCard"));
		nextButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		idCardEdit.addTextChangedListener(textWatcher);
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.searchloginpwd_title")));
		setLayoutParams(nextButton);

		// Six known certificate type names each map to a localized label; any other non-empty type
		// keeps its own name plus a colon. The hint is the input_enter string followed by that
		// label, and no hint is set when certType is empty.
		if(!StringUtil.isEmpty(pwdInfo.getCertType())) {
			final String certTypeStr = pwdInfo.getCertType() + ":";
			String certTypeLabel = certTypeStr;
			if("身份证".equals(pwdInfo.getCertType())){
				certTypeLabel = getResources().getString(Resource.getResId(context, "R.string.searchpaypwd_tv_idcard"));
			}else if("香港身份证".equals(pwdInfo.getCertType())){
				certTypeLabel = getResources().getString(Resource.getResId(context, "R.string.searchpaypwd_tv_HK_idcard"));
			}else if("护照".equals(pwdInfo.getCertType())){
				certTypeLabel = getResources().getString(Resource.getResId(context, "R.string.searchpaypwd_tv_passport"));
			}else if("回乡证".equals(pwdInfo.getCertType())){
				certTypeLabel = getResources().getString(Resource.getResId(context, "R.string.searchpaypwd_tv_return_permit"));
			}else if("军官证".equals(pwdInfo.getCertType())){
				certTypeLabel = getResources().getString(Resource.getResId(context, "R.string.searchpaypwd_tv_military_id"));
			}else if("其他证件".equals(pwdInfo.getCertType())){
				certTypeLabel = getResources().getString(Resource.getResId(context, "R.string.searchpaypwd_tv_other_id"));
			}
			idCardEdit.setHint(getResources().getString(Resource.getResId(context, "R.string.input_enter"))+certTypeLabel);

		}
	}

	/**
	 * Checks connectivity first and only shows a toast when offline. Otherwise it shows the
	 * loading dialog and posts the trimmed number, accountNo and requestId as unsigned reqData.
	 */
	final void submitIdCard() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(this.getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(this, "");
			Map<String, String> params = new HashMap<String, String>();
			params.put("cardId", idCardEdit.getText().toString().trim());
			params.put("accountNo", pwdInfo.getAccountNo());
			params.put("requestId", pwdInfo.getRequestId());
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", params);
			requester.request("https://mobile.wallet.example/verifyIDByFLP.htm", requestParams,new LoginPwdIdCardRequestCallback(this),true);
		}
	}
	
	/**
	 * Empty input always fails. For the passport, home-return permit, military officer and other
	 * types, any text passes. For ID cards and unrecognized types, the text must match
	 * StringUtil's mainland or Hong Kong/Macau format, or a format toast is shown.
	 */
	final boolean validateIdCard() {
		boolean ret = false;
		String idCard = idCardEdit.getText().toString().trim();
		if (StringUtil.isEmpty(idCard)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.loginpwdidcard_code_notnull_idcard")));
		} else {
			String certType = pwdInfo.getCertType();
			boolean otherCert = "护照".equals(certType) || "回乡证".equals(certType) || "军官证".equals(certType) || "其他证件".equals(certType);
			if(otherCert||StringUtil.isMainlandIdCard(idCard)||StringUtil.isHkOrMacauIdCard(idCard)){
				ret = true;
			}else{
				showToast(getResources().getString(Resource.getResId(context, "R.string.idcard_error_idcard")));
			}
		}
		return ret;
	}

	/**
	 * Reads the untrimmed text, so spaces alone enable the button; validateIdCard trims and
	 * rejects that input.
	 */
	public void updateNextButton() {
		if (StringUtil.isEmpty(idCardEdit.getText().toString())) {
			nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			nextButton.setEnabled(false);
		} else {
			nextButton.setBackgroundResource(getById("R.drawable.background_red"));
			nextButton.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_loginpwd_idcard_new"));
		application.addActivity(this);
		requester = new HttpRequester(this);
		if (getIntent() != null) {
			// 得到上一页面传过来的值
			pwdInfo =  (PwdInfo) getIntent().getSerializableExtra("pwdInfo");
		}
		
		// Returns before initViews, which dereferences pwdInfo.
		if(pwdInfo==null){
			showToast(getResources().getString(Resource.getResId(context, "R.string.message_error")));
			finish();
			return;
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateNextButton();
	}
}
