/*
 * Shows the outcome of a payment-code payment from the extras it was started with. onCreate reads
 * the extras, finds the views and then fills them. That order is required, because showResult uses
 * both the fields from readIntent and the views from initViews. Status "0" fills in the amount and
 * details, "2" also switches to the in-progress title and icon and shows the remark, and anything
 * else hides the details and shows the failure text. Back is swallowed, so the home button, which
 * calls CommonHelper.startMainActivity, is the way out.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

/**
 * 付款码支付结果界面
 * 
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {
	private ImageView resultIcon;
	private TextView titleText;
	private TextView amountText;
	private TextView hintText;
	private LinearLayout detailLayout;
	private TextView payTypeText;
	private TextView timeText;
	private TextView feeText;
	private TextView tradeNoText;
	private TextView merchantNameText;
	private TextView merchantNoText;
	private TextView goodsText;
	private Button goIndexButton;

	private String status;
	private String remark;

	private String merchantId; // 商户号
	private String merchantName; // 商户名称
	private String payType; // 支付类型
	private String tradeDate; // 交易时间
	private String amount; // 交易金额
	private String fee; // 手续费
	private String tradeNo; // 交易流水
	private String subject; // 商品信息

	private Context context;

	@Override
	public void onClick(View v) {
		if (v.getId() == getById("R.id.btn_goIndex")) { // 返回首页

			CommonHelper.getInstance().startMainActivity(context);
		}
	}

	/** 获取上一界面返回数据 */
	private void readIntent() {
		if (getIntent() != null) {
			// Detail extras are read only for status "0" or "2". Otherwise only status and remark
			// are read, and the detail fields stay null; PayQrCodeActivity's failure branch sends
			// just those two extras.
			if ("0".equals(getIntent().getStringExtra("status"))
					|| "2".equals(getIntent().getStringExtra("status"))) {
				merchantId = getIntent().getStringExtra("merchantId");
				merchantName = getIntent().getStringExtra("merchantName");
				payType = getIntent().getStringExtra("payType");
				tradeDate = getIntent().getStringExtra("tradeDate");
				amount = getIntent().getStringExtra("amount");
				fee = getIntent().getStringExtra("fee");
				tradeNo = getIntent().getStringExtra("tradeNo");
				subject = getIntent().getStringExtra("subject");
				status = getIntent().getStringExtra("status");
				remark = getIntent().getStringExtra("remark");

			} else {
				status = getIntent().getStringExtra("status");
				remark = getIntent().getStringExtra("remark");
			}

		}
	}

	/**
	 * 获取控件
	 */
	private void initViews() {

		titleText = (TextView) findViewById(getById("R.id.tv_title"));
		resultIcon = (ImageView) findViewById(getById("R.id.iv_resultIcon"));
		amountText = (TextView) findViewById(getById("R.id.tv_amountOrFailure"));
		hintText = (TextView) findViewById(getById("R.id.tv_payResultHint"));
		detailLayout = (LinearLayout) findViewById(getById("R.id.lly_resultDetail"));
		payTypeText = (TextView) findViewById(getById("R.id.tv_payType"));
		timeText = (TextView) findViewById(getById("R.id.tv_time"));
		feeText = (TextView) findViewById(getById("R.id.tv_fee"));
		tradeNoText = (TextView) findViewById(getById("R.id.tv_tradeNo"));
		merchantNameText = (TextView) findViewById(getById("R.id.tv_merchantNmae"));
		merchantNoText = (TextView) findViewById(getById("R.id.tv_merchantNo"));
		goodsText = (TextView) findViewById(getById("R.id.tv_goodsNmae"));
		goIndexButton = (Button) findViewById(getById("R.id.btn_goIndex"));

		// 设置首页按钮大小
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2,
				CommonHelper.dpToPx(context, 50)); // 宽高
		param.gravity = Gravity.CENTER_HORIZONTAL;
		// setMargins takes pixels, so the top margin is 25 dp converted and the bottom is a raw 30
		// px.
		param.setMargins(0, CommonHelper.dpToPx(context, 25), 0, 30);
		goIndexButton.setLayoutParams(param);

		goIndexButton.setOnClickListener(this);
	}

	/**
	 * 根据status刷新界面
	 */
	private void showResult() {
		// Success keeps the title and icon from the layout and only fills in the text fields.
		if ("0".equals(status)) { // 支付成功
			amountText.setText(amount + getString("R.string.app_money_unit"));
			merchantNoText.setText(merchantId);
			merchantNameText.setText(merchantName);
			goodsText.setText(subject);

			// payType "0" shows balance payment; any other value, including a missing one, shows
			// bank payment.
			if ("0".equals(payType)) {
				payTypeText.setText(getString("R.string.balance_payment"));
			} else {
				payTypeText.setText(getString("R.string.bank_payment"));
			}
			timeText.setText(tradeDate);
			feeText.setText(fee + getString("R.string.app_money_unit"));
			tradeNoText.setText(tradeNo);

		} else if ("2".equals(status)) { // 支付中

			titleText.setText(getString("R.string.pay_in_process"));
			resultIcon.setImageResource(getById("R.drawable.transfer_ing"));
			hintText.setText(remark);
			amountText.setText(amount + getString("R.string.app_money_unit"));
			merchantNoText.setText(merchantId);
			merchantNameText.setText(merchantName);
			goodsText.setText(subject);

			if ("0".equals(payType)) {
				payTypeText.setText(getString("R.string.balance_payment"));
			} else {
				payTypeText.setText(getString("R.string.bank_payment"));
			}
			timeText.setText(tradeDate);
			feeText.setText(fee + getString("R.string.app_money_unit"));
			tradeNoText.setText(tradeNo);

		} else { // 支付失败
			titleText.setText(getString("R.string.deal_detail_lost"));
			resultIcon.setImageResource(getById("R.drawable.transfer_err"));
			amountText.setText(getString("R.string.sorry_pay_failure"));
			hintText.setText(remark);
			// Failure hides the whole detail block, since no detail fields were read for it.
			detailLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returns true without calling super, so the back key is consumed and the activity
			// does not finish.
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_payqrcode_result"));
		application.addActivity(this);// activity管理

		readIntent(); // 获取intent信息
		initViews();
		showResult();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

}
