/*
 * Shows the user's notices, with pull-down refresh and pull-up paging. onCreate creates the client
 * and the accumulated notices list, wires the views and loads page 1. Each load fetches a token;
 * NoticeListRequest then posts the page number, and NoticeListResponseHandler appends the reply to
 * notices and rebuilds the adapter. The package-private fields page, notices, loadedNotices,
 * adapter, listView and unreadCount are the state those helper classes read and write.
 */
package com.welsalia.purse.activity.notice;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.adapter2.BaseListAdapter;
import com.welsalia.purse.bean.NoticeInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;
import com.welsalia.purse.tools.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity{
	private ImageView backButton;
	private TextView titleView;
	private PullToRefreshListView refreshListView;

	Context context;
	BaseListAdapter<NoticeInfo> adapter;
	ListView listView;
	/**
	 * Set from the reply's "isReadCount" field; NoticeListBackListener passes it to AppState when
	 * the screen closes.
	 */
	String unreadCount;
	
	HttpRequester client;
	/**
	 * Holds only the rows from the latest reply, which lets the handler work out where the new
	 * rows start.
	 */
	List<NoticeInfo>loadedNotices;
	/**
	 * One-based page number sent as requestPage; LoadMoreRunnable increments it and a reload
	 * resets it to 1.
	 */
	int page = 1;
	List<NoticeInfo>notices;

	/**
	 * 实例化资源文件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(new NoticeListBackListener(this));

		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		titleView.setText(getString("R.string.notice_my"));
		ImageView toTop=(ImageView)findViewById(getById("R.id.iv_toTop"));
		toTop.setOnClickListener(new ScrollToTopListener(this));
		
		refreshListView=(PullToRefreshListView)findViewById(getById("R.id.lv_notice"));
		listView=refreshListView.getRefreshableView();
		
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setOnRefreshListener(new NoticeListRefreshListener(this));
	}
	
	
	final void loadNotices(boolean reload){
		// Replaced before each request, so the handler adds only this reply's rows to it.
		loadedNotices=new ArrayList<NoticeInfo>();
		// A reload restarts at page 1; the handler clears notices only once the reply arrives.
		if(reload)
		{
			page=1;
		}
		CommonHelper.getInstance().getTokenForRequest(this.context, new NoticeListRequest(this,reload));
		
	}

	final void updateRefreshTime(){
		// Formats the current moment with date, time and year in abbreviated form.
		String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
		
		refreshListView.setLastUpdatedLabel(label);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(getById("R.layout.activity_notice_list"));

		application.addActivity(this);
		client=new HttpRequester(context);

		// Must exist before the first reply, which either adds to it or clears it.
		notices=new ArrayList<NoticeInfo>();
		
		initViews();
		// The first load passes false; page is already 1, so page 1 is appended to the empty list.
		loadNotices(false);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
