/*
 * Shows the user's received and sent red packets as two pull-to-refresh lists on separately
 * inflated pages, and swaps the content view between them with each page's button. onCreate
 * creates both backing lists before initViews because the adapters hold those same list objects,
 * which are later changed in place and announced through onDateChange. A pull-down clears a list
 * and reloads page 1 through the refresh methods. A pull-up raises that list's page counter and
 * appends the page through the load methods, which roll the counter back on an empty page or a
 * failure. Tapping a row opens a detail screen chosen by its type.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.R;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshBase;
import com.welsalia.purse.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;
import com.welsalia.purse.qianxing.adapter.OpenRedAdapter;
import com.welsalia.purse.qianxing.adapter.SendRedAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.OpenRed;
import com.welsalia.purse.qianxing.model.SendRed;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.JsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRed extends BaseActivity {

	private ListView openListView;
	private ListView sendListView;
	private Button sendRedButton;

	List<SendRed> sendRedList;
	List<OpenRed> openRedList;

	SendRedAdapter sendAdapter;
	OpenRedAdapter openAdapter;
	TextView sendMessage;
	TextView openMessage;

	/**
	 * Each page counter holds the number of the last page appended to its list. They start at 1
	 * because onCreate's refreshes request page 1, and build*Request sends whatever value the
	 * counter holds.
	 */
	int openPageNumber = 1;
	int sendPageNumber = 1;

	private Button openRedButton2;

	View openPage;
	View sendPage;

	PullToRefreshListView openRefreshList;
	PullToRefreshListView sendRefreshList;

	Button openRedButton;

	/**
	 * Both pages are inflated once and kept, so switching between them with setContentView reuses
	 * the same views and the rows already loaded instead of inflating again.
	 */
	private void initViews() {

		openPage = LayoutInflater.from(this).inflate(R.layout.activity_my_red, null);
		sendPage = LayoutInflater.from(this).inflate(R.layout.my_red2, null);
		// Replaces the layout set in onCreate. From here openPage is the visible view, and
		// sendPage stays detached until the send button is pressed.
		setContentView(openPage);

		openMessage = (TextView) openPage
				.findViewById(getResource("R.id.tvOpenMessage"));
		sendMessage = (TextView) sendPage
				.findViewById(getResource("R.id.tvSendMessage"));

		openRefreshList = (PullToRefreshListView) openPage
				.findViewById(getResource("R.id.oListView"));
		sendRefreshList = (PullToRefreshListView) sendPage
				.findViewById(getResource("R.id.sListView"));

		openRefreshList.setPullLoadEnabled(true);
		sendRefreshList.setPullLoadEnabled(true);

		setSendLastUpdatedLabel();
		setOpenLastUpdatedLabel();

		openListView = openRefreshList.getRefreshableView();
		sendListView = sendRefreshList.getRefreshableView();

		// The adapters wrap the lists created in onCreate, so those lists must already exist and
		// must be cleared or appended in place, never replaced.
		openAdapter = new OpenRedAdapter(this, openRedList);
		openListView.setAdapter(openAdapter);

		sendAdapter = new SendRedAdapter(sendRedList, this);
		sendListView.setAdapter(sendAdapter);

		sendListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The clicked adapter position maps to list index position - 1, the same offset
				// the received-list handler below uses.
				Intent intent = new Intent(MyRed.this, MyOpenRed.class);
				intent.putExtra("Type", "发出的红包");
				intent.putExtra("SendBean", sendRedList.get(position - 1));
				startActivity(intent);
			}
		});
		openListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = null;

				// A redType of "2" or "1" opens MyOpenRed with a SendRed carrying only the id,
				// plus a Type label that tells personal and batch packets apart. A redType of "0"
				// opens MyOpenRed2 with the whole OpenRed row.
				if (openRedList.get(position - 1).getRedType().equals("2")) {

					intent = new Intent(MyRed.this, MyOpenRed.class);
					SendRed send = new SendRed();
					send.setId(openRedList.get(position - 1).getId());
					intent.putExtra("Type", "个人红包");

					intent.putExtra("SendBean", send);

				} else if (openRedList.get(position - 1).getRedType()
						.equals("1")) {

					intent = new Intent(MyRed.this, MyOpenRed.class);

					SendRed send = new SendRed();
					send.setId(openRedList.get(position - 1).getId());
					intent.putExtra("Type", "批量红包");
					intent.putExtra("SendBean", send);

				} else if (openRedList.get(position - 1).getRedType()
						.equals("0")) {

					intent = new Intent(MyRed.this, MyOpenRed2.class);

					OpenRed red = openRedList.get(position - 1);
					intent.putExtra("SendBean", red);

				}

				startActivity(intent);
			}
		});

		openRedButton = (Button) openPage.findViewById(getResource("R.id.openRed"));
		sendRedButton = (Button) openPage.findViewById(getResource("R.id.sendRed"));

		openRedButton2 = (Button) sendPage.findViewById(getResource("R.id.openRed2"));

		sendRedButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Swapping back and forth reuses the views inflated in initViews, so each list
				// keeps its loaded rows.
				setContentView(sendPage);

			}
		});

		openRedButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setContentView(openPage);
			}
		});

		openRefreshList = (PullToRefreshListView) openPage
				.findViewById(getResource("R.id.oListView"));
		openRefreshList.setPullLoadEnabled(true);
		openRefreshList.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// The list is cleared before the page-1 request because refreshOpenRedList only
				// appends parsed rows; without this, a refresh would show every row twice. The
				// adapter is told at once so the old rows vanish while the request runs.
				openRedList.clear();
				openAdapter.onDateChange(openRedList);
				openRefreshList.setLastUpdatedLabel(label);

				refreshOpenRedList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// The counter is raised before the request because buildOpenRequest reads it. For
				// example, with page 2 loaded a pull-up asks for page 3, and loadOpenRedPacket
				// drops the counter back to 2 if page 3 is empty or the request fails.
				openPageNumber++;
				loadOpenRedPacket(true);

			}

		});

		sendRefreshList = (PullToRefreshListView) sendPage
				.findViewById(getResource("R.id.sListView"));
		sendRefreshList.setPullLoadEnabled(true);
		sendRefreshList.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// As with the received list, this list is cleared first because refreshSendRedList
				// only appends, and the adapter is notified so the old rows disappear during the
				// request.
				sendRedList.clear();
				sendAdapter.onDateChange(sendRedList);
				sendRefreshList.setLastUpdatedLabel(label);
				refreshSendRedList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// The counter is raised before loadSendRedPacket because buildSendRequest reads
				// its current value; the loader undoes the increment on an empty page or a
				// failure.
				sendPageNumber++;
				loadSendRedPacket(true);
			}
		});
	}

	/**
	 * Builds one SendRed from a server row and appends it to sendRedList. getString throws
	 * JSONException when any of the seven keys is missing, which ends the caller's loop: rows
	 * parsed earlier stay in the list, but the caller's onDateChange after the loop is skipped.
	 */
	void parseSendRed(JSONObject jsonObject) throws JSONException {
		SendRed send = new SendRed();
		send.setId(jsonObject.getString("id"));
		send.setFriendsOpen(jsonObject.getString("memberCount"));
		send.setTime(jsonObject.getString("tradeTime"));
		send.setMoney(jsonObject.getString("tradeAmount"));
		send.setOpen(jsonObject.getString("isOpenOut"));
		send.setRedType(jsonObject.getString("redPacketType"));
		send.setsReturn(jsonObject.getString("refundAmount"));

		sendRedList.add(send);

	}

	/**
	 * Appends the page named by sendPageNumber to the sent list. With loadNextPage true, a failure
	 * only rolls the counter back and keeps the rows already shown; with false, it empties the
	 * list. Either way both pull indicators are completed and the time label is updated.
	 */
	private void loadSendRedPacket(final boolean loadNextPage) {

		ApiClient.requestLegacy("/getSendRedPacketInfo.htm",
		        buildSendRequest(), new JsonResponseHandler(this) {

			        @Override
			        public void onSuccess(JSONObject response) {
				        super.onSuccess(response);

				        try {
					        JSONObject jsonObject = response
					                .getJSONObject("respData");

					        // optJSONArray gives null when respDataList is absent, so a missing
					        // array and an empty one both count as no more data: the counter is
					        // decremented to undo the pull-up's increment, and a toast is shown.
					        JSONArray array = jsonObject.optJSONArray("respDataList");
					        if (array != null && array.length() > 0) {
						        for (int i = 0; i < array.length(); i++) {
							        JSONObject sendJsonObject = array
							                .getJSONObject(i);
							        parseSendRed(sendJsonObject);
						        }
					        }else{
					        	sendPageNumber--;
					        	Toast.makeText(MyRed.this, "没有更多数据！", Toast.LENGTH_LONG).show();
					        }
					        sendAdapter.onDateChange(sendRedList);

				        } catch (JSONException e) {
					        e.printStackTrace();
				        } finally {

					        // These calls sit in finally so that a JSONException from a malformed
					        // row still ends both the pull-down and the pull-up animations.
					        sendRefreshList.onPullDownRefreshComplete();
					        sendRefreshList.onPullUpRefreshComplete();
					        setSendLastUpdatedLabel();
				        }

			        }

			        @Override
			        public void onFailure(Throwable error, String content) {
				        super.onFailure(error, content);
				        if (loadNextPage) {
				        	sendPageNumber--;
				        } else {
				        	sendRedList.clear();
				        }
				        sendAdapter.onDateChange(sendRedList);

				        sendRefreshList.onPullDownRefreshComplete();
				        sendRefreshList.onPullUpRefreshComplete();
				        setSendLastUpdatedLabel();
			        }

		        }, true, false, null);

	}

	/**
	 * Stamps the sent list's header with the current time, formatted as an abbreviated date with
	 * year and time.
	 */
	final void setSendLastUpdatedLabel() {

		String label = DateUtils.formatDateTime(getApplicationContext(),
		        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
		                | DateUtils.FORMAT_SHOW_YEAR
		                | DateUtils.FORMAT_SHOW_DATE
		                | DateUtils.FORMAT_ABBREV_ALL);

		sendRefreshList.setLastUpdatedLabel(label);
	}

	/**
	 * Builds one OpenRed from a server row; tradeType becomes the redType that the row click
	 * handler checks against "0", "1" and "2". A missing key throws JSONException and ends the
	 * caller's loop after the rows already added.
	 */
	private void parseOpenRed(JSONObject jsonObject) throws JSONException {
		OpenRed red = new OpenRed();
		red.setId(jsonObject.getString("id"));
		red.setMoeny(jsonObject.getString("amount"));
		red.setRedType(jsonObject.getString("tradeType"));
		red.setTime(jsonObject.getString("tradeTime"));
		red.setSendRedName(jsonObject.getString("realName"));

		openRedList.add(red);

	}

	/**
	 * Follows the same paging flow as loadSendRedPacket for received packets, but goes through
	 * ApiClient.send instead of requestLegacy. Rows are appended, an empty or absent respDataList
	 * rolls openPageNumber back with a toast, and a failure either rolls the counter back or
	 * clears the list, depending on loadNextPage.
	 */
	private void loadOpenRedPacket(final boolean loadNextPage) {

		ApiClient.send("/getOpenRedPacketInfo.htm", buildOpenRequest(),
		        new JsonResponseHandler(this) {

			        @Override
			        public void onSuccess(JSONObject response) {
				        super.onSuccess(response);
				        try {

					        JSONObject jsonObject = response
					                .getJSONObject("respData");

					        JSONArray array = jsonObject.optJSONArray("respDataList");
					        if (array != null && array.length() > 0) {
						        for (int i = 0; i < array.length(); i++) {
							        JSONObject openJsonObject = array
							                .getJSONObject(i);
							        parseOpenRed(openJsonObject);
						        }
					        }else{
					        	openPageNumber--;
					        	Toast.makeText(MyRed.this, "没有更多数据！", Toast.LENGTH_LONG).show();
					        }
					        openAdapter.onDateChange(openRedList);

				        } catch (JSONException e) {
					        e.printStackTrace();
				        } finally {

					        openRefreshList.onPullDownRefreshComplete();
					        openRefreshList.onPullUpRefreshComplete();
					        setOpenLastUpdatedLabel();
				        }
			        }

			        @Override
			        public void onFailure(Throwable error, String content) {
				        super.onFailure(error, content);

				        if (loadNextPage) {
				        	openPageNumber--;
				        } else {
				        	openRedList.clear();
				        }
				        openAdapter.onDateChange(openRedList);
				        openRefreshList.onPullDownRefreshComplete();
				        openRefreshList.onPullUpRefreshComplete();
				        setOpenLastUpdatedLabel();
			        }
		        }, true, false, null);

	}

	final void setOpenLastUpdatedLabel() {
		String label = DateUtils.formatDateTime(getApplicationContext(),
		        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
		                | DateUtils.FORMAT_SHOW_YEAR
		                | DateUtils.FORMAT_SHOW_DATE
		                | DateUtils.FORMAT_ABBREV_ALL);

		openRefreshList.setLastUpdatedLabel(label);

	}

	/**
	 * Wraps the current page as a string under reqData; for example, a sendPageNumber of 3 gives
	 * reqData {"requestPage": "3"}.
	 */
	private RequestParams buildSendRequest() {
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("requestPage", sendPageNumber + "");
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", reqData);
		return requestParams;

	}

	private RequestParams buildOpenRequest() {
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("requestPage", openPageNumber + "");
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", reqData);
		return requestParams;
	}

	/**
	 * Loads page 1 of received packets and appends the rows, so callers must start from an empty
	 * list, as onCreate and the pull-down handler do. openPageNumber is reset to 1 only on
	 * success, so a later pull-up asks for page 2. Only the pull-down indicator is completed here,
	 * since this path starts from a pull-down or from onCreate.
	 */
	private void refreshOpenRedList() {

		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("requestPage", "1");
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", reqData);
		ApiClient.requestLegacy("/getOpenRedPacketInfo.htm", requestParams,
		        new JsonResponseHandler(this) {

			        // 代表正常返回的情况
			        @Override
			        public void onSuccess(JSONObject response) {

				        super.onSuccess(response);
				        openPageNumber = 1;
				        try {
					        JSONObject jsonObject = response
					                .getJSONObject("respData");
					        // getJSONArray throws when respDataList is missing, so that case lands
					        // in the catch: nothing is appended and the adapter is not notified,
					        // while finally still ends the pull-down.
					        JSONArray array = jsonObject
					                .getJSONArray("respDataList");
					        if (array != null) {
						        for (int i = 0; i < array.length(); i++) {
							        JSONObject openJsonObject = array
							                .getJSONObject(i);
							        parseOpenRed(openJsonObject);
						        }
					        }
					        openAdapter.onDateChange(openRedList);

				        } catch (JSONException e) {
					        e.printStackTrace();
				        } finally {
					        openRefreshList.onPullDownRefreshComplete();
					        setOpenLastUpdatedLabel();
				        }
			        }

			        // 代表错误情况
			        public void onFailure(Throwable error, String errMsg) {
				        // A failed refresh empties the list rather than keeping earlier rows, so
				        // the screen shows no data instead of an outdated page.
				        openRedList.clear();
				        openAdapter.onDateChange(openRedList);
				        openRefreshList.onPullDownRefreshComplete();
					    setOpenLastUpdatedLabel();
			        }

		        }, true, true, null);
	}

	/**
	 * Does the same for the sent list as refreshOpenRedList does for the received one: it requests
	 * page 1, appends to sendRedList, and resets sendPageNumber to 1 only when a successful
	 * response arrives.
	 */
	private void refreshSendRedList() {
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("requestPage", "1");
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("reqData", reqData);
		ApiClient.requestLegacy("/getSendRedPacketInfo.htm", requestParams,
		        new JsonResponseHandler(this) {

			        // 代表正常返回的情况
			        @Override
			        public void onSuccess(JSONObject response) {

				        super.onSuccess(response);
				        try {
					        sendPageNumber = 1;

					        JSONObject jsonObject = response
					                .getJSONObject("respData");
					        JSONArray array = jsonObject
					                .getJSONArray("respDataList");
					        if (array != null) {
						        for (int i = 0; i < array.length(); i++) {
							        JSONObject sendJsonObject = array
							                .getJSONObject(i);
							        parseSendRed(sendJsonObject);
						        }
					        }
					        sendAdapter.onDateChange(sendRedList);

				        } catch (JSONException e) {
					        e.printStackTrace();
				        } finally {
					        sendRefreshList.onPullDownRefreshComplete();
					     setSendLastUpdatedLabel();
				        }
			        }

			        // 代表错误情况
			        public void onFailure(Throwable error, String errMsg) {
				        sendRedList.clear();
				        sendAdapter.onDateChange(sendRedList);
				        sendRefreshList.onPullDownRefreshComplete();
					    setSendLastUpdatedLabel();
			        }

		        }, true, true, null);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == getResource("R.id.myRedBack")) {
			finish();
		}

	}

	/**
	 * The layout set here is replaced inside initViews by the inflated openPage. The lists are
	 * allocated before initViews because the adapters capture them, and both refreshes run last so
	 * their results reach adapters that already exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_red);
		openRedList = new ArrayList<OpenRed>();
		sendRedList = new ArrayList<SendRed>();
		initViews();

		refreshOpenRedList();
		refreshSendRedList();
	}
}
