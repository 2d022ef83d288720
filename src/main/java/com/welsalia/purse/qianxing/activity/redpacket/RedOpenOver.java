/*
 * Shows a group red packet whose packets have all been opened, with its sender, send time and id
 * from the launching intent and a paged list of who received it in a pull-to-refresh scroll view.
 * onCreate stores the intent, builds the views and starts a pull-down refresh. The refresh
 * listener and page handler built here are given this activity, and loadRedDetails and the static
 * finishRefresh are package-visible so they can be called from outside the class.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshScrollView;
import com.welsalia.purse.qianxing.adapter.GetRedAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拆完红包界面
 */
public class RedOpenOver extends BaseActivity implements View.OnClickListener {

	ScrollView scrollView;
	private PullToRefreshScrollView refreshScrollView;
	private ImageView backView;
	private TextView myRedView;
	TextView fromWhoView,timeView,hintView;
	Intent intent;
	GetRedAdapter adapter;
	private ListView listView;
	List<GetRed> redList = new ArrayList<GetRed>();
	/**
	 * One-based page number, sent as "requestPage".
	 */
	int page = 1;

	private String formatTime(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshScrollView.setLastUpdatedLabel(label);
	}

	/**
	 * 完成刷新
	 */
	private void finishRefresh(boolean noMoreData) {
		if (noMoreData) {
			refreshScrollView.onPullDownRefreshComplete();
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		} else {
			refreshScrollView.onPullUpRefreshComplete();
		}
	}

	/**
	 * Lets code holding only a RedOpenOver reference call the private method.
	 */
	static void finishRefresh(RedOpenOver page, boolean noMoreData) {
		page.finishRefresh(noMoreData);
	}

	boolean firstLoad = true;

	/**
	 * Unlike RedDetails, "redPacketType" is taken from the extra with no fallback, and the signed
	 * request goes through ApiClient.requestLegacy with a RedOpenOverPageHandler told whether this
	 * is a refresh.
	 */
	final void loadRedDetails(final boolean isRefresh, final String token) {
		Map<String, String> params = new HashMap<>();
		params.put("id", intent.getStringExtra("id"));
		params.put("token", token);
		params.put("type", "1");
		params.put("redPacketType",
				intent.getStringExtra("redPacketType"));
		// 第几页
		params.put("requestPage", String.valueOf(page));
		RequestParams rp = new RequestParams();
		rp.addSignedParamWithKey("reqData", params, application.getUserInfo().getdKey());
		ApiClient.requestLegacy("/getRedPacketDetail.htm", rp, new RedOpenOverPageHandler(
				this, this, isRefresh), true, false, null);
	}

	private void initViews() {
		refreshScrollView = (PullToRefreshScrollView)findView("sv");
		scrollView = refreshScrollView.getRefreshableView();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(
				getResource("R.layout.red_open_over_pull"), null);
		// The inflated view must be attached here before the lookups below, since findViewById on
		// the activity only finds views that are already part of its hierarchy.
		scrollView.addView(view);
		// 设置可以下拉和上拉
		refreshScrollView.setPullLoadEnabled(true);

		updateRefreshTime();
		refreshScrollView
				.setOnRefreshListener(new RedOpenOverRefreshListener(this));

		backView = (ImageView)findViewById(getResource("R.id.back"));
		myRedView = (TextView)findViewById(getResource("R.id.myRed"));
		fromWhoView = (TextView)findViewById(getResource("R.id.tvFromWho"));
		timeView = (TextView)findViewById(getResource("R.id.tvTime"));
		hintView = (TextView)findViewById(getResource("R.id.tvHintMessage"));
		listView = (ListView)findViewById(getResource("R.id.eListView"));
		adapter = new GetRedAdapter(this, redList);
		listView.setAdapter(adapter);
		// Reads the stored intent, so onCreate has to assign intent before calling initViews.
		fromWhoView.setText("来自" + intent.getStringExtra("realName")
				+ "普通群红包");
		timeView.setText(intent.getStringExtra("sendDate"));
		findView("sendRed").setOnClickListener(this);
		myRedView.setOnClickListener(this);
		((TextView)findView("tv10")).setText(intent.getStringExtra("id"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == getResource("R.id.back")) {// 返回
			finish();
		} else if (id == getResource("R.id.myRed")) {// 进入我的红包
			startActivity(new Intent(this, MyRed.class));
		} else if (id == getResource("R.id.sendRed")) {// 发送红包
			startActivity(new Intent(this, Red.class));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResource("R.layout.activity_red_open_over"));
		// Must come before initViews, which fills the header from the intent's extras.
		intent = getIntent();
		// 初始化控件，加载数据
		initViews();
		// The first page is loaded by starting a pull-down refresh on the refresh view rather than
		// by a direct call.
		refreshScrollView.doPullRefreshing(true, 100);


	}
}
