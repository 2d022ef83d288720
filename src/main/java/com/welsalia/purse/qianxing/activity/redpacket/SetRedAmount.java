/*
 * Sets the amount per recipient for a personal red packet sent to the recipients picked in
 * SetRedSendee, which arrive as a serialized list under "list" inside the "mList" bundle extra.
 * onCreate requests the allowed range from the server, and the range is held in minAmount and
 * maxAmount. The shown total is the amount times the number of recipients, and the confirm button
 * is enabled whenever the amount field is non-empty. Confirming checks the blessing characters and
 * the amount range, shows a loading dialog and requests a token whose listener receives the
 * entered amount.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Accepter;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SetRedAmount extends BaseActivity implements TextWatcher {

	private Intent intent;
	TextView quotaText;
	private ImageView backButton;
	EditText moneyEdit;
	ClearEditText blessingEdit;
	private Button determineButton;
	private TextView choiceText;

	/**
	 * Set in onCreate and read by afterTextChanged and getAccepterIds, so it must be assigned
	 * before either runs.
	 */
	List<Accepter> accepters;
	/**
	 * Range bounds as numeric strings; checkSingleAmount parses both, so they must hold numbers
	 * before a confirm.
	 */
	String minAmount;
	String maxAmount;
	TextView totalMoneyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_red_amount);
		intent = getIntent();
		// initViews must run first so choiceText exists when the recipient count is written below.
		initViews();

		Bundle bundle = intent.getBundleExtra("mList");
		accepters = (List<Accepter>) bundle.getSerializable("list");
		choiceText.setText("已选择" + accepters.size() + "个红包接收人");
		getNetInfo();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(getResource("R.id.setBack"));
		moneyEdit = (EditText) findViewById(getResource("R.id.etMoney"));
		blessingEdit = (ClearEditText) findViewById(getResource("R.id.etBlessings"));
		determineButton = (Button) findViewById(getResource("R.id.determine"));
		quotaText = (TextView) findViewById(getResource("R.id.tvQuota"));
		choiceText = (TextView) findViewById(getResource("R.id.choiceRedSendee"));
		totalMoneyText = (TextView) findViewById(getResource("R.id.totalMoney"));

		// The amount edit gets its own watcher object, while this activity's afterTextChanged is
		// registered on the blessing edit.
		moneyEdit.addTextChangedListener(new SingleAmountWatcher(this));
		blessingEdit.addTextChangedListener(this);
		backButton.setOnClickListener(this);
		determineButton.setOnClickListener(this);
	}

	private void getNetInfo() {
		ApiClient.requestLegacy("/getRedPacketLimitInfo.htm", null, new PersonalLimitCallback(this, this), true, true, null);

	}

	private void submitRedPacket() {
		// Submits only when the amount is non-empty, the blessing has none of the listed
		// characters and the amount is in range (checkSingleAmount returns true when it is out of
		// range, hence the negation).
		if (isInputNotEmpty() && checkBlessingText() && !checkSingleAmount(moneyEdit.getText().toString())) {
			String moneyNumber = moneyEdit.getText().toString();
			showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
			CommonHelper.getInstance().getTokenWithCallback(this, new PersonalRedPacketTokenListener(this, moneyNumber));
		}
	}

	final void queryBalance() {

		showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
		CommonHelper.getInstance().getTokenWithCallback(this, new PersonalRedPacketPayCallback(this));
	}

	private boolean checkBlessingText() {
		String[] sensitiveWords = new String[] { ">", "<", ";", "%", "'", "$", "\"", "/", "\\" };
		for (String sensitiveWord : sensitiveWords) {
			if (blessingEdit.getText().toString().contains(sensitiveWord)) {
				showToast("感谢语含有非法字符!");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResource("R.id.setBack")) {
			finish();
		} else if (v.getId() == getResource("R.id.determine")) {
			submitRedPacket();

		}
	}

	/**
	 * Appends "id," for each recipient and then drops the final comma: ids 12 and 34 give "12,34,"
	 * and the method returns "12,34". An empty list returns "" without trimming.
	 */
	public String getAccepterIds() {
		String acceptIds = "";
		for (int i = 0; i < accepters.size(); i++) {
			acceptIds += (accepters.get(i).getId() + ",");
		}
		StringBuffer buffer = new StringBuffer(acceptIds);
		if (buffer.length() == 0) {
			return buffer.toString();
		}
		return (String) buffer.subSequence(0, buffer.length() - 1);
	}

	/**
	 * Returns true, after a toast, when the amount lies outside minAmount..maxAmount with both
	 * ends allowed. With bounds 1 and 200, "0.5" and "250" are rejected and "1" and "200" pass;
	 * empty text returns false.
	 */
	public boolean checkSingleAmount(String amount) {

		if (!StringUtil.isEmpty(amount)) {
			if (Double.valueOf(amount) < Double.valueOf(minAmount) || Double.valueOf(amount) > Double.valueOf(maxAmount)) {
				showToast("单个红包金额为" + minAmount + "-" + maxAmount + "元");
				return true;
			}
		}
		return false;

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The total is amount × recipient count, e.g. 2.5 for 4 recipients shows "10.00元"; an
		// empty amount shows zero. The button state and the blessing characters are then checked
		// again.
		if (moneyEdit.getText().toString().length() == 0) {
			totalMoneyText.setText("0.00元");
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("######0.00");
			double redpacketMoney = Double.valueOf(moneyEdit.getText().toString());
			totalMoneyText.setText(decimalFormat.format(redpacketMoney * accepters.size()) + "元");
		}
		updateConfirmButton();
		checkBlessingText();

	}

	/**
	 * Only checks that an amount is present; the range is checked at submit.
	 */
	public void updateConfirmButton() {
		
		if (isInputNotEmpty()) {
			determineButton.setBackgroundResource(R.drawable.button_color_red);
			determineButton.setClickable(true);
		} else {
			determineButton.setBackgroundResource(R.drawable.button_gray);
			determineButton.setClickable(false);
		}
	}

	public boolean isInputNotEmpty() {
		if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
			return true;
		}
		return false;
	}
}
