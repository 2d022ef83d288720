/*
 * Lists the financial products the user has bought and narrows them by product name or purchase
 * month through drop-down filter popups. onCreate creates the requester and then calls initViews,
 * which wires the listeners and posts the list request. FinancialBuyListCallback and
 * FinancialBuyListHandler are built with this activity, and showProductPopup and showMonthPopup
 * build the popups from a product list. A filter choice arrives in onPopupItemSelected, which
 * rebuilds the adapter from financialManager's full list and stores the shown subset in products.
 * Tapping a row opens FinancialBuyDetailActivity for that product.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.FinancialSubListAdapter;
import com.welsalia.purse.customcontrol.FilterPopupWindow;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FinancialBuyListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holds the full unfiltered list; both filters read getProducts() from it, so it must be set
	 * before any popup item is chosen.
	 */
	FinancialManager financialManager = null; // 理财管理器
	/**
	 * The subset currently in the list view; it keeps its last value when a filter matches
	 * nothing.
	 */
	List<FinancialProduct> products = null; // 理财已购买产品列表
	Context context;
	private TextView titleView; // 页面标题
	private ImageButton backButton; // 返回按钮
	ListView listView; // 列表视图
	FinancialSubListAdapter adapter; // 列表适配器
	private TextView allProductButton;// 全部产品按钮
	private TextView buyMonthButton;// 申购月份按钮
	private TextView buyTypeButton;// 理财类型按钮
	private View spanView;// 分隔线
	Handler handler = new FinancialBuyListHandler(this); // 加载列表消息处理器

	private FilterPopupWindow typePopup; // 理财类型分类弹出窗口
	private FilterPopupWindow monthPopup; // 申购月份分类弹出窗口
	private FilterPopupWindow productPopup; // 全部产品分类弹出窗口

	// 构建产品名称分类列表
	private List<String> buildProductNames(List<FinancialProduct> list) {
		List<String> result = new ArrayList<String>();
		result.add(this.getResources().getString(Resource.getResId(context, "R.string.ALL")));
		if (list != null) {
			List<String> nameList = new ArrayList<String>();
			for (FinancialProduct product : list) {
				nameList.add(product.getProductName());
			}
			List<String> nameList2 = new ArrayList<String>(
					new HashSet<String>(nameList));
			for (String name : nameList2) {
				result.add(name);
			}
			return result;
		} else {
			return result;
		}
	}

	// 初始化界面组件
	private void initViews() {
		this.titleView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		this.backButton = (ImageButton) this.findViewById(Resource.getResId(context,
				"R.id.tvBack"));
		this.listView = (ListView) this.findViewById(Resource.getResId(context,
				"R.id.lvProduct"));
		this.allProductButton = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.btnAllProduct"));
		this.buyMonthButton = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.btnBuyMonth"));
		this.buyTypeButton = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.btnBuyType"));
		this.spanView = findViewById(Resource.getResId(context, "R.id.viewSpan"));

		this.titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.fina_buy_detail_title")));
		this.allProductButton.setOnClickListener(this);
		this.buyMonthButton.setOnClickListener(this);
		this.buyTypeButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.listView.setOnItemClickListener(itemClickListener);

		this.loadProductList();
	}

	// 品名筛选实现
	private void filterByProduct(String productName) {
		List<FinancialProduct> list = this.financialManager.getProducts();
		// The choice is compared with the ALL label text, so picking the first popup entry shows
		// the whole list again.
		if (!productName.equals(this.getResources()
				.getString(Resource.getResId(context, "R.string.ALL")))) {
			List<FinancialProduct> subList = new ArrayList<FinancialProduct>();
			for (FinancialProduct product : list) {
				if (product.getProductName().equals(productName))
					subList.add(product);
			}
			// With no match the adapter is set to null, which empties the list view instead of
			// keeping the old rows.
			if (subList.size() > 0) {
				this.products = subList;
				adapter = new FinancialSubListAdapter(this, subList, 1);
			} else {
				adapter = null;
			}
		} else {
			adapter = new FinancialSubListAdapter(this, list, 1);
			this.products = list;
		}
		this.listView.setAdapter(adapter);
	}

	// 构建申购月份分类列表
	private List<String> buildMonthOptions(List<FinancialProduct> list) {
		List<String> result = new ArrayList<String>();
		result.add(this.getResources().getString(Resource.getResId(context, "R.string.ALL")));

		if (list != null) {
			List<String> yearMonth = new ArrayList<String>();
			for (FinancialProduct product : list) {
				if (product.getBuyDate() != null
						&& product.getBuyDate().trim().length() > 7)
					yearMonth.add(product.getBuyDate().substring(0, 7));
			}
			HashSet<String> nameSet = new HashSet<String>(yearMonth);
			List<String> newYearMonthList = new ArrayList<String>(nameSet);
			Collections.sort(newYearMonthList);
			Collections.reverse(newYearMonthList);
			for (String date : newYearMonthList) {
				result.add(date);
			}
			return result;
		} else {
			return result;
		}
	}

	// 加载列表数据
	private void loadProductList() {

		// Refreshes the shared network flag; with no network only a toast shows, and neither the
		// dialog nor the request is started.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		this.showFrameDialog(
				this,
				this.getResources().getString(Resource.getResId(context, "R.string.content_loading")));

		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		requester.request("https://mobile.wallet.example/financialBuyList.htm",
				params, new FinancialBuyListCallback(this), true);
	}

	// 月份筛选实现
	private void filterByMonth(String month) {
		List<FinancialProduct> list = this.financialManager.getProducts();
		if (!month.equals(this.getResources().getString(Resource.getResId(context, "R.string.ALL")))) {
			List<FinancialProduct> subList = new ArrayList<FinancialProduct>();
			for (FinancialProduct product : list) {
				// Starts empty, so a product without a usable buy date can never match a month
				// key.
				String selectDate = "";
				if (product.getBuyDate() != null
						&& product.getBuyDate().trim().length() > 7)
					selectDate = product.getBuyDate().substring(0, 7);
				if (selectDate.equals(month))
					subList.add(product);
			}
			if (subList.size() > 0) {
				this.products = subList;
				adapter = new FinancialSubListAdapter(this, subList, 1);
			} else {
				adapter = null;
			}
		} else {
			adapter = new FinancialSubListAdapter(this, list, 1);
			this.products = list;
		}
		this.listView.setAdapter(adapter);
	}

	// 加载品名分类弹出窗口
	final void showProductPopup(List<FinancialProduct> list) {
		// Only builds the popup; it appears when the product button is clicked. Here 1 follows the
		// option list where showMonthPopup passes 2, the same codes onPopupItemSelected switches
		// on.
		this.productPopup = new FilterPopupWindow(this,
				1, this.spanView,
				this.buildProductNames(list), 1,
				2);
	}

	// 加载申购月份分类弹出窗口
	final void showMonthPopup(List<FinancialProduct> list) {
		this.monthPopup = new FilterPopupWindow(this,
				1, this.spanView,
				this.buildMonthOptions(list),
				2, 2);
	}

	// 分类筛选事件：1 品名，2 申购月份
	public void onPopupItemSelected(int type, String value) {
		// The value is the chosen option text, which the filters compare as it is against the ALL
		// label and then against names or month keys.
		switch (type) {
		case 1:
			this.filterByProduct(value);
			break;
		case 2:
			this.filterByMonth(value);
			break;
		default:
			break;
		}
	}

	// 列表点击事件处理器
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row item comes from the current adapter, so the position indexes the filtered
			// subset, not the full list.
			FinancialProduct product = (FinancialProduct) parent
					.getItemAtPosition(position);
			Intent intent = new Intent(FinancialBuyListActivity.this,
					FinancialBuyDetailActivity.class);
			// The key must match the getParcelableExtra("DETAIL") call in
			// FinancialBuyDetailActivity.onCreate.
			intent.putExtra("DETAIL", product);
			startActivity(intent);
		}
	};

	// 按钮点击事件处理器
	@Override
	public void onClick(View v) {
		// Each filter button toggles its popup: a showing popup is dismissed, a hidden one drops
		// down below its button, and a popup that has not been built makes the click a no-op.
		if (v.getId() == Resource.getResId(context,
				"R.id.btnAllProduct")) { // 切换全部产品分类的显示
			if (productPopup != null) {
				if (productPopup.isShowing())
					productPopup.dismiss();
				else {
					productPopup.showAsDropDown(this.allProductButton);
				}
			}
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btnBuyMonth")) { // 切换申购月份分类的显示
			if (monthPopup != null) {
				if (monthPopup.isShowing())
					monthPopup.dismiss();
				else {
					monthPopup.showAsDropDown(this.buyMonthButton);
				}
			}
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btnBuyType")) { // 切换理财类型分类的显示
			if (typePopup != null) {
				if (typePopup.isShowing())
					typePopup.dismiss();
				else {
					typePopup.showAsDropDown(this.buyTypeButton);
				}
			}
		} else if (v.getId() == Resource.getResId(context,
				"R.id.tvBack")) {
			application.removeActivity(this);
			this.finish();
		}
	}

	// 网络请求
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_buylist"));
		application.addActivity(this);
		// Created before initViews, because initViews ends by posting the list request through it.
		requester = new HttpRequester(context);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
