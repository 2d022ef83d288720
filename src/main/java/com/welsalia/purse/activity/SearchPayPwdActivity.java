/*
 * Verifies the user's identity document before recovering the payment password. initViews labels
 * the number field with the user's certificate type, and a watcher keeps the confirm button
 * enabled only while the field holds text. On confirm, checkInput applies format rules that depend
 * on the certificate type, and submitIdCard posts the trimmed number to SearchPayPwdCallback. User
 * data comes from the application's UserInfo, which may be null.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回支付密码页面
 */
public class SearchPayPwdActivity extends BaseActivity {
	Context context;
	private TextView titleView, certTypeView;
	private EditText idCardEdit;
	private ImageView backButton;
	private Button sureButton;

	private HttpRequester httpClient;

	/**
	 * Package-private, so helper classes created with this activity can read it.
	 */
	int maxIdCardLength = 6;

	Handler handler = new SearchPayPwdHandler(this);
	TextWatcher textWatcher = new SearchPayPwdTextWatcher(this);

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		certTypeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvSearchPayPwd_certType"));
		idCardEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtSearchPayPwd_IdCard"));
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.searchpaypwd_title")));
		// 认证用户证件类型
		UserInfo user = application.getUserInfo();
		// A known certificate type is replaced by its localized label. Any other non-empty type is
		// shown as the raw value followed by a colon, so "X" shows as "X:".
		if (user != null
				&& !StringUtil.isEmpty(user
						.getCertType())) {
			String certType = new StringBuilder(user
					.getCertType()).append(":").toString();
			if ("身份证".equals(user
					.getCertType())) {
				certType = getResources().getString(
						Resource.getResId(context,
								"R.string.searchpaypwd_tv_idcard"));
			} else if ("香港身份证".equals(user
					.getCertType())) {
				certType = getResources()
						.getString(
								Resource.getResId(context,
										"R.string.searchpaypwd_tv_HK_idcard"));
			} else if ("护照".equals(user
					.getCertType())) {
				certType = getResources()
						.getString(
								Resource.getResId(context,
										"R.string.searchpaypwd_tv_passport"));
			} else if ("回乡证".equals(user
					.getCertType())) {
				certType = getResources()
						.getString(
								Resource.getResId(
										context,
										"R.string.searchpaypwd_tv_return_permit"));
			} else if ("军官证".equals(user
					.getCertType())) {
				certType = getResources()
						.getString(
								Resource.getResId(
										context,
										"R.string.searchpaypwd_tv_military_id"));
			} else if ("其他证件".equals(user
					.getCertType())) {
				certType = getResources()
						.getString(
								Resource.getResId(context,
										"R.string.searchpaypwd_tv_other_id"));
			}
			// The label is set only when the user has a certificate type; otherwise the layout's
			// own text stays.
			certTypeView.setText(certType);
		}
		sureButton = (Button) findViewById(getById("R.id.sure"));
		sureButton.setOnClickListener(clickListener);
		setLayoutParams(sureButton);
		// Called once during setup, so the button starts disabled while the field is empty.
		updateSureButton();
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(new SearchPayPwdCloseListener(this));
		idCardEdit.addTextChangedListener(textWatcher);
	}

	private View.OnClickListener clickListener = new SearchPayPwdClickListener(this);
	/**
	 * 提交身份证
	 */
	final void submitIdCard() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(this, "");
			Map<String, Object> reqData = new HashMap<String, Object>();
			// The number is trimmed before sending and no other field is added to the request.
			reqData.put("cardId", idCardEdit.getText().toString().trim());
			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			httpClient.request("https://app.wallet.example/verifyIDByFPP.htm", params,
					new SearchPayPwdCallback(this), true);
		}
	}

	final boolean checkInput() {
		boolean success = false;
		String idCard = idCardEdit.getText().toString().trim();
		UserInfo user = application.getUserInfo();
		// A missing user gives a null type, so otherCert is false and the format rules still
		// apply.
		String certType = user == null ? null : user.getCertType();
		// These four document types skip the number format checks; only emptiness is checked for
		// them.
		boolean otherCert = "护照".equals(certType) || "回乡证".equals(certType) || "军官证".equals(certType) || "其他证件".equals(certType);
		if (StringUtil.isEmpty(idCard)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.loginpwdidcard_code_notnull_idcard")));
		} else if (!otherCert && !StringUtil.isIdCard(idCard) && !StringUtil.isCertNumber(idCard)) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.idcard_error_idcard")));
		} else {
			success = true;
		}
		return success;
	}

	public void updateSureButton() {
		// Reads the untrimmed text, so spaces alone enable the button and checkInput rejects them
		// after trimming.
		if (!StringUtil.isEmpty(idCardEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_searchpaypwd"));
		application.addActivity(this);
		httpClient = new HttpRequester(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

}
