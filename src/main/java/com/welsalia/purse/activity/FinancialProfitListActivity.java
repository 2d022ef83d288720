/*
 * Shows a list of financial product income records and lets the user narrow it by product name or
 * by month. onCreate binds the layout and starts one network request whose reply goes to
 * ProfitListCallback. showProductPopup and showMonthPopup build the two drop-down choice lists
 * from a product list. filterBy takes a filter type and the chosen text, then rebuilds the
 * ListView adapter from the full list held by financialManager. Both choice lists start with the
 * localized "All" entry, and choosing it restores the whole list.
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

public class FinancialProfitListActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView; // 标题文字;
	private ImageButton backButton; // 返回按钮；
	FinancialManager financialManager = null;
	/**
	 * Rows currently shown. Each filter that finds at least one match replaces it, and a filter
	 * that matches nothing leaves it as it was.
	 */
	List<FinancialProduct> products = null;
	Context context;

	private TextView allProductButton; // 全部产品按钮
	private TextView profitMonthButton; //  收益月份
	private View spanView; // 用于定位弹出窗口；

	FinancialSubListAdapter adapter;
	ListView productListView;

	private ListPopupWindow productPopup;
	private ListPopupWindow monthPopup;

	private HttpRequester requestSender;

	Handler handler = new ProfitListHandler(this);

	// list 项点击；
	private AdapterView.OnItemClickListener itemClickListener = new ProfitListItemClickListener(this);
	
	/**
	 * 获取产品名称数组；
	 */
	private List<String> buildProductNames(List<FinancialProduct> profitList) {
		// The localized "All" entry is always at index 0, ahead of the product names.
		List<String> productNames = new ArrayList<String>();
		productNames.add(this.getResources().getString(
						Resource.getResId(context, "R.string.ALL")));

		// A null list yields only the "All" entry.
		if (profitList != null) {
			List<String> arrProductName = new ArrayList<String>();
			for (FinancialProduct profit : profitList) {
				arrProductName.add(profit.getProductName());
			}
			// Passing the names through a HashSet drops duplicates, so several records of one
			// product give a single entry. The order after this is the set's iteration order, not
			// the order of profitList.
			arrProductName = new ArrayList<String>(new HashSet<String>(
					arrProductName));

			for (String productName : arrProductName) {
				productNames.add(productName);
			}
		}

		return productNames;
	}

	/**
	 * Builds the month choices: "All" first, then each distinct seven-character prefix of an
	 * arrival date.
	 */
	private List<String> buildMonthNames(List<FinancialProduct> profitList) {
		List<String> monthNames = new ArrayList<String>();
		monthNames.add(this.getResources().getString(
				Resource.getResId(context, "R.string.ALL")));

		if (profitList != null) {
			List<String> arrMonthName = new ArrayList<String>();

			for (FinancialProduct profit : profitList) {
				// Null arrival dates, and dates of seven characters or fewer after trimming, add
				// no month.
				if (profit.getArrvielDate() != null&&
						profit.getArrvielDate().trim().length()>7) {
						arrMonthName.add(profit.getArrvielDate().substring(0,7));
				}
			}

			// Duplicates are dropped, then sorting and reversing give descending string order. For
			// year-month strings of one layout, this puts the latest month right after "All".
			arrMonthName = new ArrayList<String>(new HashSet<String>(arrMonthName));
			Collections.sort(arrMonthName);
			Collections.reverse(arrMonthName);
			for (String monthName : arrMonthName) {
				monthNames.add(monthName);
			}
		}

		return monthNames;
	}

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.tvBack"));
		productListView = (ListView) findViewById(Resource.getResId(context, "R.id.lvProduct"));

		allProductButton = (TextView) findViewById(Resource.getResId(context, "R.id.btnAllProduct"));
		profitMonthButton = (TextView) findViewById(Resource.getResId(context, "R.id.btnProfitMonth"));

		spanView = findViewById(Resource.getResId(context, "R.id.viewSpan"));

		titleView.setText(this.getResources().getString(
				Resource.getResId(context, "R.string.fina_profit_detail_title")));

		allProductButton.setOnClickListener(this);
		profitMonthButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		productListView.setOnItemClickListener(itemClickListener);

		// loadProducts runs last, after the listeners are set; it relies on requestSender, which
		// onCreate creates before calling initViews.
		loadProducts();
	}

	private void loadProducts() {
		// isNetworkAvailable is inherited from BaseActivity. Without a network, only a toast
		// appears, and no loading dialog or request starts.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			this.showToast(this.getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
			return;
		} else {
			showFrameDialog(this, this.getResources().getString(
					Resource.getResId(context, "R.string.content_loading")));

			RequestParams data = new RequestParams();
			// The request body carries an empty reqData value.
			data.put("reqData", "");

			requestSender.sendRequest(
					"https://mobile.wallet-service.example/financeIncomeManage.htm", data,
					new ProfitListCallback(this), true);

		}
	}

	/**
	 * Builds the product-name popup anchored to spanView and keeps it in productPopup; it appears
	 * only when allProductButton is tapped. Its type code 1 is the product-name case in filterBy.
	 */
	final void showProductPopup(List<FinancialProduct> products) {
		productPopup = new ListPopupWindow(this,
				2, spanView,
				buildProductNames(products), 1,
				2);
	}

	/**
	 * Same as the product popup but with the month list and type code 2, the month case in
	 * filterBy.
	 */
	final void showMonthPopup(List<FinancialProduct> products) {
		monthPopup = new ListPopupWindow(this,
				2, spanView,
				buildMonthNames(products), 2,
				2);
	}

	/**
	 * Type 1 filters by product name and type 2 by month, with the chosen entry text as the second
	 * argument in both cases. Any other type changes nothing.
	 */
	public void filterBy(int productMoneyType, String productName) {
		switch (productMoneyType) {
		case 1:
			filterByProductName(productName);
			break;

		case 2:
			filterByMonth(productName);
			break;

		default:
			break;
		}
	}

	public void filterByProductName(String productName) {
		List<FinancialProduct> listAll = financialManager
				.getProducts();
		// Matching the localized "All" string restores the full list.
		if (productName.equals(this.getResources().getString(
						Resource.getResId(context,"R.string.ALL")))) {
			products = listAll;
			adapter = new FinancialSubListAdapter(this,
					products,2);
		} else {
			List<FinancialProduct> listFiltered = new ArrayList<FinancialProduct>();
			for (FinancialProduct purse : listAll) {
				if (purse.getProductName().equals(productName)) {
					listFiltered.add(purse);
				}
			}
			// With no matches the adapter is set to null, which empties the ListView while
			// products keeps its previous rows.
			if (listFiltered.size() > 0) {
				products = listFiltered;
				adapter = new FinancialSubListAdapter(this,
						products,2);
			} else {
				adapter = null;
			}
		}
		productListView.setAdapter(adapter);
	}

	public void filterByMonth(String month) {
		List<FinancialProduct> listAll = financialManager
				.getProducts();
		if (month.equals(this.getResources().getString(
				Resource.getResId(context,"R.string.ALL")))) {
			products = listAll;
			adapter = new FinancialSubListAdapter(this,
					products,2);
		} else {
			List<FinancialProduct> listFiltered = new ArrayList<FinancialProduct>();
			for (FinancialProduct purse : listAll) {
				// Records with a null or short arrival date compare as an empty month string. This
				// is the same length rule that keeps them out of the month choices.
				String mon = "";
				if(purse.getArrvielDate()!= null
						&&purse.getArrvielDate().trim().length()>7){
					mon=purse.getArrvielDate().substring(0, 7);
				}
				if (mon.equals(month)) {
					listFiltered.add(purse);
				}
			}
			if (listFiltered.size() > 0) {
				products = listFiltered;
				adapter = new FinancialSubListAdapter(this,
						products,2);
			} else {
				adapter = null;
			}
		}
		productListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Back removes this activity from the application's list before finishing.
		if(v.getId()==Resource.getResId(context, "R.id.tvBack")){
			application.removeActivity(this);
			finish();
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btnAllProduct")) {
			// Each popup is null until its show method has built it, so taps before that do
			// nothing. After that, each tap toggles the popup open or closed.
			if (productPopup != null) {
				if (productPopup.isShowing()) {
					productPopup.dismiss();
				} else {
					productPopup.showAsDropDown(allProductButton);
				}
			}
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btnProfitMonth")) {
			if (monthPopup != null) {
				if (monthPopup.isShowing()) {
					monthPopup.dismiss();
				} else {
					monthPopup.showAsDropDown(profitMonthButton);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before any Resource.getResId call, since every resource id here is
		// looked up through it.
		context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_financial_profitlist"));
		application.addActivity(this);
		// requestSender must exist before initViews, because initViews ends in loadProducts, which
		// sends the request.
		requestSender = new HttpRequester(this);
		
		initViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing it here as well means it leaves the application's list however the activity
		// closes.
		application.removeActivity(this);
	}
}
