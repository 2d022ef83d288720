/*
 * Result screen for a transfer, built from the serializable "TransferResult" intent extra. An
 * optional "fromWhere" extra controls the continue button and the back key. fillDetail picks one
 * of three layouts from the status. "0" shows the full trade details, "F00000029" shows an
 * in-progress notice, and every other status shows a failure with the server's remark. The buttons
 * let the user start another transfer or go to the main screen.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

/**
 * 转账到银行卡结果
 * 
 */
public class NewTransferDetailActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private TextView titleView;
	private TextView amountView;
	private TextView accountView;
	private TextView typeView;
	private TextView timeView;
	private TextView feeView;
	private TextView dealNoView;
	private TextView remarkView;
	private TextView failReasonView;
	HttpRequester httpClient;
	private LinearLayout contentLayout;
	private ImageView statusIcon;
	private Button continueButton;
	private Button goIndexButton;
	private LinearLayout dealNoLayout;
	private LinearLayout remarkLayout;
	private ImageView backView;
	private String fromWhere;
	/**
	 * Keeps "0.00" unless the result is successful, in which case it is replaced by the result's
	 * fee.
	 */
	private String feeText = "0.00";
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The soft keyboard is kept hidden, since this screen only displays data.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(getById("R.layout.activity_newtransfer_detail"));
		application.addActivity(this);
		context = this;
		initViews();
		// fillDetail runs after initViews because it writes into the views found there.
		fillDetail(); 
	}

	TransferResult transferResult;

	@SuppressWarnings("deprecation")
	private void initViews() {
		httpClient = new HttpRequester(context);
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		failReasonView = (TextView) findViewById(getById("R.id.tv_failedreason"));
		statusIcon = (ImageView) findViewById(getById("R.id.img_icon"));
		goIndexButton = (Button) findViewById(getById("R.id.deal_goIndex"));
		continueButton = (Button) findViewById(getById("R.id.deal_continue"));
		remarkView = (TextView) findViewById(getById("R.id.detial_remark"));
		dealNoView = (TextView) findViewById(getById("R.id.detail_dealNo"));
		feeView = (TextView) findViewById(getById("R.id.detial_fee"));
		timeView = (TextView) findViewById(getById("R.id.detial_time"));
		typeView = (TextView) findViewById(getById("R.id.detial_type"));
		accountView = (TextView) findViewById(getById("R.id.detial_accpunt"));
		amountView = (TextView) findViewById(getById("R.id.detail_amount"));
		backView = (ImageView) findViewById(getById("R.id.ibBack"));
		contentLayout = (LinearLayout) findViewById(getById("R.id.content_layout"));
		dealNoLayout = (LinearLayout) findViewById(getById("R.id.dealNo_layout"));
		remarkLayout = (LinearLayout) findViewById(getById("R.id.remark_layout"));
		// The top back arrow is hidden, so the screen is left through its buttons or the back key.
		backView.setVisibility(View.GONE);
	}

	/**
	 * 处理转账结果显示信息
	 */
	private void fillDetail() {
		if (getIntent() != null) {
			transferResult = (TransferResult) getIntent().getSerializableExtra("TransferResult");
			fromWhere = getIntent().getStringExtra("fromWhere");
		}
		continueButton.setOnClickListener(this);
		goIndexButton.setOnClickListener(this);
		setTextValues(titleView, getString("R.string.deal_info"));
		if ("0".equals(transferResult.getStatus())) {
			contentLayout.setVisibility(View.VISIBLE);
			// A successful amount is shown as negative with two decimals, for example "-100.00"
			// for an amount of 100.
			setTextValues(amountView, "-" + ArithUtils.scale(transferResult.getAmount(), 2));
			setTextValues(accountView, transferResult.getInAccountNo());
			// Pay types other than "1" and "2" leave the type text at its layout default.
			if ("1".equals(transferResult.getPayType())) {
				typeView.setText(getString("R.string.paytype1"));
			}else if ("2".equals(transferResult.getPayType())) {
				typeView.setText(getString("R.string.paytype2"));
			}
			setTextValues(timeView, transferResult.getTradeDate());
			feeText = transferResult.getFee();
			setTextValues(feeView, feeText + getString("R.string.yuan"));
			// The trade-number and remark rows are hidden when their values are empty, rather than
			// shown blank.
			if (StringUtil.isEmpty(transferResult.getTradeNo())) {
				dealNoLayout.setVisibility(View.GONE);
			}else {
				setTextValues(dealNoView, transferResult.getTradeNo());
			}
			if (StringUtil.isEmpty(transferResult.getDesc())) {
				remarkLayout.setVisibility(View.GONE);
			}else {
				setTextValues(remarkView, transferResult.getDesc());
			}
		} else if ("F00000029".equals(transferResult.getStatus())){
			contentLayout.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the amount's space in the layout. The server remark
			// is shown in blue next to the in-progress icon.
			amountView.setVisibility(View.INVISIBLE);
			failReasonView.setText(transferResult.getRemark());
			statusIcon.setBackgroundResource(getById("R.drawable.transfer_ing"));
			failReasonView.setTextColor(Color.parseColor("#00AAEB"));
		} else{
			contentLayout.setVisibility(View.GONE);
			setTextValues(amountView, getString("R.string.transferFailed"));
			// In the failure layout, the amount view holds the "failed" text at 15sp, and the
			// reason line prefixes the server remark.
			amountView.setTextSize(15);
			failReasonView.setText(getString("R.string.bus_pay_result_business_failure_reason")+transferResult.getRemark());
			statusIcon.setBackgroundResource(getById("R.drawable.transfer_err"));
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == getById("R.id.deal_continue")) {//再次转账
			// A "ppf" origin restarts the capture flow. Otherwise every activity registered with
			// the application is cleared, and a fresh transfer screen opens.
			if ("ppf".equals(fromWhere)) {
				CommonHelper.startCaptureActivity(context);
			}else{
				application.clearActivities();
				toActivity(NewTransferActivity.class);//银行卡转账
			}
		} else if (id == getById("R.id.deal_goIndex")) {//返回首页
			CommonHelper.getInstance().startMainActivity(context);
		} else if (id == getById("R.id.tvTop_rightTx")) {//转账记录
			toActivity(NewTransferListActivity.class);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回键
			// Back closes the screen only when it was opened from the transfer list. In every
			// other case the key is consumed and nothing happens.
			if (NewTransferListActivity.class.getSimpleName().equals(fromWhere)) {
				finish();
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
