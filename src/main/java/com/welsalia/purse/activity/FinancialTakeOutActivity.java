/*
 * Shows the redemption details of one financial product passed as a Serializable intent extra, and
 * submits a redemption request once a payment password is entered on a secure keyboard. onCreate
 * reads the product, then runs initViews, bindData and selectTab(0) in that order. Without a
 * product none of these run, and onResume returns early. The details sit in four tabs, and whether
 * the product auto-renews decides which fields and which remark layout appear. onResume resets the
 * submit state, may schedule the keyboard, and hands the submit button to CommonHelper.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.model.FinancialProduct2;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 理财赎回申请；
 *
 */
@SuppressWarnings("deprecation")
public class FinancialTakeOutActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so every instance of this activity shares this one lock; submitTakeOut sends its
	 * request while holding it.
	 */
	private static  Object requestLock = new Object();
	private HttpRequester requestSender;
	private TextView titleView; // 标题文字;
	private ImageButton backButton; // 返回按钮;
	private TextView productNameView;//产品名称
	private TextView merchantNameView;//商家名称
	private TextView desirableMoneyView;//可赎回金额
	private TextView arrvielTimeView;//预计到账日期
	Button takeOutButton; // 提交按钮；
	Context context;

	SafeEditText payPwdEdit; //支付密码

	private SafeKeyboard keyboard; // 支付密码控件键盘；
	private LinearLayout contentLayout; // 支付密码输入框键盘视图；
	
	//页签
	private TextView timeTab;//时间标签
	private TextView profitTab;//收益标签
	private TextView buyMoneyTab;//购买金额标签
	private TextView remarkTab;//备注标签
	//页签布局
	private RelativeLayout timeLayout;//时间布局
	private RelativeLayout profitLayout;//收益布局
	private RelativeLayout buyMoneyLayout;//购买金额布局
	private LinearLayout remarkLayout;//备注布局
	private LinearLayout remarkAutoLayout;//自动备注布局
	private TextView dueView;//到期标记
	
	//时间页签控件
	private TextView beginBuyTimeView;//起购日期
	private TextView periodBeginView;//当期开始时间
	private TextView periodEndView;//当期结束时间
	private TextView dueArrvielDateView;//到期到账日期时间
	private View profitDivider4;
	private View profitDivider5;
	private View timeDivider;
	//收益页签控件
	private TextView curActualProfitView;//当期实际收益
	private TextView expectedIncomeView;//本期预计收益
	private TextView renewalView;//自动打新
	private TextView historyProfitLabel;//累计收益标签
	private TextView historyProfitView;//累计收益
	private TextView sumLabel;//累计产生期数标签
	private TextView sumView;//累计产生期数
	//购买金额页签控件
	private TextView buyMoneyView;//购买金额
	private TextView profitRateView;//年化收益率
	private TextView dueArrvielDateLabel;//到期到账日期标签
	
	//Token
	String token;
	/**
	 * onResume sets this back to 0 each time the page becomes active.
	 */
	int submitState = 0; // 为 0 时提交显示加载框；
	int tabCount = 6;
	private FinancialProduct2 product = null;//理财产品
	/**
	 * Set in onCreate when the product's renewal flag equals the RENEWAL_0_NAME string. selectTab
	 * and the remark tab click both read it.
	 */
	private boolean isRenewal = false;//自动打新
	Handler handler = new TakeOutHandler(this);

	/**
	 * 选择指定页签；
	 */
	private void selectTab(int seletedTabIndex) {
		TextView[] arrTextReal = new TextView[] { timeTab, profitTab, buyMoneyTab,remarkTab};
		View[] arrViewReal = new View[] { timeLayout, profitLayout, buyMoneyLayout, remarkLayout};
		TextView[] arrText = arrTextReal;
		View[] arrView = arrViewReal;
		for (int i = 0; i < arrText.length; i++) {
			if (seletedTabIndex == i) {
				arrText[i]
						.setBackgroundColor(this.getResources().getColor(
												Resource.getResId(context,
														"R.color.light_blue_line")));
				arrText[i].setTextColor(this.getResources().getColor(
						Resource.getResId(context, "R.color.white")));
				arrView[i].setVisibility(View.VISIBLE);
			} else {
				arrText[i]
						.setBackgroundColor(this.getResources().getColor(
												Resource.getResId(context,
														"R.color.transparent")));
				arrText[i].setTextColor(this.getResources().getColor(
						Resource.getResId(context, "R.color.black_content")));
				arrView[i].setVisibility(View.GONE);
				// This runs for every unselected tab, and any index leaves at least one tab
				// unselected, so the auto remark layout ends hidden unless the index-5 block shows
				// it.
				remarkAutoLayout.setVisibility(View.GONE);			
			}
		}
		if(seletedTabIndex == 5){
			arrText[3]
					.setBackgroundColor(this.getResources().getColor(
											Resource.getResId(context,
													"R.color.light_blue_line")));
			arrText[3].setTextColor(this.getResources().getColor(
					Resource.getResId(context, "R.color.white")));
			remarkAutoLayout.setVisibility(View.VISIBLE);
		}
		// These views are hidden on every call and nothing here shows them again. Renewal products
		// never show the due arrival date; other products never show the accumulated income and
		// period count.
		if(isRenewal){//自动打新
			dueArrvielDateView.setVisibility(View.GONE);
			dueArrvielDateLabel.setVisibility(View.GONE);
			timeDivider.setVisibility(View.GONE);
		}else{
			historyProfitLabel.setVisibility(View.GONE);
			historyProfitView.setVisibility(View.GONE);
			sumLabel.setVisibility(View.GONE);
			sumView.setVisibility(View.GONE);
			profitDivider4.setVisibility(View.GONE);
			profitDivider5.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化定义好的控件；
	 */
	private void initViews() {
		// Only looks views up and wires listeners. It must run before bindData and selectTab,
		// which use the fields found here.
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		backButton = (ImageButton) findViewById(Resource.getResId(context,
				"R.id.tvBack"));
		titleView.setText(this.getResources().getString(
				Resource.getResId(context, "R.string.fina_takeout_title")));
		takeOutButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnTakeOut"));
		arrvielTimeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvArrvielTime"));
		productNameView = (TextView)findViewById(Resource.getResId(context, 
				"R.id.tvProName"));
		merchantNameView = (TextView)findViewById(Resource.getResId(context, 
				"R.id.tvMerchantName"));
		desirableMoneyView = (TextView)findViewById(Resource.getResId(context, 
				"R.id.tvDesirableMoney")); 
		dueArrvielDateLabel = (TextView)findViewById(Resource.getResId(context, 
				"R.id.labDueArrvielDate"));
		payPwdEdit = (SafeEditText) findViewById(Resource.getResId(context,
				"R.id.edtPayPwd"));
		// onResume checks this focusability before scheduling the keyboard.
		payPwdEdit.setFocusable(false);
		keyboard = (SafeKeyboard) findViewById(Resource.getResId(context,
				"R.id.lly_keypad"));
		contentLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.lly_content"));
		
		timeTab = (TextView) findViewById(Resource.getResId(context,
				"R.id.finaTime"));
		profitTab = (TextView) findViewById(Resource.getResId(context,
				"R.id.finaProfit"));
		buyMoneyTab = (TextView) findViewById(Resource.getResId(context,
				"R.id.finaTakeOutBuyMoney"));
		remarkTab = (TextView) findViewById(Resource.getResId(context,
				"R.id.finaTakeOutRemark"));;
		/** 页签监听 */
		timeTab.setOnClickListener(this);
		profitTab.setOnClickListener(this);
		buyMoneyTab.setOnClickListener(this);
		remarkTab.setOnClickListener(this);
		
		timeLayout = (RelativeLayout) findViewById(Resource.getResId(context,
				"R.id.layoutFinaTime"));
		profitLayout = (RelativeLayout) findViewById(Resource.getResId(context,
				"R.id.layoutFinaProfit"));
		buyMoneyLayout = (RelativeLayout) findViewById(Resource.getResId(context,
				"R.id.layoutFinaBuyMoney"));
		remarkLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.layoutFinaRemark"));
		remarkAutoLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.layoutFinaRemarkAuto"));
		
		dueView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDue"));
		
		beginBuyTimeView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvBeginBuyTime"));
		periodBeginView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvCurPeriodBeginTime"));
		periodEndView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvCurPeriodEndTime"));
		dueArrvielDateView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvDueArrvielDate"));
		
		curActualProfitView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvCurActualProfit"));
		expectedIncomeView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvCurExpectedIncome"));
		renewalView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvRenewal"));	
		historyProfitView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvHistoryProfit"));
		sumView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvSum"));	
		historyProfitLabel = (TextView) findViewById(Resource.getResId(context, 
				"R.id.labHistoryProfit"));
		sumLabel = (TextView) findViewById(Resource.getResId(context, 
				"R.id.labSum"));
		
		buyMoneyView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvBuyMoney"));
		profitRateView = (TextView) findViewById(Resource.getResId(context, 
				"R.id.tvProfitRateYear"));

		takeOutButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// The field and the keyboard are bound to each other in both directions, and the keyboard
		// also receives the content layout.
		payPwdEdit.setBindSafeKeyboard(keyboard);
		keyboard.setBindedEditText(payPwdEdit);
		keyboard.setBindedContentLayout(contentLayout);
		
		profitDivider5 = findViewById(Resource.getResId(context, 
				"R.id.profitView5"));
		profitDivider4 = findViewById(Resource.getResId(context, 
				"R.id.profitView4"));
		timeDivider = findViewById(Resource.getResId(context, 
				"R.id.timeView4"));
	}
	
	/**
	 * 绑定数据源到页面
	 */
	private void bindData() {
		final String moneyUnit = this.getResources().getString(Resource.getResId(context, "R.string.app_money_unit"));
		String value;
		productNameView.setText(product.getProductName());
		value = String.format(this.getResources().getString(
				Resource.getResId(context, "R.string.fina_merchant_name")),product.getMerchantName()) ;
		merchantNameView.setText(value);
		// Amounts use two decimals with the money unit appended, e.g. 12.5 shows as 12.50 followed
		// by the unit.
		value = String.format("%1$.2f", product.getTakeOutMoney());
		desirableMoneyView.setText(value + moneyUnit);
		value = String.format(this.getResources().getString(
				Resource.getResId(context, "R.string.fina_now_takeout_arrviel_time")),product.getArrvielDate()) ;
		arrvielTimeView.setText(value);
		beginBuyTimeView.setText(product.getBuyDate());
		// A start date longer than 10 characters keeps only its first 10 before the fixed midnight
		// time is added. A null date becomes an empty string, leaving just the space and time.
		if(product.getStartDate() != null && product.getStartDate().length() >10){
			value = product.getStartDate().substring(0, 10)+" "
					+ "00:00:00";
		}else{
			value = (product.getStartDate() == null ? "" : product.getStartDate())+" "
					+ "00:00:00";
		}
		periodBeginView.setText(value);
		// The end date is cut the same way, with the end-of-day time appended in full-width
		// brackets.
		if(product.getEndDate() != null && product.getEndDate().length() >10){
			value = product.getEndDate().substring(0, 10)
					+ "（" + "23:59:59" + "）";
		}else{
			value = (product.getEndDate() == null ? "" : product.getEndDate())
					+ "（" + "23:59:59" + "）";
		}
		periodEndView.setText(value);
		// The due arrival date is cut the same way, followed by the fina_takeout_3 text.
		if(product.getDueArrvielDate() != null && product.getDueArrvielDate().length()>10){
			value = product.getDueArrvielDate().substring(0, 10)+" "
					+ this.getResources().getString(
							Resource.getResId(context, "R.string.fina_takeout_3"));
		}else{
			value = (product.getDueArrvielDate() == null ? "" : product.getDueArrvielDate())+" "
					+ this.getResources().getString(
							Resource.getResId(context, "R.string.fina_takeout_3"));
		}
		dueArrvielDateView.setText(value);
		
		value = String.format("%1$.2f", product.getIncome());
		curActualProfitView.setText(value + moneyUnit);
		value = String.format("%1$.2f", product.getPlanIncome());
		expectedIncomeView.setText(value + moneyUnit);
		renewalView.setText(product.getRenewalFlag());
		value = String.format("%1$.2f",product.getSumIncome());
		// Accumulated income is shown without the money unit.
		historyProfitView.setText(value);
		value = String.valueOf(product.getPeriodNum());
		sumView.setText(value);
		
		value = String.format("%1$.2f", product.getAmount());
		buyMoneyView.setText(value + moneyUnit);
		profitRateView.setText(product.getProductRate());
		
		//按到期状态显示标记
		if("0".equals(product.getIsExpire())){
			value = this.getResources().getString(Resource.getResId(context, "R.string.Expire_0"));
			dueView.setText(value);
			dueView.setBackgroundResource(Resource
					.getResId(context, "R.drawable.bg_fina_due_n"));
		}else if("1".equals(product.getIsExpire())){
			value = this.getResources().getString(Resource.getResId(context, "R.string.Expire_1"));
			dueView.setText(value);
			dueView.setBackgroundResource(Resource
					.getResId(context, "R.drawable.bg_fina_due_f"));
		}else{
			dueView.setVisibility(View.GONE);
		} 
		
	}

	/**
	 * 对密码框进行非空的判断；
	 * 
	 * @return 通过时，返回 true，否则，返回false；
	 */
	private boolean validatePayPwd() {
		boolean blnValidateResult = false;
		String payPwd = payPwdEdit.getText().toString().trim();
		if (StringUtil.isEmpty(payPwd)) {
			this.showToast(this.getResources().getString(
					Resource.getResId(context, "R.string.transferbanksure_code_notnull_paypwd")));
			blnValidateResult = false;
		} else {
			blnValidateResult = true;
		}
		return blnValidateResult;
	}

	/**
	 * 提交理财赎回申请
	 */
	final void submitTakeOut() {
		// The loading dialog shows only while submitState is 0.
		if (submitState == 0) {
			showFrameDialogs(this, this.getResources().getString(
					Resource.getResId(context, "R.string.content_committing")),true);
		}
		Map<String, String> encryParams = new HashMap<String, String>();
		encryParams.put("token",token);
		encryParams.put("tradeNo", product.getTradeNo());
		encryParams.put("requestId", product.getRequestId());
		encryParams.put("paymentPwd",CryptoUtils.md5(payPwdEdit.getText().toString().trim()));
		RequestParams data = new RequestParams();
		data.putEncrypted("reqData", encryParams, application.getUserInfo().getdKey());
		// 同步锁；
		synchronized (requestLock) {
			requestSender.sendRequest("https://mobile.wallet-service.example/takeOutFinance.htm", data,new TakeOutEndDateCallback(this),true,false,null);
		}
	}

	/**
	 * Delay in milliseconds before the keyboard task runs.
	 */
	final static int KEYBOARD_DELAYER = 260;

	private Timer keyboardTimer;

	/**
	 * 延时显示安全键盘；
	 */
	public void scheduleKeyboardShow() {
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new TakeOutHideKeyboardTask(this),
				KEYBOARD_DELAYER);

	}
	
	/**
	 * Passes the context, the submit button, the success flag and a TakeOutResultCallback to
	 * CommonHelper.getTokenForButton; onResume calls it with false.
	 */
	public void setSubmitState(boolean success) {
		//指示按接进行初始化；
		CommonHelper.getInstance().getTokenForButton(
				context, takeOutButton, success,new TakeOutResultCallback(this));
	}


	@Override
	public void onClick(View v) {
		if(v.getId() == Resource.getResId(context, "R.id.tvBack")){
			application.removeActivity(this);
			finish();
		}else if (v.getId() == Resource.getResId(context, "R.id.btnTakeOut")) {
			// Submitting needs a non-empty password and a non-empty token. A missing token gets
			// the network error toast and no request.
			if (this.validatePayPwd()) {
				if (!StringUtil.isEmpty(token)) {
					submitTakeOut();
				} else {
					this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_error")));
				}
			}
		}else if (v.getId() == Resource.getResId(context, "R.id.finaTime")) {
			this.selectTab(0);
		}else if (v.getId() == Resource.getResId(context, "R.id.finaProfit")) {
			this.selectTab(1);
		}else if (v.getId() == Resource.getResId(context, "R.id.finaTakeOutBuyMoney")) {
			this.selectTab(2);
		}else if (v.getId() == Resource.getResId(context, "R.id.finaTakeOutRemark")) {
			// Renewal products open the remark tab through index 5, which shows the auto remark
			// layout; other products use index 3.
			if(isRenewal){
				this.selectTab(5);
			}else{
				this.selectTab(3);
			}	
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set first because every resource lookup here goes through it.
		context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_financial_takeout"));
		application.addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 防止被截屏；
		requestSender = new HttpRequester(this);
		AppUtils.checkSignature(context,application);
		Intent intent = getIntent();
		// A missing product leaves the views unbound and only shows an error toast.
		product = (FinancialProduct2) intent.getSerializableExtra("financialProduct2");
		if(product != null){
			String renewal = this.getResources().getString(Resource.getResId(context, "R.string.RENEWAL_0_NAME"));
			// isRenewal compares the product's flag with the localized RENEWAL_0_NAME string and
			// must be set before selectTab runs.
			isRenewal = product.getRenewalFlag().equals(renewal);
			this.initViews();
			this.bindData();
			// Tab 0 is selected after bindData, so selectTab's renewal-based hiding applies from
			// the first display.
			this.selectTab(0);
		}else {
			this.showToast(this.getResources().getString(
					Resource.getResId(context, "R.string.net_error")));	
		}	
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Cancelling keeps a pending keyboard task from running after the activity is gone.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		application.removeActivity(this);
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Without a product initViews never ran, so payPwdEdit and takeOutButton are null;
        // returning here avoids using them.
        if (product == null) {
            return;
        }
        submitState = 0; // 页面激活时，初始化；
        if (payPwdEdit.isFocusable()) { // 可聚焦时；
                scheduleKeyboardShow();
        }
        // Runs on every resume, including the first, always with false.
        setSubmitState(false);
    }
	
}
