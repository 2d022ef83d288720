package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;

public class RedDetailedRule extends BaseActivity {
	private TextView tv2, tv3, tv4, tv5;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903193);
		initViews();
	}

	private void initViews() {
		title = (TextView)findViewById(getResource("R.id.title"));
		tv2 = (TextView)findViewById(getResource("R.id.detailed"));
		tv3 = (TextView)findViewById(getResource("R.id.detailed2"));
		tv4 = (TextView)findViewById(getResource("R.id.detailed3"));
		tv5 = (TextView)findViewById(getResource("R.id.detailed4"));

		Intent intent = getIntent();
		title.setText(intent.getStringExtra("title"));
		String detail = intent.getStringExtra("detailed");
		tv2.setText(detail.substring(detail.indexOf("1"),detail.lastIndexOf("2")));
		tv3.setText(detail.substring(detail.indexOf("2"),detail.lastIndexOf("3")));
		tv4.setText(detail.substring(detail.indexOf("3"),detail.lastIndexOf("4")));
		tv5.setText(detail.substring(detail.indexOf("4"),detail.lastIndexOf("5")));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == getResource("R.id.redruleBack")) {
			finish();
		}
	}
}
