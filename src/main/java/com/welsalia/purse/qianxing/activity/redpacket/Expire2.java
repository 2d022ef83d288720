/*
 * Shows an expired personal red packet. onCreate fills the sender and date from intent extras,
 * asks CommonHelper for a token through ExpireResultListener, then sends the limit-info and
 * unopened-count requests. requestRedDetail takes a token and sends one signed detail request
 * whose response goes to Expire2PersonalTitleHandler. Each response is handled by its own handler
 * class, which receives this activity.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人红包过期界面显示
 */
public class Expire2 extends BaseActivity {
	private TextView timeText;
	TextView fromWhoText;
	private TextView backText;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expire2);
		intent = getIntent();
		initView();
		requestLimitInfo();
		requestNotOpenNum();
	}

	private void initView() {
		backText = (TextView) findViewById(R.id.back);
		backText.setOnClickListener(this);
		View vi = LayoutInflater.from(this).inflate(R.layout.expire_item_pull, null);
		fromWhoText = ((TextView) findViewById(getResource("R.id.tvFromWho")));
		timeText = ((TextView) findViewById(getResource("R.id.tvTime")));
		fromWhoText.setText("来自" + intent.getStringExtra("realName") + "的个人红包");
		timeText.setText(((intent.getStringExtra("sendDate"))));

		// The token request is started inside initView, so it is sent before the limit-info and
		// unopened-count requests that onCreate issues afterwards.
		CommonHelper.getInstance().getTokenForRequest(Expire2.this,
				new ExpireResultListener(Expire2.this));

		TextView seqnum = (TextView) findView("tv7");

		seqnum.setText("红包编号:" + (intent.getStringExtra("id")));
	}

	// 加载数据
	final void requestRedDetail(String token) {
		// Page, type and redPacketType are fixed here: one page of a personal ("1") packet, unlike
		// the paged group screen.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", intent.getStringExtra("id"));
		map.put("requestPage", "1");
		map.put("type", "1");
		map.put("token", token);
		map.put("redPacketType", "1");
		RequestParams params = new RequestParams();
        // The map is sent as a single reqData value signed with the user's dKey.
        params.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());

		ApiClient.requestLegacy("/getRedPacketDetail.htm", params, new Expire2PersonalTitleHandler(Expire2.this,
				this), true, true, null);
	}

	private void requestNotOpenNum() {
		ApiClient.requestLegacy("/getNotOpenRedPacketNum.htm", null, new Expire2NotOpenCountHandler(Expire2.this, this), true, false, null);
	}

	private void requestLimitInfo() {
		ApiClient.requestLegacy("/getRedPacketLimitInfo.htm", null, new Expire2ActiveTimeHandler(Expire2.this, this), true, true, null);
	}

	@Override
	public void onClick(View v) {
		// Back only closes this screen; myRed and sendRed open the packet list and the send
		// screen.
		if (v.getId() == getResource("R.id.back")) {
		    finish();
		} else if (v.getId() == getResource("R.id.myRed")) {
			startActivity(new Intent(Expire2.this, MyRed.class));
		} else if (v.getId() == getResource("R.id.sendRed")) {
			startActivity(new Intent(Expire2.this, Red.class));
		}

	}
}
