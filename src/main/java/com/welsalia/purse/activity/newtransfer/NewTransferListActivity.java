/*
 * Shows the user's recent transfers in a pull-to-refresh list. onCreate builds the views and
 * starts a refresh straight away. The adapter is created over the transfers list field.
 * requestTransferList sends the list request, and TransferListCallback, built with this activity,
 * receives the response.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.adapter.TransferListAdapter;
import com.welsalia.purse.bean.Transfer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近转账列表
 */
public class NewTransferListActivity extends BaseActivity implements
		View.OnClickListener {
	
	private TextView titleText;
	private ImageView backButton;
	
	Context context;
	PullToRefreshListView transferListView;
	HttpRequester httpRequester;
	List<Transfer> transfers = new ArrayList<Transfer>();
	
	TransferListAdapter adapter;
	
	/**
	 * Formats the current time, with date, year and time in abbreviated form, as the list's
	 * last-updated label.
	 */
	final void setUpdateTime(PullToRefreshListView mPullListView){
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		mPullListView.setLastUpdatedLabel(label);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_newtransfer_list"));
		context = this;
		application.addActivity(this);
		initViews();
		startRefresh();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleText = (TextView) findViewById(getById("R.id.tvTop_Title"));
		transferListView = (PullToRefreshListView) findViewById(getById("R.id.transferlistView"));
		// Only pull-down refresh is used; pulling up to load more is turned off.
		transferListView.setPullLoadEnabled(false);
		adapter = new TransferListAdapter(context, transfers);
		transferListView.getRefreshableView()
				.setAdapter(adapter);
		transferListView.setOnRefreshListener(new RefreshListener(NewTransferListActivity.this));
		backButton.setOnClickListener(this);
		// initViews runs before startRefresh in onCreate, so httpRequester already exists when the
		// first refresh begins.
		httpRequester = new HttpRequester(context);

	}
	
	private void startRefresh() {
		 
		transferListView.startRefreshing(true, 200L);
		titleText.setText(this.getString("R.string.nearBytransfer"));
	}

	public void requestTransferList() {
		RequestParams param = new RequestParams();
		// The list request carries empty reqData.
		param.addParam("reqData", "");
		httpRequester.requestWithCallback(
				"https://mobile.paywallet.example/getTransferList.htm",
				param,
				new TransferListCallback(NewTransferListActivity.this), false, false, null);

	}

	@Override
	public void onClick(View v) {
		// The back button is the only view this listener handles.
		if (v.getId() == this.getById("R.id.ibBack")) {
			this.finish();
		}
	}

}
