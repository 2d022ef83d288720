/*
 * Shows the withdrawal confirmation screen. onCreate copies the card, amount, fee, charge method
 * and remark from the launching Intent into fields, then initViews fills the labels from them and
 * attaches one shared click listener and one text watcher to the buttons and the two inputs. The
 * payment password is typed on a SafeKeyboard bound both ways to the SafeEditText, which the back
 * key and a 100 ms timer also manage. validateInput checks that the SMS code and password are
 * filled, and submitWithdraw sends the signed withdrawal request with a given token, handing the
 * reply to GetCashSureResultCallback.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 提现确认界面
 */

public class NewGetCashSureActivity extends BaseActivity {
	//银行卡号
	private String bankCardNo;
	//银行名称
	private String bankName;
	//银行代码
	private String bankCode;
	//绑定流水号
	private String bindId;
	//到账方式
	private String chargeMethod;
	//服务费
	private double serviceCharge;
	//提现总金额
	private double amountMoney;
	/**
	 * Free-text note from the previous screen; shown in remarkText and sent as the remark field of
	 * the withdrawal request.
	 */
	private String remark;
	//币种代码
	private String currencyCode;
	//币种名称
	private String currencyName = "";
	//可提现的币种金额
	private String currencyAmount = "0";
	private String territoryFlag;
	private double rates;
	/**单位*/
	private double units;
	
	//银行logo资源
	private Bitmap bankLogo;
	
	/**
	 * Assigned to this in onCreate before initViews; every Resource.getResId lookup here takes it,
	 * so it must be set first.
	 */
	Context context;
	Dialog dialog;
	
	private ImageView bankIcon;
	private TextView titleText;
	private TextView searchPwdText;
	private TextView nameText;
	private TextView bankNoText;
	private TextView timeText;
	private TextView realAmountText;
	private TextView totalAmountText;
	private TextView serviceText;
	private TextView remarkText;
	EditText verifyCodeEdit;
	SafeEditText payPwdEdit;
    TextView smsHintText;
	Button commitButton;
	Button sendMsgButton;
	private ImageView backButton;
	private LinearLayout contentLayout;
	private SafeKeyboard keyboard;
	/**
	 * Holds the single pending delayed task; scheduleKeyboardShow replaces it and onDestroy
	 * cancels it.
	 */
	private Timer keyboardTimer;
	private HttpRequester requester;

	/**
	 * One listener instance serves every clickable view, and one watcher instance serves both
	 * inputs; each is given this activity at construction.
	 */
	private View.OnClickListener clickListener = new GetCashSureClickListener(this);
	private TextWatcher textWatcher = new GetCashAmountWatcher(this);
	/**
	 * Static, so every instance of this activity shares this one lock.
	 */
	private static Object lock = new Object();

