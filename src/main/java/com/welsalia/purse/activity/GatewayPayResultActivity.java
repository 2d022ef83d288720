/*
 * Shows the outcome of a gateway payment, passed in as a serialized GatewayPayResult extra under
 * "gatewayPayResult". onCreate inflates the layout, initViews binds the views and the two button
 * listeners, and showResult picks one of three presentations from the result status. Status "0"
 * shows the full success details, one specific status code shows the server remark in a blue
 * in-progress style, and every other status is shown as a failure with a looked-up reason. The
 * back key is swallowed and the title back button is hidden, so the page is left only through its
 * two buttons.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.GatewayPayResult;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.ArithUtils;

/*
 * 网关支付结果页面
 */
public class GatewayPayResultActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	private LinearLayout successLayout;
	private TextView orderIdView, subjectView, payTimeView, tradeNoView,
			failedReasonView, priceView;
	private Button continueButton;
	private Button goIndexButton;
	private Context context;
	private ImageView iconView;
	private TextView amountView;
	/**
	 * Read from the intent in showResult; the extra must be present, or the first getStatus call
	 * throws.
	 */
	GatewayPayResult payResult;

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// Registering here lets application.exitExceptMain close this page together with the rest
		// of the flow.
		application.addActivity(this);
		// Hidden to match onKeyDown, which swallows the back key.
		findViewById(getById("R.id.ibBack")).setVisibility(View.GONE);
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		successLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.tv_busPay_success_layout")); // 成功信息
		orderIdView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_bussiness_name")); // 订单号
		subjectView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_bussiness_no")); // 商品信息
		payTimeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_bussiness_time")); // 支付时间
		tradeNoView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_bussiness_transaction_no")); // 交易号
		failedReasonView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_failedreason")); // 失败原因
		continueButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btn_continue")); // 继续
		goIndexButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btn_goIndex"));// 完成
		iconView = (ImageView) findViewById(Resource.getResId(context,
				"R.id.img_icon")); // 结果图标

		amountView = (TextView) findViewById(Resource.getResId(context,
				"R.id.detail_amount")); // 转账金额
		priceView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_bussiness_price")); // 价格

		continueButton.setOnClickListener(this);
		goIndexButton.setOnClickListener(this);
	}

	// 显示结果
	private void showResult() {
		titleView.setText(getStringById("R.string.bus_pay_result_title"));
		payResult = (GatewayPayResult) getIntent().getSerializableExtra(
				"gatewayPayResult");

		// The literals are compared with equals on the constant, so a null status throws nothing
		// and reaches the failure branch.
		if ("0".equals(payResult.getStatus())) { // 成功
			successLayout.setVisibility(View.VISIBLE);
			continueButton
					.setText(getStringById("R.string.bus_pay_result_continue"));
			failedReasonView
					.setText(getStringById("R.string.bus_pay_result_success"));
			iconView.setBackgroundResource(getById("R.drawable.transfer_ok")); // 转账成功

			setTextValues(orderIdView, payResult.getMerchantOrderId()); // 订单号
			setTextValues(subjectView, payResult.getSubject()); // 商品信息

			// The price is built once: the amount view shows it with a leading minus, for example
			// "-" followed by the scaled amount and the yuan suffix, and the price view shows it
			// unsigned.
			String price = ArithUtils.scale(payResult.getAmount(), 2)
					+ getString("R.string.yuan");
			setTextValues(amountView, "-" + price); // 额度
			setTextValues(priceView, price); // 订单金额信息

			setTextValues(payTimeView, payResult.getPayTime()); // 交易时间
			setTextValues(tradeNoView, payResult.getTradeNo()); // 交易号
		} else if ("F00000029".equals(payResult.getStatus())) {

			// 事务处理中
			successLayout.setVisibility(View.GONE);
			// In this branch the continue button keeps its layout text, and the remark is shown as
			// is in blue.
			failedReasonView.setText(payResult.getRemark());
			iconView.setBackgroundResource(getById("R.drawable.transfer_ing")); // 处理中
			failedReasonView.setTextColor(Color.parseColor("#00AAEB"));

		} else {
			// 失败
			successLayout.setVisibility(View.GONE);
			continueButton
					.setText(getStringById("R.string.bus_pay_result_continues"));
			// On failure the amount slot shows the failed label at 15sp instead of an amount.
			setTextValues(amountView, getString("R.string.transferFailed")); // 额度
			amountView.setTextSize(15);
			// The reason is a fixed prefix followed by whatever findErrorBycode derives from the
			// status and the remark.
			failedReasonView
					.setText(getString("R.string.bus_pay_result_business_failure_reason")
							+ findErrorBycode(payResult.getStatus(),
									payResult.getRemark(), context)); // 失败原因
			iconView.setBackgroundResource(getById("R.drawable.transfer_err")); // 转账失败
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.btn_continue")) {
			// Continue closes the other registered activities except the main one, then reopens
			// the capture screen.
			application.exitExceptMain();
			CommonHelper.startCaptureActivity(context);
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btn_goIndex")) {
			CommonHelper.getInstance().startMainActivity(context);
		}
	}

	/**
	 * 初始化参数和绑定监听器
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The layout must be inflated before initViews, and initViews must finish before
		// showResult, which writes into those views.
		setContentView(Resource.getResId(context,
				"R.layout.gateway_pay_result_acyivity"));
		initViews();
		showResult();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Consumed with no action, so the hardware back key never leaves the result page.
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
