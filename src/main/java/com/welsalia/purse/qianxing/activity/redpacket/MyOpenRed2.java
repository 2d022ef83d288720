/*
 * Shows a received red packet's sender, time and amount, read from the OpenRed passed in the
 * "SendBean" extra.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.os.Bundle;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.OpenRed;

/**
 * 收到的其他类型红包的详情：显示列表项extra "SendBean"里的发送人、时间和金额
 */
public class MyOpenRed2 extends BaseActivity {

	private TextView fromWhoText, timeText, moneyText;

	@Override
	protected void findViews() {
		super.findViews();
		fromWhoText = (TextView) findView("tvFromWho");
		timeText = (TextView) findView("tvTime");
		moneyText = (TextView) findView("tvMoney");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three text views must already be assigned by findViews, and the extra must be
		// present, before these lines run.
		OpenRed red = (OpenRed) getIntent().getSerializableExtra("SendBean");
		fromWhoText.setText("来自" + red.getSendRedName() + "的红包");
		timeText.setText(red.getTime());
		moneyText.setText(red.getMoeny() + "元");
	}

}