	/**
	 * Builds reqData from the fields and the current input. The password is trimmed and then
	 * MD5-hashed, and the code is trimmed. The amount is the double's String.valueOf form, so
	 * 100.0 is sent as "100.0". The whole map is signed with the logged-in user's dKey before it
	 * is sent.
	 */
	final void submitWithdraw(String verifyToken) {
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("token", verifyToken);
		reqData.put("bindId", bindId);
		reqData.put("chargeMethod", chargeMethod);
		reqData.put("amount", String.valueOf(amountMoney));
		reqData.put("paymentPwd", CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
		reqData.put("verifyCode", verifyCodeEdit.getText().toString().trim());
		reqData.put("remark", remark);

		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey("reqData", reqData, application.getUserInfo().getdKey());

		// Because the lock is static, calls from any instance enter requestWithCallback one at a
		// time.
		synchronized (lock) {
            requester.requestWithCallback("https://mobile.wallet.example/recharge.htm", requestParams, new GetCashSureResultCallback(this), false, false, null);
		}

	}

	/**
	 * Returns at once if the view is null, and skips the asset lookup when bankCode is empty.
	 * Otherwise it tries assets bank_mark/logo/<bankCode>.png. A missing file throws IOException,
	 * which is only logged, so bankLogo stays null and the default drawable is shown.
	 */
	private void loadBankLogo(String bankCode, ImageView bankImageView){
		if(bankImageView == null) {
			return;
		}
		if(!StringUtil.isEmpty(bankCode)) {
			try {
				InputStream in = getAssets().open("bank_mark/logo/"+bankCode+".png");
				if(in!=null) {
					bankLogo = BitmapFactory.decodeStream(in);
				}
				in.close();
			} catch (IOException e) {
				//无此银行logo，则使用默认的
				e.printStackTrace();
			}

		}
		// bankLogo is a field, so a bitmap decoded here is the same one onDestroy recycles.
		if(bankLogo!=null) {
			bankImageView.setImageBitmap(bankLogo);
		}else {
			bankImageView.setImageResource(Resource.getResId(context, "R.drawable.b3"));
		}
	}

	/**
	 * Returns the trailing four characters, so "6222021234567890" gives "7890". Null, empty or
	 * shorter input gives an empty string, which leaves the card label blank.
	 */
	private String lastFourDigits(String bankId) {
		if(StringUtil.isEmpty(bankId)||bankId.length()<4) {
			return "";
		}
		return bankId.substring(bankId.length()-4);
	}

	/**
	 * Must run after the Intent extras are read, because the labels are filled from those fields.
	 * It ends with the commit button disabled and showing the grey background.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		searchPwdText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_SearchPwd"));
		nameText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_Name"));
		bankNoText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_BankNo"));
		timeText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_Time"));
		realAmountText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_real_amount"));
		totalAmountText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_total_amount"));
		serviceText = (TextView) findViewById(Resource.getResId(context, "R.id.tvGetCashSure_Service"));
		remarkText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_remark"));
		verifyCodeEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtGetCashSure_VerifyCode"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context, "R.id.edtGetCashSure_PayPwd"));
		bankIcon = (ImageView) findViewById(Resource.getResId(context, "R.id.ivGetCashSure_BankIc"));
		sendMsgButton = (Button) findViewById(Resource.getResId(context, "R.id.btnGetCashSure_SendMsg"));
		commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnGetCashSure_Commit"));
		setLayoutParams(commitButton);
		smsHintText = (TextView) findViewById(getById("R.id.sms_hint"));

		contentLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyGetCashSure_content"));
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context, "R.id.llyGetCashSure_keypad"));
		payPwdEdit.addTextChangedListener(textWatcher);
		verifyCodeEdit.addTextChangedListener(textWatcher);
		// Binding runs both ways, and the keyboard also receives the content layout.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);

		commitButton.setOnClickListener(clickListener);
        searchPwdText.setOnClickListener(clickListener);
		sendMsgButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.getcash_title")));

		nameText.setText(bankName);

		String bankId = lastFourDigits(bankCardNo);
		bankNoText.setText(bankId);

		// The received amount is total minus fee, formatted to two decimals: 100.0 − 2.5 shows
		// "97.50" followed by the unit. The total and fee lines below print the raw doubles, for
		// example "100.0".
		realAmountText.setText(String.format("%.2f", amountMoney- serviceCharge)+getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
		totalAmountText.setText(amountMoney+getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
		serviceText.setText(serviceCharge+getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
		remarkText.setText(remark);

		backButton.setVisibility(View.VISIBLE);
		// chargeMethod "1" selects the next-time arrival text; any other value, including null,
		// selects the two-time text.
		if("1".equals(chargeMethod)) {
			timeText.setText(getResources().getString(Resource.getResId(context, "R.string.getcash_tv_nexttime")));
		}else {
			timeText.setText(getResources().getString(Resource.getResId(context, "R.string.getcash_tv_twotime")));
		}
		loadBankLogo(bankCode, bankIcon);
		commitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		commitButton.setEnabled(false);
	}


	/**
	 * Checks only that both fields are non-empty after trimming. The SMS code is checked first, so
	 * when both are empty only its toast appears.
	 */
	final boolean validateInput() {
		boolean ret = false;
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		String payPwd = payPwdEdit.getText().toString().trim();
		if(StringUtil.isEmpty(verifyCode)){
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_msgcode")));
		}else{
			if(StringUtil.isEmpty(payPwd)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_paypwd")));
			}else{
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Cancels any earlier timer before creating a new one, so repeated calls leave a single task.
	 * That task runs HideKeyboardTask 100 ms later on the Timer's own background thread.
	 */
	public void scheduleKeyboardShow() {
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new HideKeyboardTask(this), 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_getcash_sure_next"));
		application.addActivity(this);
		requester = new HttpRequester(NewGetCashSureActivity.this);
		if (getIntent() != null) {
			//得到上一页面传过来的值
			bankCardNo = getIntent().getStringExtra("bankCardNo");
			bankName = getIntent().getStringExtra("bankName");
			bankCode = getIntent().getStringExtra("bankCode");
			bindId = getIntent().getStringExtra("bindId");
			chargeMethod = getIntent().getStringExtra("chargeMethod");
			serviceCharge = getIntent().getDoubleExtra("serviceCharge",0);
			amountMoney = getIntent().getDoubleExtra("amountMoney",0);
			remark = getIntent().getStringExtra("remark");
			currencyCode = getIntent().getStringExtra("cxCurrencyCode");
			// getStringExtra returns null for an absent key, which overwrites the "" and "0"
			// initial values of these fields; absent doubles become 0.
			currencyName = getIntent().getStringExtra("exCurrenCyName");
			currencyAmount = getIntent().getStringExtra("currencyAmount");
			territoryFlag = getIntent().getStringExtra("territoryFlag");
			rates =  getIntent().getDoubleExtra("rates",0);
			units =  getIntent().getDoubleExtra("units",0);
		}
		AppUtils.checkSignature(context, application);
		initViews();
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
		// password is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a pending task from running after the activity is gone. The bitmap is
		// recycled only if it exists and has not been recycled already.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		application.removeActivity(this);
		if(bankLogo!=null && !bankLogo.isRecycled()) {
			bankLogo.recycle();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the safe keyboard is visible only hides the keyboard and consumes the event,
		// so the screen stays open; any other key, or back with the keyboard hidden, gets default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShown()) {
			// 如果已经显示，则只隐藏安全软键盘
			keyboard.hideKeyboard();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reschedules the delayed task on every resume while the password field is focusable.
		if(payPwdEdit.isFocusable()) {
			scheduleKeyboardShow();
		}
	}

}
