/*
 * Lists the banks an endpoint supports, under two tabs: deposit (debit) cards and credit cards.
 * onCreate builds the views first and then reads the endpoint address from the "Url" extra. Only
 * the two known list endpoints trigger a request, and each request is answered through its own
 * callback class. Every tab click inflates a fresh list layout, swaps it into listContainer and
 * attaches an item listener to the new ListView. The isCredit flag records which tab is selected.
 * parseBankList turns a JSON reply into BankInfo objects.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.bean.SupportBankList;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.tools.Resource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportBankActivity extends BaseActivity implements View.OnClickListener 
{
	List<BankInfo> bankList;
	Context context;
	private HttpRequester httpHelper;
	
	private LinearLayout backLayout;
	private LinearLayout depositLayout;
	private LinearLayout creditLayout;

	private TextView depositText;
	private TextView creditText;
	private View depositLine;
	private View creditLine;

	
	private LinearLayout listContainer;
	private LayoutInflater inflater;
	private LinearLayout depositList;
	private LinearLayout creditList;
	
	ListView listView;
	
	String url;
	
	SupportBankList supportBankList = null;
	List<BankInfo> depositBanks = null;
	List<BankInfo> creditBanks = null;
	
	/**
	 * JSON解析银行支持列表
	 */
	final List<BankInfo> parseBankList(String supportBankList)
	{
		try 
		{
			bankList = new ArrayList<BankInfo>();
			JSONObject jObject = new JSONObject(supportBankList);
			JSONArray jsonArray = jObject.getJSONArray("bankList");
			for(int i=0; i < jsonArray.length(); i++)
			{
				BankInfo bankInfo = new BankInfo();
				bankInfo.setBankCode(jsonArray.getJSONObject(i).getString("id"));
				bankInfo.setBankName(jsonArray.getJSONObject(i).getString("name"));
				bankList.add(bankInfo);
			}
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return bankList;
	}
 
	/**
	 * Stays bound to this activity through SupportBankMessageHandler.
	 */
	Handler handler = new SupportBankMessageHandler(SupportBankActivity.this);
	
	private void initViews() 
	{
		backLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyback"));
		depositLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.lly_deposit"));
		creditLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.lly_credit"));
		
		depositText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_deposit"));
		creditText = (TextView) findViewById(Resource.getResId(context, "R.id.tv_credit"));
		depositLine = findViewById(Resource.getResId(context, "R.id.v_depositLine"));
		creditLine = findViewById(Resource.getResId(context, "R.id.v_creditLine"));
		
		listContainer = (LinearLayout) findViewById(Resource.getResId(context, "R.id.lly_listContent"));
		
		backLayout.setOnClickListener(this);
		depositLayout.setOnClickListener(this);
		creditLayout.setOnClickListener(this);
		
		inflater = LayoutInflater.from(SupportBankActivity.this);
		// The inflated layout is never attached itself. Only its "llyBankListContent" child is
		// moved into listContainer, and that child's first child must be the ListView.
		View view = inflater.inflate(R.layout.listview, null);
		depositList = (LinearLayout) view.findViewById(R.id.llyBankListContent);
		
		listView = (ListView) depositList.getChildAt(0);  // 获取ListView
		listContainer.addView(depositList);  // 添加ListView
		
		listView.setOnItemClickListener(new SupportBankItemClickListener(SupportBankActivity.this)); 
	}
	
	/**
	 * 查询支持的银行列表
	 */
    private void requestSupportBanks()
    {
		RequestParams params = new RequestParams();
		params.put("reqData",  "");
		httpHelper.requestWithCallback(url, params, new SupportBankListCallback(SupportBankActivity.this),
				false, true, null);
    }
    
    private void requestAccountBanks()
    {
    	RequestParams params = new RequestParams();
		params.put("reqData",  "");
		
		// Uses the same empty-payload request as requestSupportBanks. Only the callback class
		// differs.
		httpHelper.requestWithCallback(url, params, new SupportBankStringCallback(SupportBankActivity.this),
				false, true, null);
		
    }
	private void showCreditNotSupported() 
	{
		showToast(getStringById("R.string.NotSupportCreditCard"));
	}

	boolean isCredit = false;

	@Override
	public void onClick(View v) 
	{
		// Resource.getResId is called again for each id comparison instead of caching the ids.
		if(v.getId() == Resource.getResId(context, "R.id.llyback"))
		{
			finish();
		}
		else if(v.getId() == Resource.getResId(context, "R.id.lly_deposit"))
		{
			// The selected tab gets red text and a red underline; the other tab gets grey text and
			// a white line.
			isCredit = false;
			depositText.setTextColor(Color.RED);
			depositLine.setBackgroundColor(Color.RED);
			creditText.setTextColor(Color.parseColor("#777C82"));
			creditLine.setBackgroundColor(Color.WHITE);
			
			View view = inflater.inflate(R.layout.listview, null);
			depositList = (LinearLayout) view.findViewById(R.id.llyBankListContent);
			listView = (ListView) depositList.getChildAt(0);  // 获取ListView
			
			// The old list is removed before the new one is added, so the container always holds
			// exactly one list.
			listContainer.removeAllViews();
			listContainer.addView(depositList);  // 添加ListView
			
			if(url.equals("https://mobile.wallet.example/getAccountBankList.htm"))
			{
				requestAccountBanks();
			}
			if(url.equals("https://mobile.wallet.example/getSupportBankList.htm"))
			{
				requestSupportBanks();
			}
			listView.setOnItemClickListener(new SupportBankItemSelectListener(SupportBankActivity.this)); 
		}
		else if(v.getId() == Resource.getResId(context, "R.id.lly_credit"))
		{
			isCredit = true;
			depositText.setTextColor(Color.parseColor("#777C82"));
			depositLine.setBackgroundColor(Color.WHITE);
			creditText.setTextColor(Color.RED);
			creditLine.setBackgroundColor(Color.RED);

			View view = inflater.inflate(R.layout.listview, null);
			creditList = (LinearLayout) view.findViewById(R.id.llyBankListContent);
			listView = (ListView) creditList.getChildAt(0);  // 获取ListView
			
			listContainer.removeAllViews();
			listContainer.addView(creditList);  // 添加ListView
			listView.setOnItemClickListener(new SupportBankItemSelectListener(SupportBankActivity.this)); 
			
			// The account-bank endpoint has no credit-card list, so the credit tab only shows the
			// "not supported" toast.
			if(url.equals("https://mobile.wallet.example/getAccountBankList.htm"))
			{
				showCreditNotSupported();
			}
			if(url.equals("https://mobile.wallet.example/getSupportBankList.htm"))
			{
				requestSupportBanks();
				
				// A null creditBanks means no credit data is stored yet, so no toast appears. Only
				// a stored list of size 0 closes the dialog and shows the toast.
				if(null != creditBanks && creditBanks.size() == 0)
				{
					closeFrameDialog();
					showToast(getStringById("R.string.NotSupportCreditCard"));
				}
				
			}
		}
		
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = SupportBankActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_support_bank"));
		application.addActivity(this);
		
		httpHelper = new HttpRequester(context);
		
		initViews();
		if(null != getIntent())
		{
			url = getIntent().getStringExtra("Url");
		}
		// url comes straight from the "Url" extra and is dereferenced here without a null check,
		// so callers must supply it. Any other value leaves the list empty.
		if(url.equals("https://mobile.wallet.example/getAccountBankList.htm"))
		{
			requestAccountBanks();
		}
		if(url.equals("https://mobile.wallet.example/getSupportBankList.htm"))
		{
			requestSupportBanks();
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
}
