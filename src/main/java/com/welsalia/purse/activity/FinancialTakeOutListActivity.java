/*
 * Lists the user's take-out records and narrows them by product name, end month or take-out type.
 * initViews wires the buttons and the list; loadData then checks the network, shows a loading
 * dialog and sends the request, and the response goes to TakeOutListCallback. The show*Filter
 * methods build each drop-down's entries from a record list and store the popup, and onClick
 * toggles a popup only once it exists. onFilterSelected sends a chosen label, by action code, to
 * one filter method. Each filter restarts from financialManager.getProducts(), so filters replace
 * each other rather than combine, and each one installs a new adapter.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.FinancialSubListAdapter;
import com.welsalia.purse.customcontrol.ListPopupWindow;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinancialTakeOutListActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleView;
	private ImageButton backButton;
	private View spanView;
	private TextView allProductButton;
	private TextView takeOutMonthButton;
	private TextView takeOutTypeButton;
	
	
	private ListPopupWindow productFilterPopup;
	private ListPopupWindow monthFilterPopup;
	private ListPopupWindow typeFilterPopup;
	
	Context context;
	private HttpRequester httpClient;
	
	ListView listView;
	FinancialSubListAdapter productAdapter;
	/**
	 * Source of the full record list for every filter. It starts null here, so the filter methods
	 * require it to be assigned before they run.
	 */
	FinancialManager financialManager = null;
	
	/**
	 * Records currently shown. A filter that matches something replaces it; a filter that matches
	 * nothing leaves it as it was.
	 */
	List<FinancialProduct> products = null;

	/** 终端取到的3种转出方式*/
	private static final String[] TAKE_OUT_TYPES ={"0","1","2"};
	
	Handler handler = new TakeOutListHandler(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new TakeOutListItemClickListener(this);
	
	/***
	 * 查询理财产品列表信息
	 */
	private void loadData()
	{
		// Stores the result in the inherited isNetworkAvailable field. With no network, a toast is
		// shown and neither the dialog nor the request is started.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable)
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}
		else
		{
			showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));
			RequestParams params = new RequestParams();
			// The request carries a single reqData parameter with an empty value.
			params.addParam("reqData", "");
			String url = "https://api.example/financeGetOutdManage.htm";
			// Response handling is left to TakeOutListCallback, which is given this activity.
			httpClient.request(url, params, new TakeOutListCallback(this), true);
		}

	}
	
	private void initViews()
	{
		titleView = (TextView)findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		backButton = (ImageButton)findViewById(Resource.getResId(context, "R.id.tvBack"));
		listView = (ListView)findViewById(Resource.getResId(context, "R.id.lvProduct"));
		allProductButton = (TextView)findViewById(Resource.getResId(context, "R.id.btnAllProduct"));
		takeOutMonthButton = (TextView)findViewById(Resource.getResId(context, "R.id.btnTakeOutMonth"));
		takeOutTypeButton = (TextView)findViewById(Resource.getResId(context, "R.id.btnTakeOutType"));
		
		// The span view is handed to each ListPopupWindow built in the show*Filter methods.
		spanView = findViewById(Resource.getResId(context, "R.id.viewSpan"));
		
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.fina_takeout_detail_title")));
		allProductButton.setOnClickListener(this);
		takeOutMonthButton.setOnClickListener(this);
		takeOutTypeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		listView.setOnItemClickListener(itemClickListener);
		// Loading starts as soon as the views are wired, on every onCreate.
		loadData();
	}
	
	/**
	 * 产品名称列表
	 *@param productList 理财产品列表
	 */
	private List<String> buildProductNames(List<FinancialProduct> productList)
	{
		// ALL is always the first entry, so a null or empty list still gives a one-item menu.
		List<String> list = new ArrayList<String>();
		list.add(getResources().getString(Resource.getResId(context, "R.string.ALL")));
		if(productList != null)
		{
			List<String> products = new ArrayList<String>();
			for(FinancialProduct financialProduct : productList)
			{
				products.add(financialProduct.getProductName());
			}
			// The HashSet removes duplicate names but keeps no fixed order, so the names after ALL
			// may come in any order. Two records with the same name give one entry.
			Set<String> set = new HashSet<String>(products);
			ArrayList<String> nameSet = new ArrayList<String>(set);
			for(String productName : nameSet)
			{
				list.add(productName);
			}
			return list;
		}
		else
		{
			return list;
		}
	}
	

	
	/**
	 * 月份列表
	 *@param productList 理财产品列表
	 */
	private List<String> buildMonthNames(List<FinancialProduct> productList)
	{
		List<String> list = new ArrayList<String>();
		list.add(getResources().getString(Resource.getResId(context, "R.string.ALL")));
		if (productList != null)
		{
			List<String> endTimes = new ArrayList<String>();
			for (FinancialProduct financialProduct : productList)
			{
				String endDate = financialProduct.getEndDate();
				// Only end dates longer than 7 characters after trimming count. The first 7
				// characters of the untrimmed value become the month key. Shorter or null dates
				// add no entry.
				if(endDate != null && endDate.trim().length() > 7)
				{
					endTimes.add(endDate.substring(0, 7));
				}
			}
			Set<String> set = new HashSet<String>(endTimes);
			ArrayList<String> monthSet = new ArrayList<String>(set);
			// Sorting and then reversing gives descending string order, so the key that sorts last
			// comes first after ALL.
			Collections.sort(monthSet);
			Collections.reverse(monthSet);
			for (String month : monthSet)
			{
				list.add(month);
			}
			return list;
		}
		else
		{
			return list;
		}
	}

	/**
	 * 转出方式 列表
	 *@param productList 理财产品列表
	 */
	private List<String> buildTypeNames(List<FinancialProduct> productList)
	{
		String take_out = getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT"));
		List<String> list = new ArrayList<String>();
		list.add(getResources().getString(Resource.getResId(context, "R.string.ALL")));
		if (productList != null)
		{
			List<String> types = new ArrayList<String>();
			for (FinancialProduct financialProduct : productList)
			{
				// Types other than "0", "1" and "2" add no entry. Each known type's label is its
				// TAKE_OUT_* string followed by the TAKE_OUT text, the same form the detail
				// screen's formatGetType builds.
				if (TAKE_OUT_TYPES[0].equals(financialProduct.getGetType()))
				{
					//自动转出
					types.add(getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_AUTO")) + take_out);
				}
				else if (TAKE_OUT_TYPES[1].equals(financialProduct.getGetType()))
				{
					//手动转出(运营商)
					types.add(getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_OPERATION")) + take_out);
				}
				else if (TAKE_OUT_TYPES[2].equals(financialProduct.getGetType()))
				{
					//手动转出(个人)
					types.add(getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_PERSION")) + take_out);
				}
				
			}
			// Deduplicated through a HashSet, so at most three labels follow ALL, in no fixed
			// order.
			Set<String> set = new HashSet<String>(types);
			ArrayList<String> monthSet = new ArrayList<String>(set);
			for (String type : monthSet)
			{
				list.add(type);
			}
			return list;
		}
		else
		{
			return list;
		}
	}
	
	/**
	 * Builds the product popup and keeps it for onClick; nothing is displayed here. The first and
	 * last 3 are the same in all three builders, while the 1 is the action code that
	 * onFilterSelected treats as a product filter.
	 */
	final void showProductFilter(List<FinancialProduct> productList)
	{
		List<String> productNames = buildProductNames(productList);
		ListPopupWindow pop = new ListPopupWindow(this, 3, spanView, productNames, 
					1, 
					3);
		
		productFilterPopup = pop;
	}
	
	final void showMonthFilter(List<FinancialProduct> productList)
	{
		List<String> endMonths = buildMonthNames(productList);
		// Action code 2 matches the month branch of onFilterSelected.
		ListPopupWindow pop = new ListPopupWindow(this, 3, spanView, endMonths, 
					2, 
					3);
		monthFilterPopup = pop;
	}
	
	final void showTypeFilter(List<FinancialProduct> productList)
	{
		List<String> takeOuts = buildTypeNames(productList);
		// Action code 3 matches the type branch, which turns labels back into codes.
		ListPopupWindow pop = new ListPopupWindow(this, 3, spanView, takeOuts, 
					3, 
					3);
		typeFilterPopup = pop;
	}
	
	/**
	 * Action 1 filters by product name, 2 by end month and 3 by take-out type. Any other code is
	 * ignored.
	 */
	public void onFilterSelected(int action, String selectFilter)
	{
		//筛选口结果回调方法
		switch (action)
		{
			case 1:
				filterByProduct(selectFilter);
				break;
			case 2:
				filterByMonth(selectFilter);
				break;
			case 3:
				String take_out = getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT"));
				// Strips the TAKE_OUT text so the label can be compared to the bare TAKE_OUT_*
				// strings; for example, the TAKE_OUT_AUTO string plus TAKE_OUT becomes the
				// TAKE_OUT_AUTO string and maps to "0". A label that matches none of the three is
				// passed on as it is after stripping. If that label is the ALL text, filterByType
				// shows every record.
				selectFilter = selectFilter.replace(take_out, "");
				String value = selectFilter;
				if(getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_AUTO")).equals(value))
				{
					//自动
					value = TAKE_OUT_TYPES[0];
				}
				else if (getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_OPERATION")).equals(value))
				{
					//手动转出(运营商)
					value = TAKE_OUT_TYPES[1];
				}
				else if (getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_PERSION")).equals(value))
				{
					//手动转出(个人)
				    value = TAKE_OUT_TYPES[2];
				}
				filterByType(value);
				break;
			default:
				break;
		}
	}
	
	public void filterByProduct(String filter)
	{
		// Always starts from the manager's full list, so choosing a product drops any month or
		// type filter in force.
		List<FinancialProduct> productList = financialManager.getProducts();
        if(!filter.equals(getResources().getString(Resource.getResId(context, "R.string.ALL"))))
        {
        	List<FinancialProduct> selectList = new ArrayList<FinancialProduct>();
			for (FinancialProduct financialProduct : productList)
			{
				String productName = financialProduct.getProductName();
				// Exact, case-sensitive name match. A record with a null product name makes this
				// call throw.
				if (productName.equals(filter))
				{
					selectList.add(financialProduct);
				}
			}
			
			if (selectList.size() > 0)
			{
				products = selectList;
				productAdapter = new FinancialSubListAdapter(this, products, 3);
			}
			else
			{
				// No match sets a null adapter, which empties the list, while products keeps its
				// previous contents.
				productAdapter = null;
			}
		}
		else
		{
			products = productList;
			productAdapter = new FinancialSubListAdapter(this, products, 3);
		}
		listView.setAdapter(productAdapter);
	}
	
	public void filterByMonth(String filter)
	{
		List<FinancialProduct> productList = financialManager.getProducts();

        if(!filter.equals(getResources().getString(Resource.getResId(context, "R.string.ALL"))))
        {
        	List<FinancialProduct> selectList  = new ArrayList<FinancialProduct>();
			for (FinancialProduct financialProduct : productList)
			{
				String endMonth = "";
				String endDate = financialProduct.getEndDate();
				// Uses the same 7-character month key as buildMonthNames. A record with a null or
				// too-short end date keeps an empty key and never matches a chosen month.
				if (endDate != null && endDate.trim().length() > 7)
				{
					endMonth = endDate.substring(0, 7);
				}
				if (endMonth.equals(filter))
				{
					selectList.add(financialProduct);
				}
			}
			
			if (selectList.size() > 0)
			{
				products = selectList;
				productAdapter = new FinancialSubListAdapter(this, products, 3);
			}
			else
			{
				// As in the product filter, no match empties the list without any message.
				productAdapter = null;
			}
		}
		else
		{
			products = productList;
			productAdapter = new FinancialSubListAdapter(this, products, 3);
		}
		listView.setAdapter(productAdapter);
	}
	
	public void filterByType(String filter)
	{
		List<FinancialProduct> productList = financialManager.getProducts();
        if(!filter.equals(getResources().getString(Resource.getResId(context, "R.string.ALL"))))
        {
        	List<FinancialProduct> selectList = new ArrayList<FinancialProduct>();
			for (FinancialProduct financialProduct : productList)
			{
				String getType = financialProduct.getGetType();
				// Compares the code from onFilterSelected with each record's raw type, so a record
				// with a null type never matches.
				if (filter.equals(getType))
				{
					selectList.add(financialProduct);
				}
			}
			
			if (selectList.size() > 0)
			{
				products = selectList;
				productAdapter = new FinancialSubListAdapter(this, products, 3);
			}
			else
			{
				// Only this filter also shows a no-content toast when nothing matches.
				productAdapter = null;
				showToast(getResources().getString(Resource.getResId(context, "R.string.no_conetnt")));
			}
		}
		else
		{
			products = productList;
			productAdapter = new FinancialSubListAdapter(this, products, 3);
		}
		listView.setAdapter(productAdapter);
	}
 
	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == Resource.getResId(context, "R.id.tvBack"))
		{
			application.removeActivity(this);
			finish();
		}
		else if(v.getId() == Resource.getResId(context, "R.id.btnAllProduct"))
		{
			// Each filter button toggles its popup: if hidden, it is shown below the button; if
			// showing, it is dismissed. Before the popup has been built, the tap does nothing.
			if(productFilterPopup != null)
			{
				if(productFilterPopup.isShowing())
				{
					productFilterPopup.dismiss();
				}
				else
				{
					productFilterPopup.showAsDropDown(allProductButton);
				}
			}
		}
		else if(v.getId() == Resource.getResId(context, "R.id.btnTakeOutMonth"))
		{
			if(monthFilterPopup != null)
			{
				if(monthFilterPopup.isShowing())
				{
					monthFilterPopup.dismiss();
				}
				else
				{
					monthFilterPopup.showAsDropDown(takeOutMonthButton);
				}
			}
		}
		else if(v.getId() == Resource.getResId(context, "R.id.btnTakeOutType"))
		{
			if(typeFilterPopup != null)
			{
				if(typeFilterPopup.isShowing())
				{
					typeFilterPopup.dismiss();
				}
				else
				{
					typeFilterPopup.showAsDropDown(takeOutTypeButton);
				}
			}
		}
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_takeoutlist"));
		application.addActivity(this);
		
		// The HTTP client must exist before initViews runs, because initViews calls loadData,
		// which uses it.
		httpClient = new HttpRequester(this);
		
		initViews();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		application.removeActivity(this);
	}

}
