/*
 * Lists country and region codes loaded by CommonHelper in a ListView and filters them from a
 * search box. initViews must run before initData, because initData fills the title and list views
 * that initViews finds. Typing in the search box goes to CountryCodeFilterWatcher. showList swaps
 * in a result list and switches between the list and a no-result label.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.CountryCodeAdapter;
import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.tools.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：CountryCodeActivity<p>
 * 类描述：选择国家或地区<p>
 */
public class CountryCodeActivity extends BaseActivity implements View.OnClickListener{
	private Context context;
	private ListView listView;
	private ClearEditText searchEdit; //编辑框
	private ImageView backButton;//后退按钮
	private TextView titleView;//跳转标题
	
	private TextView noResultView;
	List<CountryCode> countryList;
	List<CountryCode> filteredList;
	
	
	CountryCodeAdapter adapter;

		
	/**
	 * 初始化控件
	 */
	private void initViews(){
		listView = (ListView) findViewById(getById("R.id.country_listview"));
		searchEdit = (ClearEditText)findViewById(getById("R.id.country_ed"));
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleView=(TextView)findViewById(getById("R.id.tvTop_Title"));//获取标题
		noResultView = (TextView) findViewById(getById("R.id.tv_noresult"));
		
		backButton.setOnClickListener(this);
		
		searchEdit.addTextChangedListener(new CountryCodeFilterWatcher(this));
	}
	
	/**
	 * Replaces the adapter's data and redraws. An empty list hides the ListView and shows
	 * noResultView instead.
	 */
	final void showList(List<CountryCode> countries){
		adapter.setCountries(countries);
		adapter.notifyDataSetChanged();
		
		if(countries.isEmpty()){
			noResultView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
		
	/**
	 * 初始化数据
	 */
	private void initData() {
		// This empty list is replaced by the loaded codes below; filteredList starts empty.
		countryList = new ArrayList<CountryCode>();
		filteredList = new ArrayList<CountryCode>();
		setTextValues(titleView, getStringById("R.string.country_code"));
		countryList = CommonHelper.loadCountryCodes(context);
		// The adapter starts with the full list.
		adapter = new CountryCodeAdapter(context, countryList);
		listView.setAdapter(adapter);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_country_code"));	
		context=this;
		application.addActivity(this);
		initViews();
		initData();			
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == getById("R.id.ibBack")) {
			// Closes through the inherited finish overload that takes a context.
			this.finish(context);
		}	

	}

}
