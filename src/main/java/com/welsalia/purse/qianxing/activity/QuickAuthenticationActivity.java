/*
 * Collects a captcha code, bank card number, bank, real name and ID number for quick
 * authentication and submits them once the agreement is checked. Text watchers and the bank picker
 * result call updateSubmitButton, which recolors the next button from isFormComplete and keeps
 * canSubmit. On submit, member accounts first get an ID number check, then requesting is set and a
 * request token is fetched for QuickAuthSubmitCallback. The bank list URL depends on
 * AuthenticateActivity.authType, and checkMemberAccount locks the name and ID fields for
 * non-member accounts.
 */
package com.welsalia.purse.qianxing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.qianxing.activity.bankcard.CreaditSelectBank;
import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.validation.IdentityValidator;
import com.welsalia.purse.tools.CommonHelper;

public class QuickAuthenticationActivity extends BaseActivity implements
		TextWatcher {

	private Button nextStepButton;

	EditText validateCodeEdit;
	ClearEditText bankCardNumEdit;
	private RelativeLayout selectBankLayout;
	TextView bankTypeText;
	ClearEditText realNameEdit;
	EditText idNumEdit;

	private TextView authModeText;

	private CheckBox agreeCheckBox;
	private ImageView validateCodeImage;

	private TextView agreementText;

	/**
	 * Refreshed only by updateSubmitButton; onClick reads it to decide whether to submit.
	 */
	private boolean canSubmit = false;
	String bankCode;
	/**
	 * While true, isFormComplete returns false, so the button turns grey and another tap does not
	 * submit again.
	 */
	boolean requesting = false;

	private boolean isMemberAccount = true;
	private String bankListUrl = null;

	String lastRequestUrl = null;

	/**
	 * Loads a new captcha image into the view; called from onStart and when the image is tapped.
	 */
	final void requestValidateCode() {
		ApiClient.loadImage("/getCheckNumber.htm", validateCodeImage);
	}

	private void requestApproveInfo() {
		ApiClient.requestLegacy("/getApproveInfo.htm", null,
				new QuickAuthInfoTask(this, this), true, true, null);
	}

	private void checkMemberAccount() {
		UserInfo uInfo = application.getUserInfo();
		// A member account needs member type "0" and an account id of exactly 15 characters; for
		// example, type "0" with a 14-character id counts as a non-member.
		if ("0".equals(uInfo.getMemberType())
				&& uInfo.getAccountId() != null
				&& uInfo.getAccountId().length() == 15) {
			isMemberAccount = true;
		} else {
			isMemberAccount = false;
		}

		if (!isMemberAccount) {
			// Non-member accounts cannot edit the name and ID fields, and the name field's clear
			// control is turned off.
			realNameEdit.setEnabled(false);
			realNameEdit.setSureDelete(false);
			idNumEdit.setEnabled(false);

		}
	}

	private void submitAuthentication() {

		// requesting is set before the button update so the form reads as incomplete while the
		// token request runs.
		requesting = true;
		updateSubmitButton();
		CommonHelper.getInstance().getTokenForRequest(this,
				new QuickAuthSubmitCallback(this));
	}

	final void updateSubmitButton() {
		// Only the background drawable changes; the button stays clickable, and onClick checks
		// canSubmit.
		canSubmit = isFormComplete();

		if (canSubmit) {
			nextStepButton.setBackgroundResource(getResource("R.drawable.button_blue"));
		} else {
			nextStepButton.setBackgroundResource(getResource("R.drawable.button_gray2"));
		}
	}

	private boolean isFormComplete() {
		// Every text field must be non-empty, the agreement checked and no request running.
		return !TextUtils2.isEmpty(validateCodeEdit.getText().toString())
				&& !TextUtils2.isEmpty(bankCardNumEdit.getText().toString())
				&& !TextUtils2.isEmpty(bankTypeText.getText().toString())
				&& !TextUtils2.isEmpty(realNameEdit.getText().toString())
				&& !TextUtils2.isEmpty(idNumEdit.getText().toString())
				&& agreeCheckBox.isChecked()
				&& requesting == false;
	}

	protected void initViews() {
		validateCodeImage = (ImageView) findView("validateCode");

		authModeText = (TextView) findView("authenticModeTextView");
		idNumEdit = (EditText) findView("idNumEditText");
		realNameEdit = (ClearEditText) findView("relNameEditText");
		bankTypeText = (TextView) findView("bankTypeTextView");
		selectBankLayout = (RelativeLayout) findView("selectBankTypeImageView");
		bankCardNumEdit = (ClearEditText) findView("bankCardNumberEditText");
		validateCodeEdit = (EditText) findView("validateCodeEditText");

		nextStepButton = (Button) findView("buttonNextStep");
		agreeCheckBox = (CheckBox) findView("checkBoxAgree");
		agreementText = (TextView) findView("agreementTextView");

		selectBankLayout.setOnClickListener(this);
		validateCodeImage.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fires for the four edit fields; the bank name is not watched and is rechecked in
		// onActivityResult instead.
		updateSubmitButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 2001) {

			// Only result code 2001 from the bank picker sets the bank name and code; other
			// results keep the old values, but the button state is still recomputed.
			if (2001 == resultCode) {
				bankTypeText.setText(data.getStringExtra("Bank"));
				bankCode = data.getStringExtra("BankCode");

			}
		}
		updateSubmitButton();

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == validateCodeImage) {
			requestValidateCode();
		} else if (view == agreementText) {
			Intent intent = new Intent(this, AgreementActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("url", "/getApproveProtocol.htm");
			startActivity(intent);
		} else if (selectBankLayout == view) {
			Intent intent = new Intent(this, CreaditSelectBank.class);
			// authType 1 and 2 choose the bank list endpoint; any other value keeps the previous
			// URL, null the first time.
			if (AuthenticateActivity.authType == 1) {
				bankListUrl = "/getApproveBankList.htm";
			}
			if (AuthenticateActivity.authType == 2) {
				bankListUrl = "/getAccountBankList.htm";
			}
			intent.putExtra("url", bankListUrl);
			startActivityForResult(intent, 2001);
		} else if (agreeCheckBox == view) {
			updateSubmitButton();
		} else if (nextStepButton == view) {
			// The ID number format is checked only for member accounts, whose ID field is
			// editable.
			if (isMemberAccount) {
				IdentityValidator iv = new IdentityValidator();
				if (!iv.isValid(idNumEdit.getText().toString())) {
					showToast("身份证格式错误");
					return;
				}
			}
			if (canSubmit)
				submitAuthentication();
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quickauthentication);

		initViews();

		validateCodeEdit.addTextChangedListener(this);
		bankCardNumEdit.addTextChangedListener(this);
		idNumEdit.addTextChangedListener(this);
		realNameEdit.addTextChangedListener(this);

		if (AuthenticateActivity.authType == 2) {
			authModeText.setText("");

		}

		// Turns on the card field's own number formatting.
		bankCardNumEdit.formatEnabled = true;
		View v = findView("view1");
		v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Needs the views from initViews, and runs before the approve-info request.
		checkMemberAccount();
		requestApproveInfo();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, so returning to the screen always shows a
		// fresh captcha.
		requestValidateCode();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
