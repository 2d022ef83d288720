/*
 * Shows one opened red packet, personal or group, from the launching intent's extras, with a paged
 * list of who received it inside a pull-to-refresh scroll view and a box for sending a thanks
 * message. onCreate stores the intent, builds the views, fills the header according to the "Type"
 * extra and then starts a pull-down refresh. The refresh listener and page handler built here are
 * given this activity, and loadRedDetails and the static finishRefresh are package-visible so they
 * can be called from outside the class. The list, page counter and the thanked and firstLoad flags
 * are package-visible fields.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshScrollView;
import com.welsalia.purse.qianxing.adapter.GetRedAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.MyListView;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedDetails extends BaseActivity implements View.OnClickListener {
	/**
	 * 感谢语输入框
	 */
	EditText thankEdit;

	/**
	 * 感谢语
	 */
	String thankText;

	/**
	 * 未开红包按钮
	 */
	Button noOpenButton;

	/**
	 * 标题
	 */
	TextView fromWhoView;

	/**
	 * 时间
	 */
	TextView timeView;

	/**
	 * 金额
	 */
	private TextView moneyView;

	/**
	 * 提示信息
	 */
	TextView hintView;

	/**
	 * 个人红包布局
	 */
	private LinearLayout personalLayout;

	/**
	 * 群红包布局
	 */
	private LinearLayout groupLayout;

	/**
	 * 领取红包列表
	 */
	private MyListView listView;

	/**
	 * 领取红包适配器
	 */
	GetRedAdapter adapter;

	PullToRefreshScrollView refreshScrollView;

	/**
	 * scrollview
	 */
	ScrollView scrollView;

	/**
	 * 渲染View
	 */
	LayoutInflater inflater;

	/**
	 * 我的红包
	 */
	private TextView myRedView;

	/**
	 * 返回
	 */
	private ImageView backView;
	/**
	 * The adapter is built over this same list object, so the entries held here are what the list
	 * view shows.
	 */
	List<GetRed> redList = new ArrayList<GetRed>();
	/**
	 * One-based page number, sent to the server as "requestPage".
	 */
	int page = 1;
	// 是否已经感谢过
	boolean thanked = false;

	Intent intent;

	/**
	 * Formats as month-day hour:minute; a time of 0 gives an empty label instead of the epoch
	 * date.
	 */
	private String formatTime(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	private void initViews() {
		refreshScrollView = (PullToRefreshScrollView)findView("pull_refresh_scrollview");
		this.inflater = LayoutInflater.from(this);
		scrollView = refreshScrollView.getRefreshableView();
		// The inflated layout becomes the scroll view's content; header and list views are looked
		// up in it, while the layouts, back button, "my red" link and thanks box come from the
		// activity layout.
		View view = inflater.inflate(R.layout.red_detail_item_pull, null);
		scrollView.addView(view);
		// 设置可以下拉和上拉
		refreshScrollView.setPullLoadEnabled(true);

		updateRefreshTime();
		refreshScrollView
				.setOnRefreshListener(new RedDetailsRefreshListener(this));

		noOpenButton = (Button)view.findViewById(getResource("R.id.btnNoOpen"));
		fromWhoView = (TextView)view.findViewById(getResource("R.id.tvFromWho"));
		timeView = (TextView)view.findViewById(getResource("R.id.tvTime"));
		moneyView = (TextView)view.findViewById(getResource("R.id.tvMoney"));
		hintView = (TextView)view.findViewById(getResource("R.id.tvHintMessage"));
		personalLayout = (LinearLayout)findViewById(getResource("R.id.ll1"));
		groupLayout = (LinearLayout)findViewById(getResource("R.id.ll100"));
		listView = (MyListView)view.findViewById(getResource("R.id.mListView"));
		adapter = new GetRedAdapter(this, redList);
		listView.setAdapter(adapter);
		myRedView = (TextView)findViewById(getResource("R.id.myRed"));
		backView = (ImageView)findViewById(getResource("R.id.redBack"));
		thankEdit = (EditText)findViewById(getResource("R.id.etThank"));
		thankEdit.addTextChangedListener(new SensitiveWordWatcher(this));
		adapter = new GetRedAdapter(this, redList);
		listView.setAdapter(adapter);
		myRedView.setOnClickListener(this);
		backView.setOnClickListener(this);
		findView("Share");
		findView("redEnvelope");
		findView("send");
	}

	/**
	 * 完成刷新
	 */
	private void finishRefresh(boolean noMoreData) {
		if (noMoreData) {
			refreshScrollView.onPullDownRefreshComplete();
		} else {
			refreshScrollView.onPullUpRefreshComplete();
		}
	}

	/**
	 * Lets code that only holds a RedDetails reference end the refresh, since the instance method
	 * is private.
	 */
	static void finishRefresh(RedDetails page, boolean noMoreData) {
		page.finishRefresh(noMoreData);
	}

	boolean firstLoad = true;

	/**
	 * Builds the request map, signs it under "reqData" with the user's dKey and sends it to
	 * /getRedPacketDetail.htm; the result goes to a RedDetailsPageHandler that is told whether
	 * this was a refresh. It reads the stored intent, so it must not run before onCreate assigns
	 * it.
	 */
	final void loadRedDetails(final boolean isRefresh, final String token) {
		Map<String, String> params = new HashMap<>();
		params.put("id", intent.getStringExtra("id"));
		params.put("token", token);
		params.put("type", "1");
		// With no "redPacketType" extra the type comes from "Type": "群红包" sends "2", anything else
		// sends "1"; a non-empty extra is sent as it is.
		if (TextUtils.isEmpty(getIntent().getStringExtra("redPacketType"))) {
			params.put("redPacketType",
					intent.getStringExtra("Type").equals("群红包") ? "2" : "1");
		} else {
			params.put("redPacketType",
					getIntent().getStringExtra("redPacketType"));
		}
		AppUtils.logDebug("当前请求的是第：" + page + "页");
		// 第几页
		params.put("requestPage", String.valueOf(page));
		RequestParams rp = new RequestParams();
		rp.addSignedParamWithKey("reqData", params, application.getUserInfo()
				.getdKey());
		ApiClient.send("/getRedPacketDetail.htm", rp,
				new RedDetailsPageHandler(this, this, isRefresh), false, false,
				null);
	}

	/**
	 * Stamps the refresh header with the current time, for example "03-14 09:05".
	 */
	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshScrollView.setLastUpdatedLabel(label);
	}

	/**
	 * 获取未拆的红包数
	 */
	private void loadNotOpenNum() {
		// Asks for the count of unopened packets with no parameters; onCreate calls it only for
		// personal packets.
		ApiClient.requestLegacy("/getNotOpenRedPacketNum.htm", null,
				new RedDetailsNotOpenHandler(this, this), true, false, null);
	}

	/**
	 * 发送感谢语
	 */
	private void sendThanks() {
		// The message is sent only while thanked is false; otherwise the user is told it was
		// already sent and the box is cleared.
		if (!thanked) {
			String specialStr[] = { ">", "<", ";", "%", "'", "$", "\"", "/",
			"\\" };
			// Any one of these characters stops the send with a toast before the button is greyed
			// or a token is requested.
			for (String s : specialStr) {
				if (thankText.toString().contains(s)) {
					showToast("感谢语含有非法字符!");
					return;
				}
			}
			// 点击之后把按钮改为灰色
			findViewById(getResource("R.id.send")).setBackgroundResource(
					getById("R.drawable.buttonbg_grey"));
			// The send itself is done by BlessContentRequester once a token has been obtained for
			// the request.
			CommonHelper.getInstance().getTokenForRequest(this,
					new BlessContentRequester(this));
		} else {
			showToast("已经感谢过了");
			thankEdit.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == getResource("R.id.redBack")) {// 返回
			finish();
		} else if (id == getResource("R.id.redEnvelope")) {
			startActivity(new Intent(this, Red.class));
		} else if (id == getResource("R.id.Share")) {// 分享
			Intent intent = new Intent(this, ShareTypeSelectActivity.class);
			intent.putExtra("id", this.intent.getStringExtra("id"));
			intent.putExtra(
					"amount",
					getIntent().getStringExtra(
							"redpacketAmount"));
			startActivity(intent);
		} else if (id == getResource("R.id.myRed")) {// 进入我的红包
			startActivity(new Intent(this, MyRed.class));
		} else if (id == getResource("R.id.send")) {// 获取感谢内容
			thankText = thankEdit.getText().toString();
			// An empty box is replaced by a default phrase, which contains none of the rejected
			// characters and so always passes the check in sendThanks.
			if (TextUtils.isEmpty(thankText)) {
				thankText = "红包有情,感情无价";
			}
			sendThanks();
		} else if (id == getResource("R.id.btnNoOpen")) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_details);
		// Stored before anything reads it, loadRedDetails included.
		intent = getIntent();
		// 初始化控件，加载数据
		initViews();

		// "Type" has to equal one of the two exact strings; any other value leaves both layouts
		// hidden and the header and time unset, though the amount line is still filled.
		if (intent.getStringExtra("Type").equals("群红包")) {
			groupLayout.setVisibility(View.VISIBLE);
			fromWhoView.setText("来自" + intent.getStringExtra("realName") + "的群红包");
			timeView.setText(intent.getStringExtra("sendDate"));
		} else if (intent.getStringExtra("Type").equals("个人红包")) {
			personalLayout.setVisibility(View.VISIBLE);
			loadNotOpenNum();// 加载未开红包
			fromWhoView.setText("来自" + intent.getStringExtra("realName")
					+ "的个人红包");
			timeView.setText(intent.getStringExtra("sendDate"));
		}
		moneyView.setText("拆开了"
				+ intent.getStringExtra("redpacketAmount")
				+ "元");

		// The first load is started as a pull-down refresh on the refresh view; onCreate does not
		// call loadRedDetails directly.
		refreshScrollView.doPullRefreshing(true, 100);
	}
}
