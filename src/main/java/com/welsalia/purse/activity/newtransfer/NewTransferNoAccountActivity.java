/*
 * Collects the recipient name, amount and optional notification email for a transfer to a phone
 * number passed in by the launching intent. Creating the screen builds the request helper, wires
 * the views and immediately asks the server for the transfer limit. validateInput stores the
 * entered values in fields. submitCheck then sends them in a signed check request, and
 * onCheckResult copies them onto the server's reply and opens the payment confirmation screen with
 * it. Click handling, the limit reply and the check reply are handed to helper classes constructed
 * with this activity.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 非会员转账——填写转账信息页面
 */
public class NewTransferNoAccountActivity extends BaseActivity {
	Context context;
	private ImageView backButton;
	private TextView titleText;
	private EditText nameEdit;
	private TextView balanceText;
	private EditText amountEdit;
	TextView limitText;
	TextView limitTimesText;
	ImageView emailSwitch;
	LinearLayout emailNotifyLayout;
	private EditText emailEdit;
	Button sureButton;
	private TextView phoneText;
	TextView markTimeText;
	private String receiverName;
	private String amountValue;
	private String phoneNo;
	private String email;
	String time;
	String backDate;
	private String fromWhere;
	private HttpRequester requester;
	RelativeLayout limitLayout;
	TextView limitTv;
	/**
	 * Upper bound used by validateInput. While it is still "0", any positive amount such as "0.01"
	 * fails the over-maximum check. It is package-private and is not written anywhere in this
	 * class.
	 */
	String maxAmountValue = "0";
	int resumeCount = 0;
	Handler handler = new LimitHandler(this);

	/**
	 * Field initializers run during construction, so this watcher and clickListener already exist
	 * when onCreate calls initViews.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Re-evaluates the submit button on every edit to the name or amount field, since both
			// are registered with this watcher.
			updateSubmitButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	/**
	 * While this is false, validateInput skips the email format check and neither submitCheck nor
	 * onCheckResult passes the email on. Nothing in this class sets it.
	 */
	boolean emailEnabled = false;

