/*
 * Starts recovery of a lost login password by checking that an account exists. Each time the page
 * resumes, a captcha image is fetched on a background thread. The user types the account number
 * and the captcha text, checkInput validates them, and checkUserExist posts them with a language
 * code to SearchLoginPwdCallback. The captcha bitmap lives in a package-private field, so helper
 * classes built with this activity can set it, and onDestroy recycles it.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回登录密码页面
 */
public class SearchLoginPwdActivity extends BaseActivity {
	Context context;
	private TextView titleView;
	EditText accountNoEdit;
	private EditText verifyCodeEdit;
	ImageView verifyCodeImage;
	private Button nextButton;
	private HttpRequester httpClient;
	Bitmap verifyCodeBitmap;

	Handler handler = new SearchLoginPwdHandler(this);


	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		accountNoEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtSearchLoginPwd_No"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(context,
				"R.id.edtSearchLoginPwd_VerifyCode"));
		nextButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnSearchLoginPwd_Next"));
		verifyCodeImage = (ImageView) findViewById(Resource.getResId(context,
				"R.id.ivSearchLoginPwd_RefreshMsg"));
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.searchloginpwd_title")));
		nextButton.setOnClickListener(clickListener);
		// The captcha image shares the next button's click listener, so one listener has to tell
		// the two views apart.
		verifyCodeImage.setOnClickListener(clickListener);
	}

	
	private View.OnClickListener clickListener = new SearchLoginPwdClickListener(this);

	/**
	 * 载入验证码
	 */
	final void loadVerifyCode(final String verifyCodeUrl) {
		// A null or empty URL starts no load.
		if (!StringUtil.isEmpty(verifyCodeUrl)) {
			// The lock is held only while the thread is started, not while the image downloads.
			synchronized (this) {
				new Thread(new CaptchaLoadTask(this,verifyCodeUrl)).start();
			}
		}
	}

	/**
	 * 检查用户名是否存在
	 */
	final void checkUserExist() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else {
			// The progress dialog is shown with no message text.
			showFrameDialog(this, "");
			Map<String, Object> reqData = new HashMap<String, Object>();
			reqData.put("accountNo", accountNoEdit.getText().toString().trim());
			reqData.put("verifyCode", verifyCodeEdit.getText().toString()
					.trim());
			String key = "language";
			// Any stored value other than "en" or "zh", including none at all, is sent as "zh".
			// For example, "fr" becomes "zh".
			String language = PreferenceUtils.getString2(context, key);
			if (!"en".equals(language) && !"zh".equals(language)) {
				language = "zh";
			}
			reqData.put("languageCode", language);
			RequestParams params = new RequestParams();
			params.addParam("reqData", reqData);
			httpClient.request("https://app.wallet.example/checkUserExist.htm", params,
					new SearchLoginPwdCallback(this), true);
		}
	}

	final boolean checkInput() {
		boolean success = false;
		String accountNo = accountNoEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		// Checks stop at the first failure: empty account, illegal characters in the account, then
		// an empty captcha code.
		if (StringUtil.isEmpty(accountNo)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.searchloginpwd_code_notnull_no")));
		} else if (StringUtil.containsIllegalChars(accountNo)) {
			// The toast joins two separate string resources into one message.
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.getcash_input_remark_des"))
					+ getResources().getString(
							Resource.getResId(context,
									"R.string.input_content_lawless")));
		} else if (StringUtil.isEmpty(verifyCode)) {
			showToast(getResources().getString(
					Resource.getResId(context,
							"R.string.searchloginpwd_code_notnull_code")));
		} else {
			success = true;
		}
		return success;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_searchloginpwd"));
		application.addActivity(this);
		httpClient = new HttpRequester(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// recycle frees the bitmap's pixel memory at once, and clearing the field stops later code
		// from drawing a recycled bitmap.
		if (verifyCodeBitmap != null) {
			verifyCodeBitmap.recycle();
			verifyCodeBitmap = null;
		}
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a captcha loads on first display as well as
		// on every return. The typed code is cleared along with the old image so it never pairs
		// with the new one.
		if (verifyCodeEdit != null) {
			verifyCodeEdit.setText("");
			verifyCodeImage.setImageDrawable(null);
			loadVerifyCode("https://app.wallet.example/getCheckNumber.htm");
		}
	}

	
}
