/*
 * Top-up screen: the user enters an amount, and the commit button is red and enabled only while
 * the field is non-empty. validateAmount and requestInpour are package-visible for the click
 * listener, and updateCommitState is public for the text watcher; both helpers are built with this
 * activity. requestInpour posts the system type and amount with AddCashCallback. launchPayment
 * needs inpourCash to be set beforehand. It turns inpourCash into an XML request, starts the
 * plugin's channel activity with it and finishes this screen. The back key always opens the main
 * activity instead of simply closing this one.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.plugin.activity.WelsaliaChannelActivity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.InpourCash;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值界面
 */
public class AddCashActivity extends BaseActivity {
	private HttpRequester requestHelper;
	private TextView titleView;
	private ImageView backButton;
	private EditText amountEdit;
	private Button commitButton;
	Dialog loadingDialog;
	Context context;
	/**
	 * Static, so one lock is shared by every instance of this activity in the process.
	 */
	private static Object lock = new Object();
	//充值对象
	InpourCash inpourCash;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));// 顶部标题栏
		backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));// 顶部返回按钮
		amountEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtAddCash_Amount"));//充值金额
		setPricePoint(amountEdit);
		commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnAddCash_Commit"));// 充值确定按钮
		// 设置标题
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.addcash_title")));
		// 屏幕适配
		setLayoutParams(commitButton);
		commitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		// Each amount edit goes through a watcher that is given this activity, which can reach
		// updateCommitState.
		amountEdit.addTextChangedListener(new AddCashTextWatcher(this));

	}
	
	Handler handler = new AddCashHandler(this);

	private View.OnClickListener clickListener = new AddCashClickListener(this);

	/**
	 * 请求充值
	 */
	final void requestInpour() {
		// 判断网络是否可用 确认网络状态
		isNetworkAvailable = AppUtils.isNetworkAvailable(AddCashActivity.this);
		// Offline, only a toast is shown and no request is built.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(AddCashActivity.this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));
			Map<String, Object> reqData = new HashMap<String, Object>();
			reqData.put("systemType", "android");
			// The amount is sent as the trimmed text the user typed; it is not parsed or
			// reformatted.
			reqData.put("amount", amountEdit.getText().toString().trim());
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", reqData);
			String url = "https://mobile.wallet.example/inpourAccount.htm";
			// The lock covers only the call that issues the request, serializing request starts
			// across instances that share it.
			synchronized (lock) {
				requestHelper.request(url, requestParams, new AddCashCallback(this), true);
			}
		}
	}

	/**
	 * 启动支付平台
	 */
	final void launchPayment() {
		//拼接Xml字符串
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><welsalia><request><merchant_code>" + inpourCash.getMerchantCode()
				+ "</merchant_code><notify_url>" + inpourCash.getNotifyUrl() + "</notify_url><interface_version>"
				+ inpourCash.getInterfaceVersion() + "</interface_version><sign_type>" + inpourCash.getSignType() + "</sign_type><sign>"
				+ inpourCash.getSign() + "</sign><trade><order_no>" + inpourCash.getOrderNo() + "</order_no><order_time>"
				+ inpourCash.getOrderTime() + "</order_time><order_amount>" + inpourCash.getOrderAmount()
				+ "</order_amount><product_name>" + inpourCash.getProductName() + "</product_name></trade></request></welsalia>";
		// The XML is plain string concatenation in a fixed element order: merchant, notify URL,
		// interface version, sign type and sign, then the trade block with order number, time,
		// amount and product name. A null getter value appears as the text "null".
		AppUtils.logWarn("xml=",xml );
		Intent intent = new Intent(AddCashActivity.this, WelsaliaChannelActivity.class);
		intent.putExtra("xml", xml);			
		// Passes AddCashResultActivity's fully qualified class name as a plain string extra.
		intent.putExtra("ActivityName", "com.welsalia.purse.activity.AddCashResultActivity");
		startActivity(intent);
		// Finishing right after the launch removes this screen from the back stack.
		finish();
	}

	/**
	 * 验证输入金额合法性
	 * @return
	 */
	final boolean validateAmount() {
		// Checks run in order: empty, then format through StringUtil.isValidAmount, then value.
		// For example, "0", if the format check accepts it, parses to 0.0 and gets the
		// less-than-zero message.
		boolean flag = false;
		String amount = amountEdit.getText().toString().trim();
		if (StringUtil.isEmpty(amount)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.addcash_code_notnull_amount")));
		} else if (!StringUtil.isValidAmount(amount)) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.input_amount_error")));
		} else if (Double.valueOf(amount) <= 0) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.transferdinpay_less_zero")));
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 更新充值按钮状态
	 */
	public void updateCommitState() {
		// Only emptiness is tested here; format and value are checked later by validateAmount when
		// the user commits.
		if (!StringUtil.isEmpty(amountEdit.getText().toString())) {
			commitButton.setBackgroundResource(getById("R.drawable.background_red"));
			commitButton.setEnabled(true);
		} else {
			commitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			commitButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = AddCashActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_addcash"));
		application.addActivity(this);
		requestHelper = new HttpRequester(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes back, so this screen is not popped here; the main activity
			// is opened instead.
			CommonHelper.getInstance().startMainActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Lifecycle transitions are written to the warning log to trace when this screen pauses
		// and resumes.
		AppUtils.logWarn("AddCash_onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.logWarn("AddCash_onResume");
	}

}