	private void initViews() {
		backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		backButton.setOnClickListener(clickListener);
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.transfer_Non_Account")));
		nameEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_Name"));
		balanceText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferNoAccount_Balance"));
		amountEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_Amount"));
		setPricePoint(amountEdit);
		limitText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferNoAccount_Limit"));
		limitTimesText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferNoAccount_LimitTimes"));
		emailSwitch = (ImageView) findViewById(Resource.getResId(context, "R.id.emailswitch"));
		emailSwitch.setOnClickListener(clickListener);
		emailNotifyLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyTransferNoAccount_EmailNotify"));
		emailEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_EmailAddress"));
		phoneText = (TextView) findViewById(getById("R.id.tv_phone"));
		sureButton = (Button) findViewById(Resource.getResId(context, "R.id.sure"));
		limitLayout = (RelativeLayout) findViewById(Resource.getResId(context, "R.id.limitLayout"));
		limitTv = (TextView) findViewById(Resource.getResId(context, "R.id.limitTv"));
		sureButton.setOnClickListener(clickListener);
		findViewById(getById("R.id.tvTransferNoAccount_MSGlook")).setOnClickListener(clickListener);
		findViewById(getById("R.id.tvTransferNoAccount_Emaillook")).setOnClickListener(clickListener);
		// 微调控件的大小和边距
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2, CommonHelper.dpToPx(context, 50.0F));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, CommonHelper.dpToPx(context, 30.0F), 0, CommonHelper.dpToPx(context, 30.0F));
		sureButton.setLayoutParams(params);
		markTimeText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransfer_Non_Account_MarkTime"));
		limitLayout.setOnClickListener(new NoAccountBackListener(this));
		nameEdit.addTextChangedListener(textWatcher);
		amountEdit.addTextChangedListener(textWatcher);
		// Sets the initial disabled look, because the watcher only fires on later edits.
		updateSubmitButton();
		// Uses requester, which is why onCreate creates it before calling initViews.
		loadTransferLimit();
	}

	/**
	 * Runs its checks in a fixed order, shows a toast for the first failure only, and stores the
	 * trimmed name, amount and email in fields as a side effect. Example: amount "6000" with
	 * maxAmountValue "5000" passes the format and emptiness checks and stops at the over-maximum
	 * toast, returning false.
	 */
	final boolean validateInput() {
		boolean valid=false;
		receiverName = nameEdit.getText().toString().trim();
		amountValue = amountEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();

		// The amount format check comes first, so a malformed amount is reported even when the
		// name is also empty.
		if (!StringUtil.isAmount(amountValue)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.input_amount_error")));
			
		}else if(nameEdit.getText().toString().trim().isEmpty()){
			showToast(getResources().getString(Resource.getResId(context, "R.string.null_name")));
			
		}else if(StringUtil.hasSpecialChar(receiverName)){
			showToast(getResources().getString(Resource.getResId(context, "R.string.name_special_character")));
			
		}else if(amountEdit.getText().toString().trim().isEmpty()){
			showToast(getResources().getString(Resource.getResId(context, "R.string.null_amount")));
			
		}else if(Double.valueOf(amountValue) > Double.valueOf(maxAmountValue)){
			showToast(getString("R.string.transferforeign_tv_over_max_money"));
			
		}else if(emailEnabled&&!StringUtil.isEmail(email)){
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_correctEmailFormat")));
			
		}else{
			valid = true;
		}

		return valid;
	}

	/**
	 * Sends an unsigned request whose reqData is just "0". The reply goes to
	 * NoAccountLimitCallback.
	 */
	private void loadTransferLimit() {
		// 请求参数
		RequestParams requestParam = new RequestParams();
		requestParam.addParam("reqData", "0");
		// requester请求
		requester.requestWithCallback("https://mobile.wallet.example/getNoAccountTransferLimitInfo.htm", requestParam, new NoAccountLimitCallback(this), true, true, null);
	}

	/**
	 * Reads phoneNo, receiverName, amountValue and email as the last validateInput left them, so
	 * it must follow a call that returned true. The map is signed under reqData with the logged-in
	 * user's dKey.
	 */
	final void submitCheck() {
		AppUtils.logVerbose("phoneNo" + phoneNo);
		Map<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("mobileNo", phoneNo);// 收款人手机号
		requestParamMap.put("receivePersonName", receiverName);// 收款人姓名
		requestParamMap.put("transferAmount", amountValue);// 转账金额
		// The email goes out only when the toggle is on and the address is non-empty, the same
		// rule onCheckResult uses when copying it forward.
		if (emailEnabled && !StringUtil.isEmpty(email)) {
			requestParamMap.put("notifyEmail", email);// 通知邮箱
		}
		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey("reqData", requestParamMap, application.getUserInfo().getdKey());
		// requester请求
		requester.requestWithCallback("https://mobile.wallet.example/checkNoAccountTransferInfo.htm", requestParams, new NoAccountCheckCallback(this), false, true, null);
	}

	/**
	 * Enables the button only when both the amount and the name are non-empty according to
	 * StringUtil.isEmpty. The red background marks the enabled state.
	 */
	public void updateSubmitButton() {
		if (!StringUtil.isEmpty(amountEdit.getText().toString())&&!StringUtil.isEmpty(nameEdit.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}
	}

	// 进行校验，校验通过跳转
	public void onCheckResult(NoAccountTransferCheckInfo checkInfo) {
		// A null reply is ignored without any toast.
		if (checkInfo != null) {
			if (ResultCode2.SUCCESS.getCode().equals(checkInfo.getStatus() )) {
				// 传递数据
				checkInfo.setBackDate(backDate);// 到账时间
				checkInfo.setReceivePersonNo(phoneNo);// 收款人手机号
				if (emailEnabled && !StringUtil.isEmpty(email)) {
					checkInfo.setNotifyEmail(email);// 邮件通知
				}
				checkInfo.setReceicePersonName(receiverName);// 收款人
				checkInfo.setTransferAmount(amountValue);// 金额
				Bundle bundle = new Bundle();
				// NewTransferNoAccountPaySureActivity reads its data from this same "checkInfo"
				// key in onCreate.
				bundle.putSerializable("checkInfo", checkInfo);
				toActivity(context, NewTransferNoAccountPaySureActivity.class, bundle);
			}else {
				// Any status other than the success code is shown as an error-code toast, together
				// with the server's remark.
				showToastByEcode(checkInfo.getStatus(), checkInfo.getRemark(), context);
			}
		}
	}

	private View.OnClickListener clickListener = new NoAccountClickListener(this);

	public void handleBack() {
		// When the launching extra names the pay result screen, back goes to the main activity
		// instead of only closing this one.
		if ("TransferNoAccountPayResultActivity".equals(fromWhere)) {
			CommonHelper.getInstance().startMainActivity(context);
		} else {
			finish(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// context is assigned before setContentView because layout and view ids are resolved
		// through it.
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_newtransfer_no_accout"));
		// 将该活动加入application
		application.addActivity(this);
		requester = new HttpRequester(NewTransferNoAccountActivity.this);
		initViews();
		if (getIntent() != null) {
			// The sender must use exactly the key "fromeWhere" for handleBack to see it.
			fromWhere = getIntent().getStringExtra("fromeWhere");
			phoneNo = getIntent().getStringExtra("phone");
			// The phone number shown here is also the mobileNo that submitCheck sends.
			setTextValues(phoneText, phoneNo);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// super is not called for the back key, so handleBack alone decides where back leads.
			handleBack();
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		// Reset every time the screen returns to the foreground; it is not read elsewhere in this
		// class.
		resumeCount = 0;
		super.onResume();
	}
}
