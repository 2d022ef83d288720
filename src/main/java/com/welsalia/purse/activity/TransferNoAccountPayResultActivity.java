/*
 * Shows the outcome of a no-account transfer from the NoAccountTransferCheckInfo passed in the
 * "checkInfo" extra. onCreate reads the extra, binds the views, then calls showResult, which picks
 * the success or failure layout by comparing the status with the success code. Three buttons lead
 * on: the main activity with page 1 requested, a fresh transfer form marked as coming from here,
 * or the main activity through CommonHelper. The hardware back key is returned as unhandled
 * without reaching the superclass.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class TransferNoAccountPayResultActivity extends BaseActivity implements View.OnClickListener {
	private Context context;

	/** 成功页面 */
	private LinearLayout successLayout;
	private TextView tipsView;
	/** 成功金额 */
	private TextView moneyView;
	/** 收款方名称和联系方式 */
	private TextView namePhoneView;
	/** 继续转账按钮 */
	private Button continueButton;
	/** 查看详情按钮 */
	private Button detailButton;
	/** 返回首页按钮 */
	private Button goIndexButton;

	/** 失败页面 */
	private LinearLayout failureLayout;
	/** 失败原因 */
	private TextView reasonView;
	
private TextView titleView;

	/**
	 * Deserialized from the intent extras in onCreate and passed straight to showResult.
	 */
	NoAccountTransferCheckInfo checkInfo;

	/**
	 * Replaced in onCreate by the intent's own extras bundle.
	 */
	Bundle extras = new Bundle();

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

		failureLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.noaccount_failure_layout"));
		successLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.noaccount_success_layout"));
		moneyView = (TextView) findViewById(Resource.getResId(context, "R.id.transferResult_money"));
		namePhoneView = (TextView) findViewById(Resource.getResId(context,"R.id.transferResult_namePhone"));
		reasonView = (TextView) findViewById(Resource.getResId(context, "R.id.transferResult_reson"));
		tipsView = (TextView) findViewById(Resource.getResId(context, "R.id.noaccount_tips"));
		detailButton = (Button) findViewById(Resource.getResId(context, "R.id.noAccount_btn_detail"));
		continueButton = (Button) findViewById(Resource.getResId(context, "R.id.noAccount_btn_continue"));
		goIndexButton = (Button) findViewById(Resource.getResId(context, "R.id.noAccount_btn_goIndex"));

		goIndexButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);

		// The three buttons share one layout: each is a third of the display width left after
		// subtracting dp2px(112). If dp2px(112) is 336 on a 1080-pixel display, each button is
		// (1080 − 336) / 3 = 248 pixels wide, with the dp33 dimension as its height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(AppUtils.getDisplayWidth(context) - AppUtils.dp2px(context, 112.0F)) / 3,
				(int)getResources().getDimension(Resource.getResId(context, "R.dimen.dp33")));
		// Each button also gets dp2px(12) margins on its left and right.
		layoutParams.setMargins(AppUtils.dp2px(context, 12.0F), 0,AppUtils.dp2px(context, 12.0F), 0);
		goIndexButton.setLayoutParams(layoutParams);
		continueButton.setLayoutParams(layoutParams);
		detailButton.setLayoutParams(layoutParams);
	}
/**
 * 显示转账状态
 * @param what
 */
	private void showResult(NoAccountTransferCheckInfo what) {
		
		// The status is compared against the success code with equals, so any other status,
		// including null, takes the failure branch.
		if (ResultCode2.SUCCESS.getCode().equals(
				what.getStatus())) {
			failureLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			titleView.setText(getResources().getString(Resource.getResId(context,"R.string.noAccount_result_success")));
			setTextValues(moneyView, what.getTransferAmount());
			// String.valueOf turns a null name into "null"; the number follows in full-width
			// parentheses, giving "Name （12345678901）".
			String str = new StringBuilder(String.valueOf(what.getReceicePersonName()))
					.append(" \uFF08").append(what.getReceivePersonNo())
					.append("\uFF09").toString();
			setTextValues(namePhoneView, str);

			// The return date fills the placeholder in the noAccount_result_info4 format string.
			String info4 = String.format(getResources().getString(Resource.getResId(context,"R.string.noAccount_result_info4")),
							what.getBackDate());
			tipsView.setText(info4);
		} else {
			successLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.VISIBLE);		
			// On failure the details button is hidden and the continue button is relabelled for a
			// retry, leaving retry and home.
			detailButton.setVisibility(View.GONE);
			setTextValues(continueButton, getResources().getString(Resource.getResId(context,"R.string.noAccount_result_ReTransfer")));
			titleView.setText(getResources().getString(Resource.getResId(context,"R.string.noAccount_result_failure")));
			// The reason text is the noAccount_result_failure_reson prefix followed by the message
			// findErrorBycode derives from the status and remark.
			setTextValues(
					reasonView,
					new StringBuilder(getResources()
							.getString(Resource.getResId(context, "R.string.noAccount_result_failure_reson")))
							.append(findErrorBycode(what.getStatus(),
									what.getRemark(), context))
							.toString());
		}
	}
             
	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.noAccount_btn_detail")) {
			// 查看详情

			application.exitApp(false);
            
			// exitApp(false) runs first, then the main activity is started with page set to 1.
			Intent intent = new Intent(context, MainsActivity.class);
			intent.putExtra("page", 1);
			startActivity(intent);
			// 重新转账，跳转到转账页面
		} else if (v.getId() == Resource.getResId(context, "R.id.noAccount_btn_continue")) {
			application.exitApp(false);
			Intent intent = new Intent(context, TransferNoAccountActivity.class);
			// This marker makes the new form's goBack open the main activity instead of only
			// finishing.
			intent.putExtra("fromeWhere", "TransferNoAccountPayResultActivity");
			context.startActivity(intent);
			
		}else if(v.getId()==Resource.getResId(context, "R.id.noAccount_btn_goIndex")){

			CommonHelper.getInstance().startMainActivity(context);
		}

	}
			

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transfer_noaccount_result"));
		application.addActivity(this);
		// Extras and the checkInfo entry are used without a null check, so the launching intent
		// has to supply both.
		extras = getIntent().getExtras();
		checkInfo = (NoAccountTransferCheckInfo) extras.getSerializable("checkInfo");
		initViews();
		showResult(checkInfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back returns false without calling the superclass, so this handler takes no action for
		// it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
