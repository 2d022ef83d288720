/*
 * Shows the claim details of a group red packet, with pull-to-refresh paging. initView installs
 * the scroll content, the list adapter over redList and the refresh listener, then starts a
 * pull-down refresh. requestRedDetail builds a signed detail request for the current pageIndex and
 * hands the response to ExpireLoadResponse, which is told whether this was the top (pull-down)
 * load. finishRefresh ends whichever gesture was active. pageIndex, hasMore and redList are
 * package-visible state shared with those helpers.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsalia.purse.R;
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
 * 群主领取红包界面的显示
 */
public class Expire extends BaseActivity implements View.OnClickListener {

	private TextView timeText;
	TextView fromWhoText, hintText;
	private TextView closeText;
	private ListView listView;
	private PullToRefreshScrollView refreshView;
	ScrollView scrollView;
	Intent intent;

	/**
	 * The adapter is built over this same list object, so the list must be changed in place for
	 * the view to show new rows.
	 */
	List<GetRed> redList = new ArrayList<GetRed>();

	GetRedAdapter adapter;
	/**
	 * Page numbers start at 1 and are sent as the requestPage parameter.
	 */
	int pageIndex = 1;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expire);
		intent = getIntent();
		initView();
		requestLimitInfo();
	}

	/**
	 * A time of 0 gives an empty label. Any other time is formatted as month-day hour:minute in
	 * the default time zone.
	 */
	private String formatTime(long time) {
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		return (0 == time) ? "" : df.format(new Date(time));
	}

	final void updateRefreshLabel() {
		String label = formatTime(System.currentTimeMillis());
		refreshView.setLastUpdatedLabel(label);
	}

	// 结束下拉或上拉刷新
	void finishRefresh(boolean top) {
		// A pull-down completion also scrolls back to the top, so fresh first-page data is
		// visible. A pull-up completion leaves the scroll position alone.
		if (top) {
			refreshView.onPullDownRefreshComplete();
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		} else {
			refreshView.onPullUpRefreshComplete();
		}
	}

	// 加载数据
	final void requestRedDetail(final boolean top, String token) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", intent.getStringExtra("id"));
		map.put("token", token);
		map.put("type", "1");
		// An explicit redPacketType extra wins. Otherwise the Type extra must be present: "群红包"
		// maps to "2" and every other value to "1".
		if (TextUtils.isEmpty(this.getIntent()
				.getStringExtra("redPacketType"))) {
			map.put("redPacketType",
					intent.getStringExtra("Type").equals("群红包") ? "2"
							: "1");
		} else {
			map.put("redPacketType",
					this.getIntent().getStringExtra("redPacketType"));
		}

		map.put("requestPage", String.valueOf(pageIndex));

		RequestParams params = new RequestParams();
        // The whole parameter map is sent as one reqData value, signed with the current user's
        // dKey.
        params.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());

		ApiClient.requestLegacy("/getRedPacketDetail.htm", params, new ExpireLoadResponse(
				Expire.this, Expire.this, top), true, false, null);
	}

	private void initView() {
		refreshView = (PullToRefreshScrollView) findView("sv");

		closeText = (TextView) findViewById(R.id.back);
		closeText.setOnClickListener(this);

		// The inflated expire_item_pull layout becomes the only child of the refreshable scroll
		// view.
		scrollView = refreshView.getRefreshableView();
		View vi = LayoutInflater.from(this).inflate(R.layout.expire_item_pull, null);
		scrollView.addView(vi);
		// Enables pull-up loading, so later pages can be requested besides the pull-down refresh.
		refreshView.setPullLoadEnabled(true);
		updateRefreshLabel();
		refreshView
				.setOnRefreshListener(new ExpireRefreshListener(
						this));
		fromWhoText = ((TextView) findViewById(getResource("R.id.tvFromWho")));
		timeText = ((TextView) findViewById(getResource("R.id.tvTime")));
		hintText = (TextView) findViewById(getResource("R.id.tvHintMessage"));
		listView = ((ListView) findViewById(getResource("R.id.eListView")));
		adapter = new GetRedAdapter(this, redList);
		listView.setAdapter(adapter);
		fromWhoText.setText("来自" + intent.getStringExtra("realName") + "的普通群红包");
		timeText.setText((intent.getStringExtra("sendDate")));
		// Placeholder summary shown until detail data arrives.
		hintText.setText("已有0人拆开了红包,共计0.00元");

		// Starts an initial pull-down refresh once the listener is set, so the first page loads
		// through the same path as a user pull.
		refreshView.doPullRefreshing(true, 100);
		TextView seqnum = (TextView) findView("tv10");

		seqnum.setText((intent.getStringExtra("id")));
	}

	private void requestLimitInfo() {
		ApiClient.requestLegacy("/getRedPacketLimitInfo.htm", null, new ExpireActiveTimeHandler(Expire.this, this), true, true, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResource("R.id.back")) {
			this.finish();
		} else if (v.getId() == getResource("R.id.myRed")) {
			startActivity(new Intent(Expire.this, MyRed.class));
		} else if (v.getId() == getResource("R.id.sendRed")) {
			startActivity(new Intent(Expire.this, Red.class));
		}

	}
}
