/*
 * Shows the user's invitation income as a bold total above a pull-to-refresh list of records,
 * loaded page by page from /getInvitationIncome.htm. onCreate builds the adapter, installs an
 * empty list and fires the first load, and its IncomeLoadCallback fills the total and the list.
 * Later gestures go through IncomeRefreshListener, which moves the shared page counter and calls
 * loadIncome with IncomeRefreshCallback. The helper classes update the views and adapter through
 * these package-private fields.
 */
package com.welsalia.purse.qianxing.activity.invite;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;
import com.welsalia.purse.qianxing.adapter.IncomeAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.IncomeDetail;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomeActivity extends BaseActivity {
	PullToRefreshListView incomeListView;
	TextView noIncomeTextView;
	IncomeAdapter incomeAdapter;
	/**
	 * 1-based page number sent as requestPage. buildRequestParams reads it at request time, and
	 * IncomeRefreshListener changes it.
	 */
	int page = 1; // 第几页

	private TextView incomeSummaryView;
	private ListView listView;

	// 解析
	List<IncomeDetail> parseIncomeList(JSONArray incomeListJsonArr)
			throws JSONException {
		List<IncomeDetail> incomes = new ArrayList<IncomeDetail>();
		// A null or empty array yields an empty list. A missing key in any element throws
		// JSONException out to the callback, so nothing from that page is added.
		if (null != incomeListJsonArr && incomeListJsonArr.length() > 0) {
			for (int i = 0; i < incomeListJsonArr.length(); i++) {
				IncomeDetail income = new IncomeDetail();
				JSONObject incomeJson = incomeListJsonArr.getJSONObject(i);
				income.setIncomeAmount(incomeJson.getString("incomeAmount"));
				income.setIncomeType(incomeJson.getString("incomeType"));
				income.setMemberId(incomeJson.getString("memberId"));
				income.setIncomeTime(incomeJson.getString("incomeTime"));
				incomes.add(income);
			}
		}
		return incomes;
	}

	@Override
	protected void findViews() {
		super.findViews();

		incomeSummaryView = (TextView) findView("incomeSummaryTextView");

		incomeListView = (PullToRefreshListView) findView("listViewIncome");
		incomeListView.setPullLoadEnabled(true);
		updateLastUpdatedLabel();
		listView = incomeListView.getRefreshableView();

		noIncomeTextView = (TextView) findView("textViewNoIncome");

	}

	/**
	 * Called from findViews for the initial label and again on each pull-down refresh.
	 */
	final void updateLastUpdatedLabel() {
		// 设置更新时间
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		incomeListView.setLastUpdatedLabel(label);
	}

	/**
	 * 显示累计收益
	 */
	void showIncomeTotal(String incomeTotalString) {
		String targetString = "累计邀请收益:" + incomeTotalString + "元";
		SpannableString spanString = new SpannableString(targetString);
		// The prefix holds no digits, so a numeric total is found at its own position. For "12.5",
		// posNum is 7 and endPosNum is 12, so size and bold cover "12.5元", unit included.
		int posNum = targetString.indexOf(incomeTotalString);
		int endPosNum = posNum + incomeTotalString.length() + 1;
		// Size 30 is in dip.
		spanString
				.setSpan(new AbsoluteSizeSpan(30, true), posNum, endPosNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), posNum, endPosNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		incomeSummaryView.setText(spanString);
	}

	@SuppressLint("NewApi")
	private void setupListView() {

		// Shows a zero total until the first response arrives.
		showIncomeTotal("0");

		incomeAdapter = new IncomeAdapter();
		listView.setAdapter(incomeAdapter);
		// 点击查看
		listView.setOnItemClickListener(new IncomeItemClickListener(this));

	}

	/**
	 * 刷新收益记录
	 */
	void loadIncome(final boolean isRefresh) {

		// 获取收益记录
		ApiClient.requestLegacy("/getInvitationIncome.htm", buildRequestParams(),
				new IncomeRefreshCallback(this, MyIncomeActivity.this,
						isRefresh), true, true, null);

	}

	private void resetIncomeList() {
		List<IncomeDetail> tmpIncomes = new ArrayList<IncomeDetail>();

		incomeAdapter.setList(tmpIncomes);
		// 加载数据
		loadInitialIncome();
	}

	/**
	 * 初始化 收益记录
	 */
	private void loadInitialIncome() {
		ApiClient.requestLegacy("/getInvitationIncome.htm", buildRequestParams(),
				new IncomeLoadCallback(this, this), true, true, null);
	}

	/**
	 * For page 3 the request carries reqData = {requestPage: "3"}.
	 */
	private RequestParams buildRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestPage", new StringBuilder(String.valueOf(page))
				.toString());
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", params);

		return requestParams;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate because Android accepts window features only before
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Relies on listView assigned in findViews. It must precede resetIncomeList, which calls
		// setList on the adapter created here.
		setupListView();

		resetIncomeList();

		incomeListView.setOnRefreshListener(new IncomeRefreshListener(this));
	}

}
