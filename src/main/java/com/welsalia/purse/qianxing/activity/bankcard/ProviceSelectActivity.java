/*
 * Shows a province picker. onCreate sets the title from the intent, attaches the row click
 * listener, then requests the province list. ProvinceListCallback fills provinceData and
 * provinceCodes and sets adapter, and ProvinceItemClickListener reads the two lists back by
 * position.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProviceSelectActivity extends BaseActivity {

	ListView listView;
	/**
	 * The two lists are parallel: index i of provinceData holds the display map, and index i of
	 * provinceCodes holds the matching code.
	 */
	List<Map<String, Object>> provinceData = new ArrayList<Map<String, Object>>();
	List<String> provinceCodes = new ArrayList<String>();
	SimpleAdapter adapter;

	private void setItemListener() {
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Reuses the bank selection layout, which supplies titleTextView and listView.
		setContentView(getResource("R.layout.activity_creadit_select_bank"));
		
		((TextView) findView("titleTextView")).setText(getIntent()
				.getStringExtra("title"));

		listView = (ListView) findView("listView");

		setItemListener();
		// The listener is attached before the request is sent. The request passes null parameters.
		ApiClient.request("/getProviceList.htm", null,
				new ProvinceListCallback(this, this));
	}

}
