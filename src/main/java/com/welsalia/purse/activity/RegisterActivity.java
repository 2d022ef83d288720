/*
 * First registration screen: it takes a phone number and an image captcha code, checks them
 * locally, then posts them for a server-side registration check. onCreate sets context, the layout
 * and the requester before initViews, which finds the views by name and attaches listener objects
 * built with this activity. Every onResume clears the code and starts a background captcha load,
 * and onDestroy recycles the last captcha bitmap. The listeners, the loader and the callbacks are
 * separate classes, and the package-private fields and final methods are the parts of this
 * activity they can reach.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
	// 标题
	private TextView tvTitle;

	Context context;

	ClearEditText edtPhone;
	EditText edtVerifyCode;
	Button btnNext;

	private CheckBox cbAgree;
	private TextView tvAgreement;

	ImageView ivRefresh;

	/**
	 * Recycled and set to null in onDestroy; no method in this class assigns it, so a null value
	 * simply skips the recycle.
	 */
	Bitmap captchaBitmap;
	boolean agreeEnabled = true;

	// 数据请求
	private HttpRequester requestSender;

	// 消息处理
	Handler handler = new RegisterActivityHandler(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Every id and string is resolved by name through Resource.getResId with context. If a
		// name is missing from the layout, the field stays null and the listener setup below
		// throws.
		this.tvTitle = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		this.btnNext = (Button) findViewById(Resource.getResId(context, "R.id.btnRegister_Next"));
		this.edtPhone = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtRegister_Phone"));
		this.cbAgree = (CheckBox) findViewById(Resource.getResId(context, "R.id.cbRegister_Agree"));
		this.tvAgreement = (TextView) findViewById(Resource.getResId(context, "R.id.tvRegister_agreement"));

		edtVerifyCode = (EditText) findViewById(Resource.getResId(context, "R.id.edtSearchLoginPwd_VerifyCode"));
		this.ivRefresh = (ImageView) findViewById(Resource.getResId(context, "R.id.ivSearchLoginPwd_RefreshMsg"));

		this.ivRefresh.setOnClickListener(clickListener);
		this.btnNext.setOnClickListener(clickListener);
		this.tvAgreement.setOnClickListener(clickListener);
		this.tvTitle.setText(getResources().getString(Resource.getResId(context, "R.string.register_title")));

		this.tvAgreement.setText(Html.fromHtml("<u>" + getResources().getString(Resource.getResId(context, "R.string.register_tv_agreement")) + "</u>"));
		this.cbAgree.setOnCheckedChangeListener(checkedListener);

		edtPhone.formatEnabled = true;
		edtPhone.splitFirstGroup = true;

		edtPhone.addTextChangedListener(textWatcher);
		edtVerifyCode.addTextChangedListener(textWatcher);
	}

	// 在新线程中加载验证码图片
	final void requestCaptcha(String captcha_url) {
		if (!StringUtil.isEmpty(captcha_url)) {
			// The lock covers only creating and starting the thread; the image load runs outside
			// it, and every call starts a new thread.
			synchronized (this) {
				Thread thread = new Thread(new RegisterActivityImageLoader(this, captcha_url));
				thread.start();
			}
		}
	}

	// 校验手机号与验证码
	final void submitPhone() {
		// Connectivity is re-read into the inherited flag. When offline, the method shows a toast
		// and returns before the dialog opens, so no dialog is left showing.
		this.isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!this.isNetworkAvailable) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		this.showFrameDialog(this, "");

		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		// Spaces are removed after trimming, e.g. "138 1234 5678" is sent as "13812345678".
		params.put("accountNo", edtPhone.getText().toString().trim().replace(" ", ""));
		params.put("verifyCode", edtVerifyCode.getText().toString().trim());

		// Only "en" or "zh" pass through; any other stored value, including null, is sent as "zh".
		String language = PreferenceUtils.getString2(context, "language");
		if(!"en".equals(language) && !"zh".equals(language))
		{
			language = "zh";
		}
		params.put("languageCode", language);

		// 参数列表
		RequestParams paramsList = new RequestParams();
		paramsList.addParam("reqData", params);

		// 发送请求
		this.requestSender.request("https://api.wallet.example/mobileRegisterCheck.htm", paramsList, new RegisterActivityCallback(this), true);
	}

	/**
	 * 输入验证
	 */
	final boolean validateInput() {
		// Checks run in a fixed order: empty phone, empty code, then phone format. Only the first
		// failure is toasted, and the result is true only when all three pass.
		boolean success = false;
		String phone = edtPhone.getText().toString().trim().replace(" ", "");

		if (StringUtil.isEmpty(phone)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.register_code_notnull_phone")));
		} else if (StringUtil.isEmpty(edtVerifyCode.getText().toString().trim())) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.searchloginpwd_code_notnull_code")));
		} else if (!StringUtil.isPhoneNumber(phone)) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.register_code_error_phone")));
		} else {
			success = true;
		}

		return success;
	}

	private TextWatcher textWatcher = new RegisterActivityTextWatcher(this);

	private CompoundButton.OnCheckedChangeListener checkedListener = new RegisterActivityCheckListener(this);

	// 按钮事件
	private View.OnClickListener clickListener = new RegisterActivityClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set first because the Resource.getResId calls below and in initViews all
		// use it.
		this.context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_register"));
		this.application.addActivity(this);
		this.requestSender = new HttpRequester(this);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.captchaBitmap != null) {
			this.captchaBitmap.recycle();
			this.captchaBitmap = null;
		}
		this.application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each return to the foreground clears the typed code and the old image, then requests a
		// new captcha, so a code typed against an earlier image is not kept.
		if (this.edtVerifyCode != null) {
			this.edtVerifyCode.setText("");
			this.ivRefresh.setImageDrawable(null);
			this.requestCaptcha("https://api.wallet.example/getCheckNumber.htm");
		}
	}

}
