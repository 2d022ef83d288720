/*
 * Shows the user's invitation records, with the total and today's invite counts above a
 * pull-to-refresh list loaded page by page from /getInvitationRecord.htm. onCreate sets zero
 * counts, creates the adapter, installs an empty list and fires the first load through
 * InviteSummaryCallback, which fills the counts and the list. Pull gestures go through
 * InviteRefreshListener, attached in findViews, which moves the shared page counter and calls
 * loadInviteRecords with InviteRecordRefreshCallback. Those helpers update the package-private
 * views and adapter directly.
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
import com.welsalia.purse.qianxing.adapter.InviteAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.InviteDetail;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MyInviteRecordActivity extends BaseActivity {

	private TextView todayInviteCountView;
	private TextView inviteCountView;

	PullToRefreshListView inviteListView;
	TextView noRecordTextView;
	InviteAdapter inviteAdapter;
	/**
	 * 1-based page sent as requestPage. It is reset to 1 on pull-down and incremented on pull-up
	 * before each load.
	 */
	int page = 1; // 第几页

	private ListView listView;

	// 解析
	List<InviteDetail> parseInviteList(JSONArray inviteListJsonArr)
			throws JSONException {
		List<InviteDetail> invites = new ArrayList<InviteDetail>();
		// Null or empty input gives an empty list. A missing invitationType, invitationContent or
		// invitationTime in any element throws JSONException, and the callback then adds nothing
		// from that response.
		if (null != inviteListJsonArr && inviteListJsonArr.length() > 0) {
			for (int i = 0; i < inviteListJsonArr.length(); i++) {
				InviteDetail invite = new InviteDetail();
				// invitationType invitationContent invitationTime
				JSONObject inviteJson = inviteListJsonArr.getJSONObject(i);
				invite.setInvitationType(inviteJson
						.getString("invitationType"));
				invite.setInvitationContent(inviteJson
						.getString("invitationContent"));
				invite.setInvitationTime(inviteJson.getString("invitationTime"));
				invites.add(invite);
			}
		}
		return invites;
	}

	@Override
	protected void findViews() {
		super.findViews();

		todayInviteCountView = (TextView) findView("todayInviteCountTextView");
		inviteCountView = (TextView) findView("inviteCountextView");

		inviteListView = (PullToRefreshListView) findView("listViewInvite");
		inviteListView.setPullLoadEnabled(true);
		updateLastUpdatedLabel();
		listView = inviteListView.getRefreshableView();

		inviteListView.setOnRefreshListener(new InviteRefreshListener(this));

		noRecordTextView = (TextView) findView("textViewNoIncome");
	}

	/**
	 * Called from findViews for the initial label and on each pull-down refresh.
	 */
	final void updateLastUpdatedLabel() {
		// 设置更新时间
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		inviteListView.setLastUpdatedLabel(label);
	}

	void showInviteCount(String inviteCount) {
		String targetString = "已邀请次数：" + inviteCount + " 次";

		SpannableString spanString = new SpannableString(targetString);
		// The prefix has six characters and no digits, so for "15" posNum is 6 and endPosNum is 8.
		// The span covers the number only, not the trailing " 次".
		int posNum = targetString.indexOf(inviteCount);
		int endPosNum = posNum + inviteCount.length();
		// Size 20 is in dip.
		spanString
				.setSpan(new AbsoluteSizeSpan(20, true), posNum, endPosNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), posNum, endPosNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		inviteCountView.setText(spanString);
	}

	/**
	 * 刷新邀请记录
	 */
	void loadInviteRecords(final boolean isRefresh) {

		// 获取邀请记录
		ApiClient.requestLegacy("/getInvitationRecord.htm",
				buildRequestParams(),
				new InviteRecordRefreshCallback(this,
						MyInviteRecordActivity.this, isRefresh), true, true,
				null);

	}

	private void resetRecordList() {
		List<InviteDetail> tmpInvites = new ArrayList<InviteDetail>();

		inviteAdapter.setList(tmpInvites);
		// Redraws with the empty list before the request is sent.
		inviteAdapter.notifyDataSetChanged();
		// 加载数据
		loadInitialRecords();
	}

	final void showTodayInviteCount(String todayInviteCount) {
		String targetString = "今日已邀请：" + todayInviteCount + " 次";

		SpannableString spanString = new SpannableString(targetString);
		// As in showInviteCount, a numeric value starts at index 6, so for "3" the 20dip bold span
		// covers 6 to 7.
		int posNum = targetString.indexOf(todayInviteCount);
		int endPosNum = posNum + todayInviteCount.length();
		spanString
				.setSpan(new AbsoluteSizeSpan(20, true), posNum, endPosNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), posNum, endPosNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		todayInviteCountView.setText(spanString);
	}

	/**
	 * 初始化 邀请记录
	 */
	private void loadInitialRecords() {
		ApiClient.requestLegacy("/getInvitationRecord.htm",
				buildRequestParams(), new InviteSummaryCallback(this, this),
				true, true, null);
	}

	private RequestParams buildRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestPage", new StringBuilder(String.valueOf(page))
				.toString());
		// For page 2 the request carries reqData = {requestPage: "2"}.
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", params);

		return requestParams;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested ahead of super.onCreate, as Android requires features
		// before content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setupListView();

		resetRecordList();
	}

	@SuppressLint("NewApi")
	private void setupListView() {

		// Zero counts are shown until InviteSummaryCallback replaces them.
		showInviteCount("0");

		showTodayInviteCount("0");

		inviteAdapter = new InviteAdapter();
		// listView comes from findViews, and the adapter must exist before resetRecordList calls
		// setList on it.
		listView.setAdapter(inviteAdapter);

	}
}
