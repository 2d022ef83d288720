/*
 * Builds the recipient list for a personal red packet. On create it requests the first page of
 * past recipients, and the user can add more in two ways: typing a member id and requesting a
 * token handled by VerifyMemberIdCallback, or picking a phone contact whose number is copied into
 * the id field. Two adapters back the history list and the added list. Checked entries from both
 * lists are merged without duplicate ids, and the merged list drives the selection count, the next
 * button and the hand-off to SetRedAmount. A pull-to-refresh listener is attached to the scroll
 * view, and loadHistory requests the page held in requestPage.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshScrollView;
import com.welsalia.purse.qianxing.adapter.RedSendeeAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Accepter;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.MyListView;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetRedSendee extends BaseActivity implements TextWatcher {

	RelativeLayout layoutFive;
	RelativeLayout layoutSeven;
	RelativeLayout layoutNine;
	private RelativeLayout emptyHintLayout;
	private Button addFromContactsButton;
	EditText idNumberEdit;
	private Button addButton;
	private Button nextButton;
	private MyListView contactListView;

	private MyListView selectedListView;
	RedSendeeAdapter contactAdapter;
	RedSendeeAdapter selectedAdapter;

	/**
	 * Page number sent with every history request; starts at 1.
	 */
	int requestPage = 1;
	/**
	 * Backing lists for the history adapter and the added-recipients adapter.
	 */
	List<Accepter> contacts;
	List<Accepter> selectedContacts;
	PullToRefreshScrollView scrollView;
	private TextView selectedCountText;

	/**
	 * Formats the time as month-day hour:minute; 0 gives an empty label.
	 */
	private String getDate(long milliSeconds) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return milliSeconds == 0L ? "" : dateFormat.format(new Date(milliSeconds));
	}

	/**
	 * Posts requestPage inside a "reqData" map and passes isRefresh on to SendeeListResponse.
	 */
	final void loadHistory(final boolean isRefresh) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("requestPage", String.valueOf(requestPage));
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", param);
		ApiClient.requestLegacy("/getHistorySendee.htm", requestParams, new SendeeListResponse(this, SetRedSendee.this, isRefresh), true, false, null);

	}

	/**
	 * Stamps the pull header with the current time.
	 */
	final void updateRefreshLabel() {
		String label = getDate(System.currentTimeMillis());
		scrollView.setLastUpdatedLabel(label);
	}

	/**
	 * Opens a cursor over all contacts and closes it without reading any rows.
	 */
	private void testReadContact() {
		ContentResolver contentResovle = getContentResolver();
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		Cursor cursor = contentResovle.query(uri, null, null, null, null);
		cursor.close();
	}

	private void initViews() {
		scrollView = (PullToRefreshScrollView) findView("scView");
		// Adds the pull content layout to the refreshable view and enables pull-to-load.
		scrollView.getRefreshableView().addView(LayoutInflater.from(this).inflate(R.layout.sendee_item_pull, null));
		scrollView.setPullLoadEnabled(true);
		updateRefreshLabel();
		scrollView.setOnRefreshListener(new SetRedSendeeRefreshListener(SetRedSendee.this));
		contacts = new ArrayList<Accepter>();
		selectedContacts = new ArrayList<Accepter>();
		contactListView = (MyListView) findViewById(getResource("R.id.listView"));
		selectedListView = (MyListView) findViewById(getResource("R.id.listView2"));

		selectedCountText = (TextView) findView("choiceRedSendee");

		addButton = (Button) findViewById(getResource("R.id.addRedSendee"));
		addFromContactsButton = (Button) findViewById(getResource("R.id.addRedSendee2"));
		idNumberEdit = (EditText) findViewById(getResource("R.id.idNumber"));
		nextButton = (Button) findViewById(getResource("R.id.btnNext"));
		emptyHintLayout = (RelativeLayout) findViewById(getResource("R.id.rl6"));
		nextButton.setClickable(false);
		layoutFive = (RelativeLayout) findViewById(getResource("R.id.rl5"));
		layoutSeven = (RelativeLayout) findViewById(getResource("R.id.rl7"));
		layoutNine = (RelativeLayout) findViewById(getResource("R.id.rl9"));

		idNumberEdit.addTextChangedListener(this);
		addButton.setOnClickListener(this);
		addFromContactsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setClickable(false);

		selectedAdapter = new RedSendeeAdapter(SetRedSendee.this, selectedContacts);
		selectedListView.setAdapter(selectedAdapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_red_sendee);
		// initViews creates the lists and finds the list views before refreshAdapters binds them.
		// contactAdapter only exists after refreshAdapters, and getCheckedAccepters depends on it.
		initViews();
		refreshAdapters();
		getNetDataNew();
		testReadContact();

	}

	private void getMemberInfo() {
		showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), true);
		CommonHelper.getInstance().getTokenWithCallback(SetRedSendee.this, new VerifyMemberIdCallback(this));

	}

	private void refreshAdapters() {
		// Rebuilds both adapters over the current lists.
		contactAdapter = new RedSendeeAdapter(SetRedSendee.this, contacts);
		contactListView.setAdapter(contactAdapter);
		selectedAdapter = new RedSendeeAdapter(SetRedSendee.this, selectedContacts);
		selectedListView.setAdapter(selectedAdapter);
	}

	private void getNetDataNew() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("requestPage", String.valueOf(requestPage));

		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", param);
		// The initial history load uses SendeeListLoadResponse rather than the refresh handler.
		ApiClient.requestLegacy("/getHistorySendee.htm", requestParams, new SendeeListLoadResponse(this, this), true, true, null);
	}

	private void goToSetAmount() {
		// Stops with a toast when no recipient is checked in either list.
		if (getCheckedAccepters().isEmpty()) {
			showToast("还没选择联系人");
			return;
		}
		List<Accepter> data = getCheckedAccepters();
		// Puts the merged list in a Bundle under "list" and attaches it as the "mList" extra, the
		// same keys SetRedAmount.onCreate reads.
		Intent intent = new Intent(SetRedSendee.this, SetRedAmount.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", (Serializable) data);
		intent.putExtra("mList", bundle);
		startActivity(intent);
	}

	/**
	 * Takes checked entries from the history adapter first and the added adapter second, using the
	 * map to skip ids already taken. For example, history A checked and B unchecked plus added A
	 * and C checked gives [A from history, C].
	 */
	private List<Accepter> getCheckedAccepters() {
		List<Accepter> data = new ArrayList<Accepter>();
		Map<String, Accepter> maps = new HashMap<String, Accepter>();
		List<Accepter> historyAccepters = contactAdapter.getAccepters();
		for (int i = 0; i < historyAccepters.size(); i++) {
			Accepter accepter = historyAccepters.get(i);
			if (accepter.isChecked() && !maps.containsKey(accepter.getId())) {
				data.add(accepter);
				maps.put(accepter.getId(), accepter);
			}
		}
		List<Accepter> addedAccepters = selectedAdapter.getAccepters();
		for (Accepter accepter : addedAccepters) {
			if (accepter.isChecked() && !maps.containsKey(accepter.getId())) {
				data.add(accepter);
				maps.put(accepter.getId(), accepter);
			}
		}
		return data;
	}

	public void updateEmptyHint() {
		// Shows the empty hint when the added list is empty and hides it otherwise; a null list
		// leaves the hint as it was.
		if (selectedAdapter.getAccepters() != null) {
			if (selectedAdapter.getAccepters().isEmpty()) {
				emptyHintLayout.setVisibility(View.VISIBLE);
			} else {
				emptyHintLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Logs the added list size and refreshes the empty hint, then requests a token handled by
	 * DeleteHistorySendeeCallback with the member id.
	 */
	public void onSendeeAdded(String memberId) {
		AppUtils.logVerbose("adapter2.getAccepters():" + selectedAdapter.getAccepters().size());
		updateEmptyHint();
		CommonHelper.getInstance().getTokenWithCallback(this, new DeleteHistorySendeeCallback(this, memberId));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResource("R.id.back")) {

			finish();
		} else if (v.getId() == getResource("R.id.addRedSendee")) {
			// Switches the add button's background, then shows a loading dialog and requests a
			// token to look up the typed id.
			addButton.setBackgroundResource(R.drawable.addredsendee2);
			getMemberInfo();
		} else if (v.getId() == getResource("R.id.btnNext")) {
			goToSetAmount();
		} else if (v.getId() == getResource("R.id.addRedSendee2")) {
			// Opens the system contact picker with request code 0; the chosen contact comes back
			// in onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 0);

		}

	}

	public void updateSelectedCount() {
		// Counts checked recipients after duplicate ids are merged; zero greys out and disables
		// the next button.
		int selectedCount = getCheckedAccepters().size();
		selectedCountText.setText("已选择了" + selectedCount + "个红包接收人");
		if (selectedCount == 0) {
			nextButton.setBackgroundColor(Color.parseColor("#CDCDCD"));
			nextButton.setClickable(false);

		} else {
			nextButton.setClickable(true);
			nextButton.setBackgroundColor(Color.parseColor("#e45353"));
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		updateAddButton();
	}

	public void updateAddButton() {
		// The add button is clickable only while an id is typed. Filling the field from a picked
		// contact also runs this through afterTextChanged.
		if (TextUtils.isEmpty(idNumberEdit.getText().toString())) {
			addButton.setBackgroundResource(R.drawable.addredsendee);
			addButton.setClickable(false);

		} else {
			addButton.setClickable(true);
			addButton.setBackgroundResource(R.drawable.addredsendee2);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK pick is read.
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
			// An empty cursor is only logged.
			if (cursor.getCount() == 0) {
				AppUtils.logWarn("cursor.getCount()==" + cursor.getCount());
				
			} else {
				cursor.moveToFirst();
				cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				// Phone rows are filtered by the picked contact's _ID. Each row overwrites the id
				// field, so when a contact has several numbers the last one stays.
				Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
				while (phone.moveToNext()) {
					String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					idNumberEdit.setText(phoneNumber);
				}
				phone.close();
			}
			cursor.close();
		}
	}

}
