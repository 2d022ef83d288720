/*
 * Shows the trade history as an expandable list grouped by month, with a header row above it.
 * initViews adds a footer, hooks the scroll and child-click listeners, and shows a zero amount in
 * the title. It then starts two async requests, one for the trade list and one for account info,
 * each with its own callback class. buildGroups prepares three placeholder month groups, and
 * setupList binds the groups to a fresh adapter and expands every group. getHeaderTop works out a
 * top coordinate for the header from headerTop and selectedGroup.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.adapter.DealListAdapter;
import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：DealActivity<p>
 * 类描述：交易明细主页面<p> 
 */
public class DealActivity extends BaseActivity {
	Context context;
	
	/**
	 * Null until filled. setupList skips expansion when it is null but still builds the adapter
	 * from it.
	 */
	List<DealGroup> groups;

	
	private HttpRequester requestClient;
	
	TextView titleView;//标题控件
	TextView consumeTimeView;
	TextView payinView;
	TextView payoutView;
	
	LinearLayout headerLayout;
	ExpandableListView expandableList;
	private DealListAdapter dealAdapter;
	
	private RelativeLayout contentLayout;
	
	Map<Integer, Integer> groupPositions = new HashMap<Integer, Integer>();
	
	/**
	 * Baseline header offset. getHeaderTop returns it unless a row of another group sits at that
	 * height.
	 */
	int headerTop;//记录原始值
	
	/**
	 * -1 means no group is selected, so at the start any group found at the header's height counts
	 * as different.
	 */
	int selectedGroup = -1;

	int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	
	/**
	 * Not read by buildGroups, which uses its own local value from the login info.
	 */
	String serverTime;//服务器时间
	
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_deal"));
		application.addActivity(this);
		requestClient = new HttpRequester(this);
		initViews();	
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);		
		// The adapter exists only after setupList, which may never run, for example when the
		// device is offline.
		if(dealAdapter != null){
			dealAdapter.clearImageCache();
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));//设置标题
		
		expandableList = (ExpandableListView) findViewById(Resource.getResId(context, "R.id.elvDeal_List"));
		
		contentLayout = (RelativeLayout) findViewById(Resource.getResId(context, "R.id.rlyDeal_content"));
		headerLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.rlyDeal_header"));
		consumeTimeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvDeal_group_consumetime"));
		payinView = (TextView) findViewById(Resource.getResId(context, "R.id.tvDeal_group_payin"));
		payoutView = (TextView) findViewById(Resource.getResId(context, "R.id.tvDeal_group_payout"));
		
		// Inflated without a parent and added as a footer before setupList sets the adapter.
		View footerViewLL = LayoutInflater.from(this)
				.inflate(Resource.getResId(context, "R.layout.deal_footer"), null); 
		
		expandableList.addFooterView(footerViewLL);
		
		expandableList.setOnScrollListener(scrollListener);
		expandableList.setOnChildClickListener(childClickListener);
		
		
		// The title shows "0.00" plus the currency unit until other code updates it.
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.deal_title"))
				+ "0.00" + getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));//设置标题

		// Both requests go out back to back, so their callbacks may arrive in either order.
		loadDeals();
		loadAccountInfo();
	}
	
	private AbsListView.OnScrollListener scrollListener = new DealScrollListener(this);
	
	private ExpandableListView.OnChildClickListener childClickListener = new DealChildClickListener(this);

	
	final void setupList(){
		contentLayout.setVisibility(View.VISIBLE);
		
		dealAdapter = new DealListAdapter(this, groups);
		expandableList.setAdapter(dealAdapter);
		expandableList.setOnGroupClickListener(new DealGroupClickListener(this));
		
		expandableList.setOnGroupExpandListener(new DealGroupExpandListener(this));
		expandableList.setOnGroupCollapseListener(new DealGroupCollapseListener(this));
		
		headerLayout.setOnClickListener(new DealFoldClickListener(this));
		
		 
		 
		// Expands each group, so every month opens expanded.
		if(groups != null){
			for (int i = 0; i < groups.size(); i++) {
				expandableList.expandGroup(i);
			}			
		}
	}
	
	final int getHeaderTop(){
		int top = headerTop;
		// Finds the flat list row at x 0, y headerTop.
		int position = expandableList.pointToPosition(0, headerTop);
		if (position != AdapterView.INVALID_POSITION) {
			long flatPostion = expandableList.getExpandableListPosition(position);
			// Converts the flat row to its group index.
			int group = ExpandableListView.getPackedPositionGroup(flatPostion);			
			if (group != selectedGroup) {
				// getChildAt counts only visible rows, so the index is offset by the first visible
				// position. For example, flat row 7 with first visible row 5 gives child 2, and
				// that child's top (say 95 when headerTop is 120) is returned.
				View header = expandableList.getChildAt(position - expandableList.getFirstVisiblePosition());
				top = header.getTop();
			}
		}
		return top;
	}
	
	private void loadDeals() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			// The loading dialog appears only for the trade list; account info loads without one.
			showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_loading")), Boolean.valueOf(true));
			
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", "0");
			requestClient.requestAsync("https://api.wallet.example/getTradeList.htm",
					requestParams, new DealQueryCallback(this), true, true);
		}
	}
	
	private void loadAccountInfo() {
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", "0");
			requestClient.requestAsync("https://api.wallet.example/userAccountInfo.htm",
					requestParams, new BalanceQueryCallback(this), true, true);
		}
	}
	
	final void buildGroups(){
		String serverTime = application.getLoginInfo().getServerTime();
		groups = new ArrayList<DealGroup>();
		List<DealInfo> list = new ArrayList<DealInfo>();
		// Placeholder row with trade number "-1".
		DealInfo placeholder = new DealInfo();
		placeholder.setTradeNo("-1");
		list.add(placeholder);
			
		// Month numbers at offsets 0, -1 and -2 from the server time. Each is labelled with "月",
		// so a value of 3 shows as "3月".
		int currentMonth = AppUtils.getMonthOffset(serverTime, 0);
		int lastMonth = AppUtils.getMonthOffset(serverTime, -1);
		int lastLastMonth = AppUtils.getMonthOffset(serverTime, -2);

	
			// All three groups share the same one-element list and start with payin and payout
			// "0".
			DealGroup group2 = new DealGroup();
			group2.setConsumeTime(currentMonth+"月");
			group2.setPayin("0");
			group2.setPayout("0");
			group2.setListSub(list);
			groups.add(group2);
			
			DealGroup group3 = new DealGroup();
			group3.setConsumeTime(lastMonth+"月");
			group3.setPayin("0");
			group3.setPayout("0");
			group3.setListSub(list);
			groups.add(group3);
			
			DealGroup group4 = new DealGroup();
			group4.setConsumeTime(lastLastMonth+"月");
			group4.setPayin("0");
			group4.setPayout("0");
			group4.setListSub(list);
			groups.add(group4);
	}
	
	Handler handler = new DealMessageHandler(this);
}
