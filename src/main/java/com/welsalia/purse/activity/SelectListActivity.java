/*
 * Shows one list for picking a bank, a province or a city, chosen by the title passed in the
 * launching intent. initViews sets the title and calls loadList, which compares the title with the
 * localized string for each list and requests the matching data with a dialog. Each list has its
 * own callback, and item taps go to SelectListItemClickListener. The list view, adapters and data
 * lists are package-private, so those helper classes can fill and read them.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.BankListAdapter2;
import com.welsalia.purse.adapter.ProvinceCityAdapter;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择列表页
 */
public class SelectListActivity extends BaseActivity {
	Context context;
	private ImageView backButton;
	private TextView titleView;
	String title;
	ListView listView;
	List<BankInfo> bankList;
	BankListAdapter2 bankAdapter;
	/**
	 * Only one of these lists is loaded per page, depending on the title.
	 */
	List<ProvinceCity> provinceList, cityList;
	ProvinceCityAdapter cityAdapter;
	/**
	 * Used only by the city request, and null unless the intent carries a ProvinceCode extra.
	 */
	private String provinceCode = null;
	private HttpRequester httpClient;
	Handler handler = new SelectListHandler(this);


	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		listView = (ListView) findViewById(getById("R.id.lv_showList"));

		listView.setOnItemClickListener(itemClickListener);
		backButton.setOnClickListener(new SelectListCloseListener(this));
		titleView.setText(title);
		// Loads at the end of view setup, so listView and its item listener are in place before
		// any callback fills the list.
		loadList();
	}

	private AdapterView.OnItemClickListener itemClickListener = new SelectListItemClickListener(this);

	/**
	 * 载入列表内容
	 */
	private void loadList() {
		// The title is compared with strings in the current locale, so a caller must pass the
		// title from the same resources. A title matching none of the three loads nothing and
		// leaves the list empty.
		if (title.equals(getStringById("R.string.SelectBank"))) {
			loadBanks();
		} else if (title.equals(getStringById("R.string.SelectProvince"))) {
			loadProvinces();
		} else if (title.equals(getStringById("R.string.SelectCity"))) {
			loadCities();
		}
	}

	private void loadCities() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sent under the key spelled as written; the value is null when no province code came in.
		params.put("proviceCode", provinceCode);
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", params);
		httpClient.requestWithDialogSync("https://app.wallet.example/getCityListByProvice.htm",
				requestParams, new CityListCallback(this), true, true, null);
	}

	private void loadProvinces() {
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", "0");
		httpClient.requestWithDialogSync("https://app.wallet.example/getProviceList.htm",
				requestParams, new ProvinceListCallback(this), true, true, null);
	}

	/**
	 * 银行列表
	 */
	private void loadBanks() {
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", "0");
		// Banks use the same request shape as provinces but a different address and callback.
		httpClient.requestWithDialogSync("https://app.wallet.example/getBankList.htm",requestParams, new SelectListResultCallback(this),true, true, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_selectlist"));
		application.addActivity(this);
		// httpClient is created before initViews, because initViews triggers a load straight away.
		httpClient = new HttpRequester(context);
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			// title and provinceCode must be read before initViews, since loadList depends on
			// both.
			provinceCode = intent.getStringExtra("ProvinceCode");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}


}
