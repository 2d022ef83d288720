/*
 * Lists the user's bound bank cards and offers an entry to add another card. loadCardList fetches
 * the list, first from initViews and again on every onResume, and hands the response to
 * MyBankCardCallback. showCardList takes a BindCardListInfo, rebuilds the adapter and sets whether
 * the add entry is visible. Back, whether from the back image or the hardware key, goes through
 * exitPage, and long presses on items go to MyBankCardLongClickListener.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.BankCardAdapter;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.bean.BindCardListInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener {

	private HttpRequester requestHelper;

	private ImageView backButton;
	private LinearLayout addCardLayout;
	ListView bankListView;
	BankCardAdapter adapter;
	Context context;
	Dialog dialog;

	List<BindBankInfo> bankList;
	String selectedBank;
	private TextView titleView;
	private BindCardListInfo cardListInfo;
	private String fromWhere;// 来自哪个界面

	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		addCardLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.lly_addBankCard"));
		bankListView = (ListView) findViewById(Resource.getResId(context, "R.id.lv_bankList"));
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		titleView.setText(getString("R.string.MyBankCard"));

		backButton.setOnClickListener(this);
		addCardLayout.setOnClickListener(this);
		loadCardList();
		bankListView.setOnItemLongClickListener(longClickListener);
	}

	/**
	 * The entry is hidden first and then shown only when isCommonUser is true, so each refresh
	 * sets the state anew instead of keeping an older value.
	 */
	final void refreshAddButton() {
		addCardLayout.setVisibility(View.GONE);
		 if (isCommonUser()) {
			 addCardLayout.setVisibility(View.VISIBLE);
		 }
	}

	private void loadCardList() {
		RequestParams params = new RequestParams();
		// No request data is needed, so reqData is sent empty.
		params.addParam("reqData", "");
		requestHelper.requestWithCallback("https://api.wallet.example/getBindedThreeCardList.htm", params,
				new MyBankCardCallback(this), true, true, null);

	}

	/**
	 * When card list info is held, its card count is stored as AppState's search index before the
	 * screen finishes.
	 */
	public void exitPage() {
		if (cardListInfo != null) {
			AppState.setSearchIndex(cardListInfo.getBankList().size());
		}
		finish();
	}

	public void showCardList(BindCardListInfo data) {
		refreshAddButton();
		// Each call builds a new adapter from the received list, replacing the old one rather than
		// updating it.
		bankList = data.getBankList();
		adapter = new BankCardAdapter(context, bankList);
		bankListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 长按事件处理
	 */
	private AdapterView.OnItemLongClickListener longClickListener = new MyBankCardLongClickListener(this);

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only result 1001 for request 1000 is read; DeleteOK defaults to false when the extra is
		// absent.
		if (requestCode == 1000 && resultCode == 1001) {
			deleteOk = data
					.getBooleanExtra("DeleteOK", false);
		}

	}

	boolean deleteOk;

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "")) {
			exitPage();
		} else if (v.getId() == Resource.getResId(context, "R.id.lly_addBankCard")) {
			// Opens the add screen without waiting for a result; the list is refreshed by onResume
			// when this screen comes back.
			Intent intent = new Intent(MyBankCardActivity.this,
					AddBankCardActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_my_bankcard"));

		application.addActivity(this);

		// requestHelper must exist before initViews, because initViews triggers the first
		// loadCardList.
		requestHelper = new HttpRequester(this);
		initViews();
		if (getIntent() != null) {
			fromWhere = getIntent().getStringExtra("fromWhere");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
		// A dialog that is still showing is dismissed so it does not outlive the activity window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitPage();// 返回键
			return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads whenever the screen returns to the foreground, so cards added elsewhere appear.
		loadCardList();
	}

}
