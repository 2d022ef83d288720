/*
 * Lets the user set up a group red packet in one of two modes chosen by packetType. In per-packet
 * mode (1) the total is the count times the per-packet amount; in the other mode (2) the entered
 * amount is already the total. Limits start as string defaults, and onCreate requests limit info
 * from the server; showOrdinaryLimits and showLuckLimits render the matching set and cap the count
 * field's length. As the user types, the count watcher refreshes the displayed total and the
 * confirm button state, and it rolls back any count over the mode's maximum. Confirm copies both
 * fields into mRedpacketNumber and mRedpacketMoney, checks the blessing, shows a loading dialog
 * and requests a token whose listener receives the computed total.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;

import java.text.DecimalFormat;

public class SetGroupRedAmount extends BaseActivity implements TextWatcher {
	String oldMoneyText;
	String ordinaryCount;
	String ordinaryMoney;
	String ordinaryBlessing;
	String luckMoney;
	String luckCount;
	String luckBlessing;
	private ImageView backImage;
	private TextView redCountText;
	
	private TextView redScopeText;
	private TextView expireTimeText;
	TextView hintText;
	EditText redpacketNumberEdit;
	EditText redpacketMoneyEdit;
	EditText blessingEdit;
	Button ordinaryButton;
	Button luckButton;
	/**
	 * Starts at 1; onClick, refreshTotalAmount, isInputValid and onTextChanged all branch on this
	 * value.
	 */
	int packetType = 1;
	private TextView totalMoneyText;
	private Button determineButton;
	Context context;
	String ordinaryExpireHours;
	String luckExpireHours;

	/**
	 * Limit defaults are kept as strings so they can be put straight into the hint texts and
	 * parsed with Integer.valueOf or Double.valueOf when input is checked.
	 */
	String maxCountOrdinary= "5";
	String minMoneyOrdinary = "1";
	String maxMoneyOrdinary = "99";

	String maxCountLuck = "10";
	String minMoneyLuck = "33";
	String maxMoneyLuck = "98";
	
	/**
	 * Snapshots of the two edits taken in onClick; the submit methods read these fields, not the
	 * views.
	 */
	String mRedpacketNumber;
	String mRedpacketMoney;
	
	/**
	 * Count text captured in beforeTextChanged so onTextChanged can put it back.
	 */
	private String oldText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_set_group_red_amount);
		initViews();
		getNetInfo();
	}

	private void initViews() {
		redCountText = (TextView) findViewById(getResource("R.id.tvRedCount"));
		redScopeText = (TextView) findViewById(getResource("R.id.tvRedScope"));
		expireTimeText = (TextView) findView("textViewActiveTime");
		hintText=(TextView) findViewById(getResource("R.id.tv4"));
		totalMoneyText = (TextView) findView("money");
		backImage = (ImageView) findViewById(getResource("R.id.setBack"));
		ordinaryButton = (Button) findViewById(getResource("R.id.btnOrdinary"));
		luckButton = (Button) findViewById(getResource("R.id.btnLuck"));
		determineButton = (Button) findViewById(getResource("R.id.btnDetermine"));
		redpacketNumberEdit = (EditText) findViewById(getResource("R.id.redpacketNumber"));
		redpacketMoneyEdit = (EditText) findViewById(getResource("R.id.redpacketMoney"));
		blessingEdit = (EditText) findViewById(getResource("R.id.blessing"));
		// Both clicks go to this activity's onClick, which dispatches on the view id.
		determineButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		
		// The count edit uses this activity's watcher (roll-back and total refresh), while the
		// money edit gets its own watcher object.
		redpacketNumberEdit.addTextChangedListener(this);
		redpacketMoneyEdit.addTextChangedListener(new GroupAmountWatcher(this));

		/**
		 * 可以判断当前红包类型，点击按钮改变packetType
		 * 普通红包：1
		 * 拼手气红包：2
		 */
		ordinaryButton.setOnClickListener(new GroupSingleModeClickListener(this));

		luckButton.setOnClickListener(new GroupTotalModeClickListener(this));
	}

	/**
	 * Rejects the blessing if it contains any of the nine listed characters, showing a toast on
	 * the first match; an empty blessing passes.
	 */
	private boolean checkBlessingText() {
		String[] sensitiveWords = new String[] { ">", "<", ";", "%", "'", "$",
				"\"", "/", "\\" };
		for (String sensitiveWord : sensitiveWords) {
			if (blessingEdit.getText().toString().contains(sensitiveWord)) {
				showToast("祝福语含有非法字符!");
				return false;
			}
		}
		return true;
	}

	final void showLuckLimits() {
		redCountText.setText("可设置1-" + maxCountLuck+"个红包,每人可领取1个");
		redScopeText.setText("每个可塞进" + minMoneyLuck + "-" + maxMoneyLuck + "元");
		expireTimeText.setText("未领取的红包将在" + luckExpireHours + "小时内退回个人智汇宝账户");
		if (maxCountLuck != null) {
			// The length filter uses the number of digits in the maximum: "10" allows two digits,
			// so 99 can still be typed and is then caught by checkMaxCount. If the maximum is
			// null, the earlier filter stays.
			redpacketNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCountLuck.length()) });
		}
	}

	final void showOrdinaryLimits() {
		redCountText.setText("可设置1-" + maxCountOrdinary+"个红包,每人可领取1个");
		redScopeText.setText("每个可塞进" + minMoneyOrdinary + "-" + maxMoneyOrdinary + "元");
		expireTimeText.setText("未领取的红包将在" + ordinaryExpireHours + "小时内退回个人智汇宝账户");
		if (maxCountOrdinary != null) {
			// With the default "5" only one digit can be typed, so 6 to 9 are left to
			// checkMaxCount.
			redpacketNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCountOrdinary.length()) });
		}
	}

	private void getNetInfo() {
		// Limit info is requested with no parameters, and GroupConfigCallback, which is handed
		// this activity, handles the response.
		ApiClient.requestLegacy("/getRedPacketLimitInfo.htm", null, new GroupConfigCallback(this,
				this), true, true, null);

	}

	final void submitRequestSettings() {

		// Shows the loading dialog, then requests a token handled by LuckGroupPayTokenListener.
		showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
		CommonHelper.getInstance().getTokenWithCallback(this,
				new LuckGroupPayTokenListener(this));

	}
	/**
	 * 拼手气红包 转账token
	 */
	private void submitTotalAmount() {
		// Total-amount mode passes the entered money on unchanged, e.g. "50" becomes 50.0. With
		// empty money or a rejected blessing nothing happens and no dialog is shown.
		if (!TextUtils.isEmpty(mRedpacketMoney) && checkBlessingText()) {
			double totalAmount = Double.valueOf(mRedpacketMoney);
			Log.i("TAG", "totalAmount--->" + totalAmount);
			showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
			CommonHelper.getInstance().getTokenWithCallback(this, new LuckGroupSendTokenListener(this, totalAmount));
		}

	}
	/**
	 * 普通红包 转账token
	 */
	private void submitNumberAndAmount() {
		if (!TextUtils.isEmpty(mRedpacketNumber) && !TextUtils.isEmpty(mRedpacketMoney) && checkBlessingText()) {
			Log.i("TAG", "mRedpacketNumber--->" + mRedpacketNumber + "mRedpacketMoney--->" + mRedpacketMoney + "mBlessing--->"+getBlessing());
			// Per-packet mode needs both fields, and the total is count × amount: 3 packets of 2.5
			// give 7.5.
			double totalAmount = Double.valueOf(mRedpacketNumber) * Double.valueOf(mRedpacketMoney);
			showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
			CommonHelper.getInstance().getTokenWithCallback(this, new CommonGroupSendTokenListener(this, totalAmount));
		}
	}

	final String getBlessing() {
		String blessing = "";
		// Uses the typed blessing, or the edit's hint text when the field is empty; appending the
		// hint to "" turns the CharSequence into a String.
		if (!TextUtils.isEmpty(blessingEdit.getText().toString())) {
			blessing = blessingEdit.getText().toString();
		} else {
			blessing += blessingEdit.getHint();
		}
		return blessing;
	}

	final void queryBalance() {
		showFrameDialog(this,
				getResources().getString(getById("R.string.content_loading")), false);
		CommonHelper.getInstance().getTokenWithCallback(this,
				new CommonGroupPayTokenListener(this));

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResource("R.id.btnDetermine")) {
			// Both edits must be copied into the fields before dispatching, because the submit
			// methods read the fields. A packetType other than 1 or 2 submits nothing.
			mRedpacketNumber = redpacketNumberEdit.getText().toString();
			mRedpacketMoney = redpacketMoneyEdit.getText().toString();
			if (packetType == 1) {
				submitNumberAndAmount();

			} else if (packetType == 2) {

				submitTotalAmount();
			}
		} else if (v.getId() == getResource("R.id.setBack")) {
			finish();
		}
	}

	/**
	 * 实时显示总金额
	 */
	public void refreshTotalAmount() {

		// The confirm button turns red and clickable only while isInputValid holds; otherwise it
		// goes grey and stops responding.
		if (isInputValid()) {

			determineButton.setBackgroundResource(R.drawable.button_color_red);
			determineButton.setClickable(true);
		} else {
			determineButton.setBackgroundResource(R.drawable.buttonbg_grey);
			determineButton.setClickable(false);
		}
		

		if (!TextUtils.isEmpty(redpacketNumberEdit.getText().toString()) && !TextUtils.isEmpty(redpacketMoneyEdit.getText().toString())) {
			
			double redpacketMoney;
			if (packetType == 1) {
				// Per-packet mode multiplies count by amount, e.g. "3" × "2.5" = 7.5, which the
				// format renders as "7.50元"; the other mode shows the amount alone.
				redpacketMoney = Long.parseLong(redpacketNumberEdit.getText().toString()) * Double.parseDouble(redpacketMoneyEdit.getText().toString());
			} else {
				redpacketMoney = Double.parseDouble(redpacketMoneyEdit.getText().toString());
			}
			DecimalFormat decimalFormat = new DecimalFormat("######0.00");
			totalMoneyText.setText(decimalFormat.format(redpacketMoney) + "元");
		} else {
			// If either field is empty, the total shows zero.
			totalMoneyText.setText("0.00元");
		}
	}

	/**
	 * Returns true, after a toast, when count exceeds the mode's maximum, e.g. type 1 with "7"
	 * against "5". Empty input or an unknown type returns false, and only the upper bound is
	 * checked.
	 */
	public boolean checkMaxCount(int type, String count) {
		if (!StringUtil.isEmpty(count)) {

			if (type == 1 && Integer.valueOf(count) > Integer.valueOf(maxCountOrdinary)) {
				showToast("可设置1-" + maxCountOrdinary + "个红包");
				return true;

			} else if (type == 2 && Integer.valueOf(count) > Integer.valueOf(maxCountLuck)) {
				showToast("可设置1-" + maxCountLuck + "个红包");
				return true;

			}
		}
		return false;
	}

	/**
	 * Same pattern for the amount: type 1 with "120" against "99" toasts and returns true; an
	 * amount equal to the maximum passes.
	 */
	public boolean checkMaxMoney(int type, String money) {
		if (!StringUtil.isEmpty(money)) {

			if (type == 1 && Double.valueOf(money) > Double.valueOf(maxMoneyOrdinary)) {

				showToast("每个可塞进" + minMoneyOrdinary + "-" + maxMoneyOrdinary + "元");
				return true;

			} else if (type == 2 && Double.valueOf(money) > Double.valueOf(maxMoneyLuck)) {
				showToast("每个可塞进" + minMoneyLuck + "-" + maxMoneyLuck + "元");
				return true;
			}

		}
		return false;
	}

	/**
	 * Both fields must be non-empty, and the amount must then be at least the mode's minimum. Type
	 * 1 with "0.5" against "1" fails, and type 2 with "40" against "33" passes. A value equal to
	 * the minimum passes, there is no upper bound here, and any other packetType passes once both
	 * fields are filled.
	 */
	public boolean isInputValid() {

		if (!(TextUtils.isEmpty(redpacketNumberEdit.getText().toString())) && !(TextUtils.isEmpty(redpacketMoneyEdit.getText().toString()))) {

			if (packetType == 1) {
				return !(Double.valueOf(redpacketMoneyEdit.getText().toString()) < Double.valueOf(minMoneyOrdinary));
			} else if (packetType == 2) {
				return !(Double.valueOf(redpacketMoneyEdit.getText().toString()) < Double.valueOf(minMoneyLuck));

			}
			return true;
		}
		return false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every count change: refreshes the total and the button, then re-checks the
		// blessing, which toasts if it holds a listed character.
		refreshTotalAmount();
		checkBlessingText();

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		oldText = s.toString();
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A count over the mode's maximum is replaced by oldText. setText fires this watcher again
		// for the restored text, and the selection is moved to the end so the caret sits after the
		// last digit.
		if (checkMaxCount(packetType, s.toString())) {
			
			redpacketNumberEdit.setText(oldText);
			
			if (!StringUtil.isEmpty(redpacketNumberEdit.getText().toString())) {
				redpacketNumberEdit.setSelection(redpacketNumberEdit.getText().toString().length());
			}
		}
		
	}

}
