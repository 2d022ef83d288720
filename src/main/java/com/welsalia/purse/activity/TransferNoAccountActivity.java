/*
 * Collects a transfer to a payee who has no wallet account, identified by a mobile number typed
 * twice, a name and an amount, and asks the server to check it. onCreate builds the views, and
 * building them at once fires two requests, one for the account and one for the transfer limits,
 * each answered by its own callback object. Text watchers, click listeners and a handler live in
 * companion classes that are constructed with this activity. validateInput copies the input text
 * into phoneNo, receiverName, amount and email, and it must have run before checkTransferInfo,
 * which encrypts those strings into the check request.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TransferNoAccountActivity extends BaseActivity {
	
	Context context;
	private HttpRequester networkClient;
	/**
	 * Constructed during field initialisation, before onCreate has run, so context and
	 * networkClient are still null when the handler receives this activity.
	 */
	Handler handler = new TransferNoAccountHandler(this);
	/** 输入的手机号、收款方姓名、转账金额等 **/
	String phoneNo, receiverName,amount, transferRemark, tipText, limitInfo, balance;
	/** 单笔限额、每日次数、预计退回时间 **/
	String singleLimitAmount, dailyLimitCount, backDate;
	private String phoneNoAgain;
	/**开启邮件通知功能**/
	boolean emailNotifyEnabled = false;
	/**
	 * Read from emailEdit in validateInput; it is sent as notifyEmail only when the notify flag is
	 * on and this string is non-empty.
	 */
	String email;
	RelativeLayout limitLayout;
	TextView limitTv;
	
	/**
	 * Reset to 0 on every onResume; while it is 1, checkTransferInfo skips its committing dialog.
	 */
	int state = 0;
	/**收款方手机号**/
	ClearEditText phoneNoEdit;
	private EditText emailEdit;
	/**再次输入收款方手机号**/
	ClearEditText phoneNoAgainEdit;
	/**收款方姓名**/
	EditText nameEdit;
	/**当前余额**/
	TextView balanceView;
	/**转账金额输入框**/
	EditText amountEdit;
	/**限额**/
	TextView limitText;
	/**次数限制**/
	TextView limitTimesView;
	ImageView emailSwitch;
	LinearLayout emailNotifyLayout;
	Button nextButton;
	TextView markTimeView;
	private ImageButton backButton;
	private TextView titleView;

	/**
	 * Created at field initialisation, so the single instance already exists when initViews
	 * attaches it to the back button, the email switch and the next button.
	 */
	private View.OnClickListener clickListener = new TransferNoAccountClickListener(this);
	/**
	 * Holds the intent's "fromeWhere" extra; the result screen's continue button sets it to
	 * "TransferNoAccountPayResultActivity", which changes what goBack does.
	 */
	private String fromWhere;
	/**
	 * Sends the strings captured by validateInput to the server, and the answer goes to
	 * TransferNoAccountCheckCallback. The dialog opens here only when cancalable is false and
	 * state is not 1; the same flag is also passed to the request, so with cancalable true no
	 * dialog is opened by this method.
	 */
	final void checkTransferInfo(boolean cancalable) {
		if (!cancalable && state != 1) {
			//先进行loading框显示
		showFrameDialog(context, getResources().getString(Resource.getResId(context, "R.string.content_committing")));
		}
		Map<String, String> data = new HashMap<String, String>();
		// Spaces from the grouped display are stripped, so "123 4567 8901" is sent as
		// "12345678901".
		data.put("mobileNo", phoneNo.replace(" ", ""));
		data.put("receivePersonName", receiverName);
		data.put("transferAmount", amount);
		// Without notification, or with an empty address, the notifyEmail key is left out of the
		// map rather than sent empty.
		if (emailNotifyEnabled && !StringUtil.isEmpty(email)) {
			data.put("notifyEmail", email);
		}
		//加密
		RequestParams rp = new RequestParams();
		// The whole map is encrypted under the single reqData key with the session's dKey, so
		// session info has to be present before this call.
		rp.putEncrypted("reqData", data,
				application.getSessionInfo()
						.getdKey());
		networkClient.requestWithCallback("https://mobile.wallet.example/checkNoAccountTransferInfo.htm",
				rp,
				new TransferNoAccountCheckCallback(this), true, cancalable, null);
	}

	/**
	 * Binds every view, wires listeners and watchers, greys out and disables the next button, then
	 * starts both loading requests; it relies on context and networkClient, which onCreate sets
	 * first.
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.ibBack"));
		backButton.setOnClickListener(clickListener);
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transfer_Non_Account")));
		phoneNoEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_PhoneNo"));
		phoneNoAgainEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_PhoneNoAgain"));
		//收款方若为手机号，需要分段显示
		phoneNoEdit.splitFirstGroup = true;
		phoneNoEdit.formatEnabled = true;
		phoneNoAgainEdit.splitFirstGroup = true;
		phoneNoAgainEdit.formatEnabled = true;
		nameEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_Name"));
		balanceView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferNoAccount_Balance"));
		amountEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_Amount"));
		//控制转账输入框最多输入小数位数
		setPricePoint(amountEdit);
		limitText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferNoAccount_Limit"));
		limitTimesView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferNoAccount_LimitTimes"));
		emailSwitch = (ImageView) findViewById(Resource.getResId(context, "R.id.emailswitch"));
		emailSwitch.setOnClickListener(clickListener);
		emailNotifyLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyTransferNoAccount_EmailNotify"));
		emailEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferNoAccount_EmailAddress"));
		nextButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferNoAccount_Next"));
		limitLayout = (RelativeLayout) findViewById(Resource.getResId(context, "R.id.limitLayout"));
		limitTv=(TextView) findViewById(Resource.getResId(context, "R.id.limitTv"));
		//初始化界面后按钮背景设置为：不点亮
		nextButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(clickListener);
		markTimeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransfer_Non_Account_MarkTime"));
		
		limitLayout.setOnClickListener(new TransferNoAccountCloseListener(this));
		//手机号监听
		phoneNoEdit.addTextChangedListener(new TransferNoAccountAmountWatcher(this));
		phoneNoAgainEdit.addTextChangedListener(new TransferNoAccountPayeeWatcher(this));
		//姓名监听
		nameEdit.addTextChangedListener(new TransferNoAccountNameWatcher(this));
		//转账金额监听
		amountEdit.addTextChangedListener(new TransferNoAccountPhoneWatcher(this));
		
		// Both requests go out as soon as the views exist, and their callbacks answer later, so
		// validateInput can run while balance is still null.
		loadAccountInfo();
		loadTransferLimit();
	}
/**
 * 校验转账信息
 * @return 转账信息可以提交返回true，反之false
 */
	final boolean validateInput() {		
		
		//监测手机号输入框无输入
		boolean submitable = false;
		phoneNo = phoneNoEdit.getText().toString().trim();
		phoneNoAgain = phoneNoAgainEdit.getText().toString().trim();
		receiverName = nameEdit.getText().toString().trim();
		amount = amountEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();

		if (phoneNoEdit.getText().toString().trim().isEmpty()) {			
			showToast(getResources().getString(Resource.getResId(context, "R.string.null_PhoneNo")));
		//监测金额格式错误
		} else if (!StringUtil.isAmount(amount)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.input_amount_error")));
		//监测再次输入的手机号为空
		} else if (phoneNoAgainEdit.getText().toString().trim().isEmpty()) {			
			showToast(getResources().getString(Resource.getResId(context, "R.string.null_PhoneNo")));
		//监测收款方姓名为空
		} else if (nameEdit.getText().toString().trim().isEmpty()) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.null_name")));
		//收款方姓名包含特殊字符
		} else if (StringUtil.hasSpecialChar(receiverName)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.name_special_character")));
		//转账金额为空
		} else if (amountEdit.getText().toString().trim().isEmpty()) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.null_amount")));
		//两次输入的手机号不一样
		} else if (!phoneNoAgain.equals(phoneNo)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_equal_phoneNo")));
		} else if (phoneNo.replace(" ", "").length() > 15 || phoneNo.replace(" ", "").length() < 11) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_correctFormat")));
		} else if (phoneNoAgain.replace(" ", "").length() > 15 || phoneNoAgain.replace(" ", "").length() < 11) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_correctFormat")));
		} else if (phoneNo.replace(" ", "").length() == 11
				&& !StringUtil.isMobileNo(phoneNo.replace(" ", ""))) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_correctFormat")));
		} else if (phoneNoAgain.replace(" ", "").length() == 11
				&& !StringUtil.isMobileNo(phoneNoAgain.replace(" ", ""))) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_correctFormat")));
		//检测若输入的金额超过余额，给出“输入金额超过余额”的提醒
		} else if (balance != null && Double.valueOf(balance) < Double.valueOf(amount)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.top_up_info")));
		} else if (emailNotifyEnabled && !StringUtil.isEmail(email)) {			
			showToast(getResources().getString(Resource.getResId(context, "R.string.not_correctEmailFormat")));
		} else {
			submitable = true;
		}
		return submitable;

	}
	/**
	 * 获取当前帐户信息
	 */
	private void loadAccountInfo() {
		// The account request sends the literal "0" as reqData and hands the reply to
		// TransferNoAccountBalanceCallback.
		RequestParams rp = new RequestParams();
		rp.put("reqData", "0");
		networkClient.requestWithCallback("https://mobile.wallet.example/userAccountInfo.htm",
				rp,
				new TransferNoAccountBalanceCallback(this), true, true, null);
	}
	/**
	 * 发送请求获取转账到非用户帐户的限额
	 */
	private void loadTransferLimit() {
		RequestParams rp = new RequestParams();
		rp.put("reqData", "0");
		networkClient.requestWithCallback("https://mobile.wallet.example/getNoAccountTransferLimitInfo.htm", rp,
				new TransferNoAccountLimitCallback(this), true, true, null);
	}
	/**
	 * 返回按钮
	 */
	public void goBack() {
		// When this screen was opened by the result screen's continue button, back opens the main
		// activity instead of only finishing.
		if("TransferNoAccountPayResultActivity".equals(fromWhere)){
			CommonHelper.getInstance().startMainActivity(context);
		}else{
			finish(context);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The soft keyboard stays hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Must be set before setContentView and initViews, which resolve every resource through
		// context.
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transfer_no_accout"));
		application.addActivity(this);
		networkClient = new HttpRequester(this);
		initViews();
		
		if(getIntent()!=null){
			// Read after initViews, so fromWhere is still null while the first two requests are
			// being sent; only goBack reads it.
			fromWhere=getIntent().getStringExtra("fromeWhere");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
	 	case KeyEvent.KEYCODE_BACK:
	 		// Back goes to goBack instead of the superclass handler, and false is returned.
	 		goBack();
	 		flag = false;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
	@Override
	protected void onResume() {
		// Cleared before the superclass runs, so each return to the screen lets checkTransferInfo
		// show its committing dialog again.
		state = 0;
		super.onResume();
	}
}
