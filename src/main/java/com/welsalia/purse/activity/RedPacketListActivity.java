/*
 * Shows a user's red packets as two pull-to-refresh lists, one of opened packets and one of sent
 * packets, and only one of them sits in the content layout at a time. onCreate builds both pages
 * in initViews, reads the launch type from the intent and puts the matching page in place before
 * starting its refresh. Each list has its own page counter, backing list and adapter.
 * requestOpenList and requestSendList post the current page number, the parse methods append one
 * JSON record each to the backing list, and finishLoading closes the pull gesture and redraws the
 * adapter. Index 1 means the opened list and 2 the sent list throughout.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.adapter.RedPacketOpenAdapter;
import com.welsalia.purse.adapter.RedPacketSendAdapter;
import com.welsalia.purse.bean.RedPacketOpen;
import com.welsalia.purse.bean.RedPacketSend;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketListActivity extends BaseActivity {

	private ListView openListView;

	private Button openRedButton;

	private ListView sendListView;
	
	private Button sendRedButton;

	private Context context;

	LinearLayout contentLayout;
	View openView;
	TextView openMessageView;
	TextView receiveAmountView;
	PullToRefreshListView openRefreshList;
	RedPacketOpenAdapter openAdapter;
	List<RedPacketOpen> openList;
	/**
	 * Page number sent as requestPage by requestOpenList; starts at 1.
	 */
	int openPageNo = 1;
	
	View sendView;
	TextView sendMessageView;
	TextView sendAmountView;
	PullToRefreshListView sendRefreshList;
	RedPacketSendAdapter sendAdapter;
	List<RedPacketSend> sendList;
	int sendPageNo = 1;
	
	/**
	 * Which page to show: 1 for opened, 2 for sent; stays 1 when the intent carries no type extra.
	 */
	int type = 1;

	/**
	 * Inflates both pages and wires each refresh view's inner ListView to an adapter over its own
	 * backing list, then installs the item, button and refresh listeners. Both pages are kept in
	 * fields, and onCreate adds one of them to contentLayout.
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.myRedVSScrollView);
		
		
		
		openView = LayoutInflater.from(this).inflate(
				getById("R.layout.my_red1"), null);
		sendView = LayoutInflater.from(this).inflate(
				getById("R.layout.my_red2"), null);
		
		
		// MATCH_PARENT in both directions makes whichever page is added fill contentLayout.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		openView.setLayoutParams(lp);
		sendView.setLayoutParams(lp);
		openMessageView = (TextView) openView.findViewById(getResource("R.id.tvOpenMessage"));
		sendMessageView = (TextView) sendView.findViewById(getResource("R.id.tvSendMessage"));
	
		receiveAmountView = (TextView) openView.findViewById(getResource("R.id.receiveAmount"));
		sendAmountView = (TextView) sendView.findViewById(getResource("R.id.sendAmount"));
		
		//超能滚动控件加载
		openRefreshList = (PullToRefreshListView) openView.findViewById(getResource("R.id.oListView"));
		sendRefreshList = (PullToRefreshListView) sendView.findViewById(getResource("R.id.sListView"));
		
		openRefreshList.setPullLoadEnabled(true);
		sendRefreshList.setPullLoadEnabled(true);
		
		openListView = openRefreshList.getRefreshableView();
		sendListView = sendRefreshList.getRefreshableView();
		
		openList = new ArrayList<RedPacketOpen>();
		sendList = new ArrayList<RedPacketSend>();
		
		// Uses the context field, so onCreate must assign it before calling this method.
		openAdapter = new RedPacketOpenAdapter(context, openList);
		openListView.setAdapter(openAdapter);
		
		sendAdapter = new RedPacketSendAdapter(sendList,context);
		sendListView.setAdapter(sendAdapter);
		
		sendListView.setOnItemClickListener(new SentItemClickListener(this));
		openListView.setOnItemClickListener(new OpenedItemClickListener(this));

		
		// The button taken from the sent page gets SentTabClickListener, and the one taken from
		// the opened page gets OpenedTabClickListener.
		openRedButton = (Button) sendView.findViewById(getResource("R.id.openRed"));
		
		
		sendRedButton = (Button) openView.findViewById(getResource("R.id.sendRed"));
		sendRedButton.setOnClickListener(new OpenedTabClickListener(this));
		openRedButton.setOnClickListener(new SentTabClickListener(this));
		
		
		
		// Looks up the same refresh views again and attaches their refresh listeners, so the
		// listeners are in place before onCreate starts the first refresh.
		openRefreshList = (PullToRefreshListView) openView.findViewById(getResource("R.id.oListView"));
		openRefreshList.setPullLoadEnabled(true);
		openRefreshList.setOnRefreshListener(new OpenedRefreshListener(this));
		
		sendRefreshList = (PullToRefreshListView)sendView.findViewById(getResource("R.id.sListView"));
		sendRefreshList.setPullLoadEnabled(true);
		sendRefreshList.setOnRefreshListener(new SentRefreshListener(this));
	}
	
	/**
	 * @param pullIndex
	 *            1 for the opened list, 2 for the sent list
	 */
	final void updateLastUpdatedLabel(int pullIndex) {
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				 DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
						 | DateUtils.FORMAT_SHOW_TIME);
		// Any index other than 1 or 2 formats the label but sets nothing.
		if (pullIndex == 1)
			openRefreshList.setLastUpdatedLabel(label);
		else if(pullIndex == 2)
			sendRefreshList.setLastUpdatedLabel(label);
	}
	

	/**
	 * When up is true this ends a pull-down refresh, and when it is false it ends a pull-up load;
	 * the backing list is then handed to the adapter again and redrawn. An index other than 1 or 2
	 * does nothing.
	 */
	final void finishLoading(boolean up,int listIndex){
		if(listIndex == 1){
			if(up){
				openRefreshList.onPullDownRefreshComplete();
			}else{
				openRefreshList.onPullUpRefreshComplete();
			}
			openAdapter.setOpens(openList);
			openAdapter.notifyDataSetChanged();
		}else if(listIndex ==2){
			if(up){
				sendRefreshList.onPullDownRefreshComplete();
			}else{
				sendRefreshList.onPullUpRefreshComplete();
			}
			sendAdapter.setSends(sendList);
			sendAdapter.notifyDataSetChanged();
		}
	}

	

	/**
	 * Reads seven string fields from one record and appends the result to sendList. A missing key
	 * makes getString throw JSONException before anything is added.
	 */
	final void parseSendJSON(JSONObject json) throws JSONException {
		RedPacketSend send = new RedPacketSend();
		send.setId(json.getString("id"));
		send.setRedPacketType(json.getString("redPacketType"));
		send.setIsOpenOut(json.getString("isOpenOut"));
		send.setMemberCount(json.getString("memberCount"));
		send.setRefundAmount(json.getString("refundAmount"));
		send.setTradeAmount(json.getString("tradeAmount"));
		send.setTradeTime(json.getString("tradeTime"));
		sendList.add(send);
	}
	

	/**
	 * Posts the current sendPageNo inside the reqData map; for example, page 1 goes out as
	 * requestPage "1". SentListCallback receives the activity twice along with the up flag.
	 */
	final void requestSendList(boolean up){
		Map<String, String> data = new HashMap<String, String>();
		data.put("requestPage", String.valueOf(sendPageNo));
		RequestParams params = new RequestParams();
		params.addParam("reqData", data);
		ApiClient.send("/getNewSendRedPacketInfo.htm", params,new SentListCallback(this, this, up), true, false, null);
	}


	/**
	 * Same shape as parseSendJSON but with five fields, appended to openList.
	 */
	final void parseOpenJSON(JSONObject json) throws JSONException {
		RedPacketOpen open = new RedPacketOpen();
		open.setId(json.getString("id"));
		open.setRealName(json.getString("realName"));
		open.setTradeTime(json.getString("tradeTime"));
		open.setTradeType(json.getString("tradeType"));
		open.setAmount(json.getString("amount"));
		openList.add(open);
	}
	

	final void requestOpenList(boolean up) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("requestPage", String.valueOf(openPageNo));
		RequestParams params = new RequestParams();
		params.addParam("reqData", data);
		ApiClient.send("/getNewOpenRedPacketInfo.htm", params,new OpenedListCallback(this, this, up), true, false, null);
	}

	@Override
	public void onClick(View v) {
		// Only the back control finishes the activity; other clicks are ignored.
		if (v.getId() == getResource("R.id.myRedBack"))
			finish();
		} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_my_red"));

		// 初始化控件
		context = this;
		initViews();

		if (getIntent() != null)
			type = getIntent().getIntExtra("type", 1);

		// The type value doubles as the list index, so type 1 labels the opened list and type 2
		// labels the sent list.
		updateLastUpdatedLabel(type);

		
		// 切换TabLayout
		if (type == 1) {
			// Clearing first leaves exactly one page in the layout. A type other than 1 or 2
			// leaves the layout untouched and starts no refresh.
			contentLayout.removeAllViews();
			contentLayout.addView(openView);
			openRefreshList.doPullRefreshing(true, 200);
		} else if (type == 2) {
			contentLayout.removeAllViews();
			contentLayout.addView(sendView);
			sendRefreshList.doPullRefreshing(true, 200);
		}
		
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), hence the version check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

}
