/*
 * Asks the user, during login password recovery, to enter an ID card number and sends it to the
 * server. onCreate reads a PwdInfo from the launching intent and closes the screen if none
 * arrived. initViews then sets the title and shows the document type taken from that PwdInfo.
 * checkCardId validates the entered number, and submitCardId posts it with the account number and
 * request id from PwdInfo. The response goes to LoginPwdIdCardResponseCallback, and the handler
 * field is a LoginPwdIdCardHandler; both are given this activity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdIdCardActivity extends BaseActivity {
	private HttpRequester requestHelper;
	private TextView titleView;
	private TextView certTypeView;
	private EditText cardIdEdit;
	private Button nextButton;
	
	/**
	 * Set once in onCreate from the intent. initViews and submitCardId both dereference it, so it
	 * must be non-null before either of them runs.
	 */
	PwdInfo pwdInfo;
	Context context;
	/*
	 * Listener
	 */
	Handler handler = new LoginPwdIdCardHandler(this);
	
	/**
	 * Created during field initialization, before onCreate, so initViews can attach it at once; it
	 * is handed this activity as its host.
	 */
	private View.OnClickListener clickListener = new LoginPwdIdCardClickListener(this);

	/**
	 * 初始化界面控件
	 * */
	private void initViews() {
		
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		certTypeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvLoginPwdIdCard_certType"));
		nextButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnLoginPwdIdCard_Next"));
		cardIdEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtLoginPwdIdCard_IdCard"));
		nextButton.setOnClickListener(clickListener);
		titleView.setText(getResources().getString(Resource.getResId(context,
				"R.string.searchloginpwd_title")));
		
		// The label is only written when a document type is present; otherwise the view keeps the
		// text from the layout.
		if (!StringUtil.isEmpty(pwdInfo.getCertType())) {
			// The default label is the raw type followed by a colon, so a type X gives X:. A
			// matching branch below replaces it with a localized name.
			String certTypeName = new StringBuilder(String.valueOf(pwdInfo.getCertType())).append(":").toString();
			if ("".equals(pwdInfo.getCertType())) {
				certTypeName = getResources().getString(Resource.getResId(context,
						"R.string.searchpaypwd_tv_idcard"));
			} else if ("".equals(pwdInfo.getCertType())) {
				certTypeName = getResources().getString(Resource.getResId(context,
						"R.string.searchpaypwd_tv_HK_idcard"));
			} else if ("".equals(pwdInfo.getCertType())) {
				certTypeName = getResources().getString(Resource.getResId(context,
						"R.string.searchpaypwd_tv_passport"));
			} else if ("".equals(pwdInfo.getCertType())) {
				certTypeName = getResources().getString(Resource.getResId(context,
						"R.string.searchpaypwd_tv_return_permit"));
			} else if ("".equals(pwdInfo.getCertType())) {
				certTypeName = getResources().getString(Resource.getResId(context,
						"R.string.searchpaypwd_tv_military_id"));
			} else if ("".equals(pwdInfo.getCertType())) {
				certTypeName = getResources().getString(Resource.getResId(context,
						"R.string.searchpaypwd_tv_other_id"));
			}
			certTypeView.setText(certTypeName);
		}
	}
	
	final void submitCardId() {
		// Network state is checked again on every submit and stored in the inherited flag. With no
		// network only a toast is shown and nothing is sent.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.net_no")));
		} else {
			showFrameDialog(this, "");
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// Trimmed the same way as in checkCardId, so the value sent is the value that was
			// validated.
			paramsMap.put("cardId", cardIdEdit.getText().toString().trim());
			paramsMap.put("accountNo", pwdInfo.getAccountNo());
			paramsMap.put("requestId", pwdInfo.getRequestId());
			RequestParams params = new RequestParams();
			// All three fields travel nested under the single reqData parameter.
			params.addParam("reqData", paramsMap);
			requestHelper.request("", params,
					new LoginPwdIdCardResponseCallback(this), true);
		}
	}
	
	/**
	 * Returns true only for a non-empty trimmed value that is accepted either as an ID card number
	 * or as another certificate number. Each failing case shows its own toast: empty input gets
	 * the not-null message and anything else gets the format error.
	 */
	final boolean checkCardId() {
		boolean bRtn = false;
		String cardId = cardIdEdit.getText().toString().trim();
		if (StringUtil.isEmpty(cardId)) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.loginpwdidcard_code_notnull_idcard")));
		} else if (StringUtil.isIdCardNumber(cardId)||StringUtil.isCertNumber(cardId)) {
			bRtn = true;
		} else {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.idcard_error_idcard")));
		}
		return bRtn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before setContentView and initViews, because every resource lookup
		// goes through Resource.getResId with it.
		context = this;
		setContentView(Resource.getResId(context ,"R.layout.activity_loginpwd_idcard"));

		// Registered in the application's activity list so its exit helpers can finish this
		// screen; onDestroy removes it again.
		application.addActivity(this);
		requestHelper = new HttpRequester(this);
		if (getIntent() != null) {
			pwdInfo = (PwdInfo) getIntent().getSerializableExtra("");
		}
		// Without PwdInfo the screen cannot work, so it shows an error toast, finishes and returns
		// before initViews touches any view.
		if (pwdInfo == null) {
			showToast(getResources().getString(Resource.getResId(context,
					"R.string.message_error")));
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

}
