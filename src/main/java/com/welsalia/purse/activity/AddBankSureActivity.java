/*
 * Confirms binding a withdrawal bank from a BankInfo passed under "bindBank"; without one it shows
 * an error toast and finishes. It shows the user name saved in preferences and collects a card
 * number and a payment password entered on a custom SafeKeyboard. validateInput and commitBind are
 * package-visible for the click listener built with this activity. commitBind checks the network,
 * then posts reqData built from BankInfo plus the cleaned card number and the MD5 of the password,
 * with an AddBankSureCallback. A Timer-driven HideKeyboardTask is rescheduled on each resume and
 * cancelled on destroy. Screenshots are blocked, and back closes the keyboard first.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class AddBankSureActivity extends BaseActivity {
	private HttpRequester requestHelper;
	private TextView titleView;//标题

	private TextView nameView;//姓名
	private ClearEditText bankNoEdit;//银行账号
	SafeEditText payPwdEdit;//支付密码
	private LinearLayout contentLayout;
	private SafeKeyboard keyboard;//自定义键盘

	private TextView searchPwdView;//忘记密码
	private Button commitButton;//确认提现
	Dialog loadingDialog;//等待对话框
	/**
	 * Taken from the Intent in onCreate; commitBind reads it directly, so it must be non-null by
	 * then.
	 */
	private BankInfo bankInfo;
	Context context;
	int pwdLength = 6;
	/**
	 * At most one timer is live: scheduleDelayedAction cancels the old one before creating a new
	 * one, and onDestroy cancels the last.
	 */
	private Timer timer;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		nameView = (TextView) findViewById(Resource.getResId(context, "R.id.tvAddBankSure_Name"));
		bankNoEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.edtAddBankSure_BankNo"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtAddBankSure_PayPwd"));
		commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnAddBankSure_Commit"));
		searchPwdView = (TextView) findViewById(Resource.getResId(context, "R.id.tvAddBankSure_SearchPwd"));
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyAddBankSure_content"));
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.llyAddBankSure_keypad"));

		// 银行卡输入框输入内容按照一定格式显示
		bankNoEdit.formatEnabled = true;

		// 支付密码设置显示自定义键盘
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		// 绑定监听器
		commitButton.setOnClickListener(clickListener);
		searchPwdView.setOnClickListener(clickListener);

		// 给忘记密码加下划线
		searchPwdView.setText(Html.fromHtml("<u>" + getResources().getString(Resource.getResId(context, "R.string.transferbanksure_tv_searchpwd")) + "</u>"));
		//设置标题
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.addbank_title")));

		//设置姓名
		nameView.setText(PreferenceUtils.getString2(AddBankSureActivity.this, "userName"));
	}

	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener clickListener = new AddBankSureClickListener(this);

	/**
	 * 确认绑定 
	 */
	final void commitBind() {
		//判断网络是否可用 确认网络状态
		isNetworkAvailable = AppUtils.isNetworkAvailable(AddBankSureActivity.this);
		// Connectivity is rechecked on every commit. When offline, only a toast is shown and no
		// request is built.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(AddBankSureActivity.this, getResources().getString(Resource.getResId(context, "R.string.content_committing")));
			Map<String, Object> reqData = new HashMap<String, Object>();
			reqData.put("bindId", bankInfo.getBindId());
			reqData.put("territoryFlag", bankInfo.getTerritoryFlag());
			reqData.put("bankName", bankInfo.getBankName());
			// Uses contains, not equals, so an empty flag also takes this branch. It sends routing
			// number, bank address and receiptor address; any other flag sends bank code plus
			// province and city codes and names instead.
			if ("0".contains(bankInfo.getTerritoryFlag())) {
				reqData.put("routerNumber", bankInfo.getRouterNumber());
				reqData.put("bankAddress", bankInfo.getBankAddress());
				reqData.put("receiptorAddress", bankInfo.getReceiptorAddress());
			} else {
				reqData.put("bankCode", bankInfo.getBankCode());
				reqData.put("provinceCode", bankInfo.getProvinceCode());
				reqData.put("cityCode", bankInfo.getCityCode());
				reqData.put("provinceName", bankInfo.getProvinceName());
				reqData.put("cityName", bankInfo.getCityName());
			}

			// Spaces are stripped after trimming, so "6222 0000 1234" is sent as "622200001234".
			reqData.put("cardNo", bankNoEdit.getText().toString().trim().replace(" ", ""));
			// The trimmed password is hashed with CryptoUtils.md5 before it goes into reqData.
			reqData.put("paymentPwd", CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", reqData);
			String url = "https://mobile.wallet.example/setWithdrawBank.htm";
			requestHelper.request(url, requestParams, new AddBankSureCallback(this), true);
		}
	}

	/**
	 * Built with this activity at construction time, so it exists before any callback could post
	 * to it.
	 */
	Handler handler = new AddBankSureHandler(this);

	/**
	 * 验证输入的信息是否合法
	 * @return
	 */
	final boolean validateInput() {
		// Checks run in order (empty card, card under 8 digits, empty password), and only the
		// first failure shows a toast. For example, "1234 567" becomes "1234567", seven
		// characters, and gets the too-short message.
		boolean flag = false;
		String cardNo = bankNoEdit.getText().toString().trim().replace(" ", "");
		String paymentPwd = payPwdEdit.getText().toString().trim();
		if (StringUtil.isEmpty(cardNo)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.addbanksure_code_notnull_no")));
		} else {
			if (cardNo.length() < 8) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.bankcard_length_short")));
			} else if (StringUtil.isEmpty(paymentPwd)) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.addbanksure_code_notnull_pwd")));
			} else {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = AddBankSureActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_addbank_sure"));
		application.addActivity(this);
		//屏蔽快照
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		requestHelper = new HttpRequester(this);
		if (getIntent() != null) {
			bankInfo = (BankInfo) getIntent().getSerializableExtra("bindBank");
			// finish does not end onCreate, so initViews below still runs after this toast.
			if (bankInfo == null) {
				showToast(getResources().getString(Resource.getResId(context, "R.string.message_error")));
				finish();
			}
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a pending hide task from running after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		application.removeActivity(this);
	}

	// 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboard != null && keyboard.isShown()) {
				keyboard.hideKeyboard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 隐藏键盘
		if (payPwdEdit.isFocusable()) {
			// Schedules on every resume whenever the password field can take focus.
			scheduleDelayedAction();
		}
	}

	// 隐藏键盘
	public void scheduleDelayedAction() {
		// A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a
		// fresh Timer is created for each request.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The task runs 100 ms later on the Timer's own background thread, not on the UI thread.
		timer.schedule(new HideKeyboardTask(this), 100L);
	}

}
