/*
 * Collects the details for binding a withholding bank card: bank, card number, reserved phone
 * number, payment password through a bound on-screen SafeKeyboard, a captcha and, for banks other
 * than ICBC, province and city. Bank, province and city come back from picker screens through
 * onActivityResult, with matching request and result codes 2001, 2002 and 2003. Every text change
 * or picker result re-runs validateInputs. The next button submits only when validation passes,
 * fetching a token whose callback SaveWithholdingRequest sends the data. A separate token is
 * fetched on create for BankCardResultSetter.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class BankCardInformationActivity extends BaseActivity implements
		TextWatcher {

	private TextView bankTypeTextView;
	private ImageView validateCodeImage;
	private Button nextButton;

	ClearEditText bankCardNumberEditText;
	ClearEditText phoneNumberEditText;
	SafeEditText passwordEditText;
	EditText validateCodeEditText;

	private View bankTypeSelector;
	private SafeKeyboard keyboard;
	private LinearLayout provinceLayout;
	private LinearLayout cityLayout;
	private TextView provinceTextView;
	private TextView cityTextView;
	private TextView forgotPasswordTextView;
	/**
	 * These hold the codes returned by the pickers; bankCode also decides whether province and
	 * city are required.
	 */
	String result;
	String bankCode;
	String provinceCode;
	String cityCode;

	private boolean nextEnabled = false;
	/**
	 * Set by submit; while it is true validateInputs fails, so the button cannot fire twice.
	 */
	boolean submitting = false;

	@Override
	protected void findViews() {
		super.findViews();
		forgotPasswordTextView = (TextView) findView("findPassword");
		cityTextView = (TextView) findView("cityTextView");
		cityLayout = (LinearLayout) findView("cityLinearLayout");
		provinceTextView = (TextView) findView("proviceTextView");
		provinceLayout = (LinearLayout) findView("proviceLinearLayout");
		keyboard = (SafeKeyboard) findView("safeKeyboard");
		validateCodeImage = (ImageView) findView("validateCode");
		validateCodeEditText = (EditText) findView("validateCodeEditText");
		passwordEditText = (SafeEditText) findView("passwordEditText");
		bankTypeSelector = findView("selectBankTypeImageView");
		bankTypeTextView = (TextView) findView("bankTypeTextView");
		phoneNumberEditText = (ClearEditText) findView("phoneNumberEditText");
		nextButton = (Button) findView("buttonNextStep");
		bankCardNumberEditText = (ClearEditText) findView("bankCardNumberEditText");
	}

	/**
	 * Reloads the captcha image into its view. It is called on create, on every resume and
	 * whenever the image is tapped.
	 */
	final void requestCaptcha() {
		ApiClient.loadImage("/getCheckNumber.htm", validateCodeImage);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Both codes must match. Any other combination leaves the fields untouched and only
		// revalidates below.
		if (resultCode == 2002 && requestCode == 2002) {// 省
			provinceTextView.setText(intent.getStringExtra("proviceName"));
			provinceCode = intent.getStringExtra("proviceCode");
			// A new province empties the city, which forces a fresh city pick before the form
			// validates again.
			cityTextView.setText("");
		} else if (resultCode == 2001 && requestCode == 2001) {// 银行名称
			bankCode = intent.getStringExtra("BankCode");
			// ICBC hides the province and city rows and validateInputs then skips them; every
			// other bank shows and requires them.
			if(!"ICBC".equals(bankCode)){
				provinceLayout.setVisibility(View.VISIBLE);
				cityLayout.setVisibility(View.VISIBLE);
			}else{
				provinceLayout.setVisibility(View.GONE);
				cityLayout.setVisibility(View.GONE);
			}
				
			bankTypeTextView.setText(intent.getStringExtra("Bank"));
		} else if (resultCode == 2003 && requestCode == 2003) {// 市
			cityTextView.setText(intent.getStringExtra("cityName"));
			cityCode = intent.getStringExtra("cityCode");
		}

		updateNextButton();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (bankTypeSelector == v) {
			startActivityForResult(new Intent(this, CreaditSelectBank.class),
					2001);
		} else if (nextButton == v) {
			if (nextEnabled) {
				submit();
			}
		} else if (v == validateCodeImage) {
			requestCaptcha();
		} else if (v == provinceLayout) {
			Intent intent = new Intent(this, ProviceSelectActivity.class);
			intent.putExtra("title", "选择省份");
			startActivityForResult(intent, 2002);
		} else if (v == cityLayout) {
			// The city picker needs the province code, so it opens only after a province name is
			// shown.
			if (!TextUtils2.isEmpty(provinceTextView.getText().toString())) {
				Intent intent = new Intent(this, CitySelectActivity.class);
				intent.putExtra("title", "选择城市");
				intent.putExtra("proviceCode", provinceCode);
				startActivityForResult(intent, 2003);
			} else {
				showToast("请先选择省份");

			}
		} else if (v == forgotPasswordTextView) {
			// 根据当前账户里是否有 实名认证，判断跳转到 忘记密码 还是快速重置界面
			if ("0".equals(application.getUserInfo().getCertIsFlag())) {// 没有实名认证，为快速重置
				startActivity(new Intent(this, ResetPayPwdActivity.class));
			} else {
				startActivity(new Intent(this, SearchPayPwdActivity.class));
			}

		}
	}

	private void submit() {
		submitting = true;
		updateNextButton();
		CommonHelper.getInstance().getTokenForRequest(this,
				new SaveWithholdingRequest(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		validateCodeEditText.addTextChangedListener(this);
		bankCardNumberEditText.addTextChangedListener(this);
		phoneNumberEditText.addTextChangedListener(this);
		passwordEditText.addTextChangedListener(this);
		validateCodeEditText.addTextChangedListener(this);
		// The password field and the keyboard are bound to each other, and the keyboard also gets
		// the content layout.
		passwordEditText.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(passwordEditText);
		keyboard.setBindedContentLayout((LinearLayout) findView("contentLayout"));
		requestCaptcha();
		phoneNumberEditText.formatEnabled = true;
		phoneNumberEditText.splitFirstGroup = true;
		bankCardNumberEditText.formatEnabled = true;
		// This token request is separate from the one submit makes; its result goes to
		// BankCardResultSetter.
		CommonHelper.getInstance().getTokenForRequest(this, new BankCardResultSetter(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
		// Hides a keyboard that is still showing when the screen is destroyed.
		if (keyboard != null && keyboard.isShown()) {
			keyboard.hide();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Defers hiding the system keyboard for the password field, whose input comes from
		// SafeKeyboard.
		if (passwordEditText.isFocusable()) {
			AppUtils.hideKeyboardLater(passwordEditText, this);
		}
		// Loads a fresh captcha on each resume, for example after returning from a picker screen.
		requestCaptcha();
	}

	final void updateNextButton() {
		nextEnabled = validateInputs();
		if (nextEnabled) {
			nextButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_blue2"));
		} else {
			nextButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_gray2"));
		}
	}

	private boolean validateInputs() {
		boolean enable = !(TextUtils2.isEmpty(bankTypeTextView.getText()
				.toString())
				|| TextUtils2.isEmpty(bankCardNumberEditText.getText()
						.toString())
				|| TextUtils2.isEmpty(passwordEditText.getText().toString())
				|| TextUtils2.isEmpty(validateCodeEditText.getText().toString()) || TextUtils2
					.isEmpty(phoneNumberEditText.getText().toString())) && !submitting;
		// Province and city are checked only while their rows are visible, that is, when the
		// chosen bank is not ICBC. Submitting already made enable false, so this step never
		// re-enables the button during a submission.
		if (enable && provinceLayout.getVisibility() != View.GONE) {
			enable = !(TextUtils2.isEmpty(cityTextView.getText().toString()) || TextUtils2
					.isEmpty(provinceTextView.getText().toString()));
		}
		return enable;
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
