/*
 * Lists the cities of one province for the user to pick. It reuses the bank-list layout, takes its
 * title from the title extra and posts the proviceCode extra to the city-list endpoint.
 * CityListCallback receives the reply and CityItemClickListener handles taps; both get this
 * activity, whose list and adapter fields are package-visible.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseActivity {
	ListView listView;
	SimpleAdapter adapter;
	List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
	List<String> cityNames = new ArrayList<String>();

	private void bindListeners() {
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(Resource.getResId(this,
				"R.layout.activity_creadit_select_bank"));
		((TextView) findView("titleTextView")).setText(getIntent()
				.getStringExtra("title"));
		listView = (ListView) findView("listView");
		// The listener is bound before the request, so it is in place whenever the list arrives.
		bindListeners();
		Map<String, Object> reqData = new HashMap<String, Object>();
		reqData.put("proviceCode", getIntent().getStringExtra("proviceCode"));
		RequestParams params = new RequestParams();
		params.addParam("reqData", reqData);
		ApiClient.request("/getCityListByProvice.htm", params,
				new CityListCallback(this, this));
	}
}
