/*
 * Collects the details for a transfer to an overseas bank account: bank name and address, SWIFT
 * code, payee name, card number, payee address and phone. initViews binds these fields, sizes the
 * submit button, and attaches one click listener and one text watcher, both created around this
 * activity. updateSubmitButton keeps submit disabled until the four watched fields have text.
 * validateInput runs the full checks in a fixed order and reports only the first failure, as a
 * toast.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

/**
 * 转账到海外银行卡信息填写界面
 * 
 */
public class NewTransferForeignActivity extends BaseActivity {
	private TextView titleText;// 标题
	/**
	 * Fields without private are package-visible, so other classes in this package can read them.
	 */
	ClearEditText bankNameEdit;// 收款行名称
	ClearEditText bankAddressEdit;// 收款行地址
	ClearEditText swiftCodeEdit;// SWIFT代码
	ClearEditText toNameEdit;// 收款人姓名
	ClearEditText toBankNoEdit;// 收款人卡号
	ClearEditText toAddressEdit;// 收款人地址
	ClearEditText receiverPhoneEdit;// 收款人手机号
	private Button submitButton;
	private ImageView backIcon;
	/**
	 * Set to this activity in onCreate before initViews, because every resource lookup below
	 * passes it.
	 */
	Context context;

	/**
	 * Both listeners are created along with the instance, before onCreate has bound any view, and
	 * each is given this activity.
	 */
	TextWatcher inputWatcher = new ForeignInputWatcher(this);
	private View.OnClickListener clickListener = new ForeignTransferClickListener(this);

	private void initViews() {
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));// 标题
		bankNameEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_bankName"));
		bankAddressEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_bankAddress"));
		swiftCodeEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_swifiCode"));
		toNameEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_toName"));
		toBankNoEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_toBankNo"));
		toAddressEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_toAddress"));
		receiverPhoneEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeign_receiverphone"));
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.transferforeign_title")));
		// Turns on ClearEditText's formatEnabled flag for the card-number field only;
		// validateInput strips spaces from that field before it checks the length.
		toBankNoEdit.formatEnabled = true;
		// 提交按钮
		submitButton = (Button) findViewById(getById("R.id.sure"));
		backIcon = (ImageView) findViewById(getById("R.id.ibBack"));

		// Submit is half the display width and 50dp tall, so it is 540 px wide on a 1080 px
		// display. The top margin is 25dp converted to pixels, but the bottom margin of 30 is
		// passed as raw pixels.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2,
				CommonHelper.dpToPx(context, 50.0F));
		parms.gravity = Gravity.CENTER_HORIZONTAL;
		parms.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		submitButton.setLayoutParams(parms);
		// 绑定事件
		backIcon.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		// Only these four required fields are watched. Bank address, payee address and phone are
		// optional and never change the button state.
		bankNameEdit.addTextChangedListener(inputWatcher);
		toBankNoEdit.addTextChangedListener(inputWatcher);
		swiftCodeEdit.addTextChangedListener(inputWatcher);
		toNameEdit.addTextChangedListener(inputWatcher);
		/** 初始化按钮状态 */
		updateSubmitButton();
	}

	/**
	 * Returns true only if every check passes. Checks run field by field and stop at the first
	 * failure. Each failure shows one toast made of the field's label string followed by the
	 * no_null or input_content_lawless string, except the card length and phone checks, which use
	 * their own messages.
	 */
	final boolean validateInput() {
		boolean res = false;
		String bankname = bankNameEdit.getText().toString().trim();
		String swiftcode = swiftCodeEdit.getText().toString().trim();
		String toname = toNameEdit.getText().toString().trim();
		// Spaces are removed, so a formatted entry such as "1234 5678 9012" is checked as 12
		// characters.
		String tobankno = toBankNoEdit.getText().toString().trim().replace(" ", "");
		String bankaddress = bankAddressEdit.getText().toString().trim();
		String toaddress = toAddressEdit.getText().toString().trim();
		String receiverphone = receiverPhoneEdit.getText().toString().trim();
		// 验证收款银行名称
		if (StringUtil.isEmpty(bankname)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankname_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (StringUtil.hasIllegalChars(bankname)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankname_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
			// 验证收款银行地址
		} else if (!StringUtil.isEmpty(bankaddress) && StringUtil.hasIllegalChars(bankaddress)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankaddress_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
			// 验证swiftcode
		} else if (StringUtil.isEmpty(swiftcode)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_swificode_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (StringUtil.hasIllegalChars(swiftcode)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_swificode_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
			// 验证收款人姓名
		} else if (StringUtil.isEmpty(toname)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toname_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (StringUtil.hasIllegalChars(toname)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toname_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
			// 验证收款人卡号
		} else if (StringUtil.isEmpty(tobankno)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_tobankno_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.no_null")));
		} else if (tobankno.length() < 8 || tobankno.length() > 25) {
			showToast(getString("R.string.invaildate"));
			// 验证收款人地址
		} else if (!StringUtil.isEmpty(toaddress) && StringUtil.hasIllegalChars(toaddress)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toaddress_des"))
					+ getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
		} else if (!StringUtil.isEmpty(receiverphone) && !StringUtil.isValidPhone(receiverphone)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.foreign_error_phone")));
		} else {
			res = true;
		}
		return res;
	}

	/**
	 * Works on untrimmed text, so a field holding only spaces still enables the button;
	 * validateInput trims before its own checks.
	 */
	public void updateSubmitButton() {
		if (StringUtil.isEmpty(bankNameEdit.getText().toString())
				|| StringUtil.isEmpty(toNameEdit.getText().toString())
				|| StringUtil.isEmpty(toBankNoEdit.getText().toString())
				|| StringUtil.isEmpty(swiftCodeEdit.getText().toString())) {
			submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			submitButton.setEnabled(false);
		} else {
			submitButton.setBackgroundResource(getById("R.drawable.background_red"));
			submitButton.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView and initViews, which pass context to Resource.getResId.
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_newtransferforeign"));
		// Registers with the application's activity list; onDestroy removes it again.
		application.addActivity(this);
		// 初始化控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
