/*
 * Shows the user's transaction history as a pull-to-refresh expandable list grouped by month, with
 * a collapsible panel that filters by trade type and by a start and end date. onCreate stores the
 * host activity and the HTTP requester. onCreateView then binds the list views and after them the
 * search views. onResume fetches trade data through requestDeals when this fragment is the host's
 * current tab and nothing is loaded yet. Pressing the confirm button checks the picked dates, then
 * applyFilter runs filterGroups over allGroups and hands the result to the DealListAdapter.
 * Package-visible fields are read and written by the listener and callback classes that receive
 * this fragment in their constructors.
 */
package com.welsalia.purse.activity.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.adapter.DealListAdapter;
import com.welsalia.purse.bean.DealSearchType;
import com.welsalia.purse.fragment.BaseFragment;
import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshExpandableListView;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.RiseNumberTextView;
import com.welsalia.purse.view.ScrollerNumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealListFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout typeLayout;
	private LinearLayout chooseDateLayout;

	/**
	 * ScrollerNumberPicker依赖
	 */
	LinearLayout scrollerLayout;
	ScrollerNumberPicker startYearPicker;
	ScrollerNumberPicker startMonthPicker;
	ScrollerNumberPicker startDayPicker;
	ScrollerNumberPicker endYearPicker;
	ScrollerNumberPicker endMonthPicker;
	ScrollerNumberPicker endDayPicker;

	String[] yearItems;
	String[] monthItems;
	String[] dayItems;

	private RelativeLayout contentRelative;
	private LinearLayout contentLayout;
	private LinearLayout noContentLayout;
	LinearLayout headerLayout;
	private TextView searchButtonText;
	private TextView resetDateText;
	private Button sureButton;
	PullToRefreshExpandableListView refreshList;
	ExpandableListView expandList;
	private DealListAdapter adapter;

	RiseNumberTextView amountText;
	TextView consumeTimeText;
	TextView payinText;
	TextView payoutText;
	private TextView titleText;

	private HttpRequester httpClient;
	List<DealGroup> allGroups;
	List<DealGroup> filteredGroups;
	protected Activity activity;
	private String startDate;
	private String endDate;
	private String todayDate;

	// 选择条件
	private TextView chooseNameText;
	private TextView chooseDateText;

	String serverTimeText;
	/**
	 * Both listener objects are built with a reference to this fragment when the fragment is
	 * constructed, and bindViews attaches them to the list.
	 */
	private AbsListView.OnScrollListener scrollListener = new DealScrollListener(
			this);
	private ExpandableListView.OnChildClickListener childClickListener = new DealChildClickListener(
			this);

	// 筛选条件
	GridLayout typeGrid;
	/**
	 * searchTypes and typeViews are paired by index: typeViews entry i is the label for
	 * searchTypes entry i, and index 0 stands for all types.
	 */
	List<DealSearchType> searchTypes;
	List<TextView> typeViews = new ArrayList<TextView>();

	Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
	/**
	 * selectedGroup starts at -1, which matches no group index, so getHeaderOffset treats every
	 * group as different from the selected one until a group is chosen.
	 */
	int selectedGroup = -1;
	int selectedType = 0;
	int initialPosition = 0;
	int headerPosition;
	int lastStartYear = -1;
	int lastStartMonth = -1;
	int lastStartDay = -1;
	int lastEndYear = -1;
	int lastEndMonth = -1;
	int lastEndDay = -1;
	/**
	 * firstSearch limits the delayed LayoutRunnable post to the first search-button tap.
	 * chooseDateShown records that a confirm succeeded and opened the summary bar. searchEnabled
	 * is cleared by toggleSearchPanel and gates the search button.
	 */
	boolean firstSearch = true;
	boolean chooseDateShown = false;
	boolean searchPending = false;
	boolean searchEnabled = true;

	/**
	 * Static, so it is shared by all instances and keeps its value for the whole process. It is
	 * recomputed from the current month each time the date pickers are built.
	 */
	private static int extraYears = 0;

	/**
	 * 更新最近刷新时间
	 */
	final void updateLastUpdated() {
		// The label is the current clock time in MM-dd HH:mm form.
		String label = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(label);
	}

	/**
	 * 绑定浮动头部
	 */
	final void bindGroupList() {
		contentRelative.setVisibility(View.VISIBLE);
		// A new adapter is built over allGroups on each call; applyFilter later swaps its data
		// with setDeals instead of creating another adapter, so this must run before any filter is
		// applied.
		adapter = new DealListAdapter(activity, allGroups);
		expandList.setAdapter(adapter);
		expandList.setOnGroupClickListener(new DealGroupClickListener(this));
		expandList.setOnGroupExpandListener(new DealGroupExpandListener(this));
		expandList
				.setOnGroupCollapseListener(new DealGroupCollapseListener(this));
		headerLayout.setOnClickListener(new StickyHeaderClickListener(this));
		// Every group is expanded right after binding so all child rows are visible; a null
		// allGroups leaves the list without groups.
		if (allGroups != null) {
			for (int i = 0; i < allGroups.size(); i++) {
				expandList.expandGroup(i);
			}
		}
	}

	/**
	 * 获得每个组头部将要绘制的位置
	 */
	final int getHeaderOffset() {
		// The fixed header position is the default. It changes only when the row under the
		// header's top edge belongs to a group other than selectedGroup, and then that row's top
		// is returned.
		int firstOffset = headerPosition;
		int groupPosition = expandList.pointToPosition(0, headerPosition);
		// INVALID_POSITION means no row lies at that point, e.g. between rows or in an empty list.
		if (groupPosition != AbsListView.INVALID_POSITION) {
			long lpos = expandList.getExpandableListPosition(groupPosition);
			int group = ExpandableListView.getPackedPositionGroup(lpos);
			if (group != selectedGroup) {
				// getChildAt takes an index among the visible children, so the flat position is
				// shifted by the first visible position; for example, flat position 7 with first
				// visible 5 gives child 2.
				View child = expandList.getChildAt(groupPosition
						- expandList.getFirstVisiblePosition());
				firstOffset = child.getTop();
			}
		}
		return firstOffset;
	}

	/**
	 * 按照自然月分组
	 */
	final void buildMonthGroups() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String date = sdf.format(new Date());
		// 先判断服务器时间
		UserInfo userInfo = PurseApplication.getInstance().getUserInfo();
		// Server time from the logged-in user overrides the device clock when present, so the
		// month labels follow the server's date.
		if (userInfo != null
				&& !StringUtil.isEmpty(userInfo.getServerTime())) {
			date = userInfo.getServerTime();
		}
		allGroups = new ArrayList<DealGroup>();
		// 组里面的子列表
		List<DealInfo> listSub = new ArrayList<DealInfo>();
		// One placeholder DealInfo with trade number "-1" fills the groups, and all three groups
		// hold this same list object, so a change to one group's list shows in all three.
		DealInfo info = new DealInfo();
		info.setTradeNo("-1");
		listSub.add(info);
		// Offsets 0, -1 and -2 give the current month and the two before it; each label is the
		// month number followed by 月.
		int month1 = AppUtils.getMonthOffset(date, 0);
		int month2 = AppUtils.getMonthOffset(date, -1);
		int month3 = AppUtils.getMonthOffset(date, -2);
		DealGroup grp = new DealGroup();
		grp.setConsumeTime(month1 + "月");
		grp.setPayin("0");
		grp.setPayout("0");
		grp.setListSub(listSub);
		allGroups.add(grp);

		DealGroup grp2 = new DealGroup();
		grp2.setConsumeTime(month2 + "月");
		grp2.setPayin("0");
		grp2.setPayout("0");
		grp2.setListSub(listSub);
		allGroups.add(grp2);

		DealGroup grp3 = new DealGroup();
		grp3.setConsumeTime(month3 + "月");
		grp3.setPayin("0");
		grp3.setPayout("0");
		grp3.setListSub(listSub);
		allGroups.add(grp3);
	}

	/**
	 * 重置状态
	 */
	final void resetTypeSelection() {
		// Clears every type and greys its label, then checks only index 0 and tints it blue;
		// searchTypes must be non-empty and typeViews at least as long.
		selectedType = 0;
		for (int i = 0; i < searchTypes.size(); i++) {
			searchTypes.get(i).setChecked(false);
			typeViews.get(i).setTextColor(Color.parseColor("#696969"));
		}
		searchTypes.get(0).setChecked(true);
		CommonHelper.setTextColorRes(typeViews.get(0),
				getResourceId("R.color.newTransfer_blue"));
	}

	/**
	 * 更新头标签
	 */
	private void updateSearchLabel() {
		// This is called before the panel toggles, so the label reflects the state after the
		// toggle: a visible panel is about to close and gets the search text, and a hidden one is
		// about to open and gets the cancel text.
		if (contentLayout.getVisibility() == View.VISIBLE) {
			setTextIfNotEmpty(searchButtonText,
					getResourceString("R.string.deal_search"));
		} else {
			setTextIfNotEmpty(searchButtonText,
					getResourceString("R.string.app_cancle"));
		}
	}

	/**
	 * 年,月,日筛选器 {@link ScrollerNumberPicker}
	 */
	private void initDatePickers() {

		// 当前时间
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH) + 1;
		int curDate = calendar.get(Calendar.DATE);
		// 是否增加年数
		extraYears = 0;
		if (extraYears == 0) {
			if (curMonth <= 3) {
				extraYears++;
			}
		}
		// Years run newest first: with extraYears 1 the list is curYear then curYear - 1, so index
		// 0 is the current year.
		yearItems = new String[extraYears + 1];
		for (int i = 0; i < extraYears + 1; i++) {
			yearItems[i] = String.valueOf(curYear - i);
		}
		// Months and days are zero-padded to two digits, so 1 becomes "01" and picker text joins
		// directly into a yyyy-MM-dd string; days run to 31 whatever the month's length.
		monthItems = new String[12];
		for (int i = 0; i < monthItems.length; i++) {
			if (i < 9) {
				monthItems[i] = "0" + String.valueOf(i + 1);
			} else {
				monthItems[i] = String.valueOf(i + 1);
			}
		}
		dayItems = new String[31];
		for (int i = 0; i < dayItems.length; i++) {
			if (i < 9) {
				dayItems[i] = "0" + String.valueOf(i + 1);
			} else {
				dayItems[i] = String.valueOf(i + 1);
			}
		}
		startYearPicker.setData(new ArrayList<String>(Arrays.asList(yearItems)));
		startMonthPicker
				.setData(new ArrayList<String>(Arrays.asList(monthItems)));
		startDayPicker.setData(new ArrayList<String>(Arrays.asList(dayItems)));
		endYearPicker.setData(new ArrayList<String>(Arrays.asList(yearItems)));
		endMonthPicker
				.setData(new ArrayList<String>(Arrays.asList(monthItems)));
		endDayPicker.setData(new ArrayList<String>(Arrays.asList(dayItems)));
		// resetDatePickers reads the monthItems and extraYears set just above, so it must run
		// after the data setup.
		resetDatePickers();
		startYearPicker.setOnSelectListener(new StartYearPickerListener(this));
		startMonthPicker.setOnSelectListener(new StartMonthPickerListener(this));
		startDayPicker.setOnSelectListener(new StartDayPickerListener(this));
		endYearPicker.setOnSelectListener(new EndYearPickerListener(this));
		endMonthPicker.setOnSelectListener(new EndMonthPickerListener(this));
		endDayPicker.setOnSelectListener(new EndDayPickerListener(this));
	}

	/**
	 * 格式化时间
	 */
	private String formatTime(long time) {
		SimpleDateFormat dataFormat = new SimpleDateFormat("MM-dd HH:mm");
		// A time of 0 yields an empty label instead of a formatted epoch.
		return (0L == time ? "" : dataFormat.format(new Date(time)));
	}

	/**
	 * view控件初始化
	 */
	private void bindViews(View initView) {
		titleText = (TextView) initView.findViewById(Resource.getResId(
				activity, "R.id.tvTop_Title"));
		View back = initView.findViewById(getResourceId("R.id.title"));
		// The title bar gets the deepblack background with white title text.
		back.setBackgroundResource(getResourceId("R.color.deepblack"));
		titleText.setTextColor(Color.parseColor("#ffffff"));

		setTextIfNotEmpty(titleText,
				getResourceString("R.string.noAccount_transaction_details"));
		((ImageView) initView.findViewById(getResourceId("R.id.ibBack")))
				.setVisibility(View.GONE);
		refreshList = (PullToRefreshExpandableListView) initView
				.findViewById(Resource.getResId(activity,
						"R.id.elvDeal_List"));
		expandList = refreshList.getRefreshableView();
		noContentLayout = (LinearLayout) initView
				.findViewById(getResourceId("R.id.rlyDeal_noContent"));
		contentRelative = (RelativeLayout) initView.findViewById(Resource
				.getResId(activity, "R.id.rlyDeal_content"));
		headerLayout = (LinearLayout) initView.findViewById(Resource.getResId(
				activity, "R.id.rlyDeal_header"));
		consumeTimeText = (TextView) initView.findViewById(Resource.getResId(
				activity, "R.id.tvDeal_group_consumetime"));
		payinText = (TextView) initView.findViewById(Resource.getResId(activity,
				"R.id.tvDeal_group_payin"));
		payoutText = (TextView) initView.findViewById(Resource.getResId(
				activity, "R.id.tvDeal_group_payout"));
		amountText = (RiseNumberTextView) initView.findViewById(getResourceId("R.id.tvAmount"));
		View listFooter = LayoutInflater.from(activity).inflate(
				Resource.getResId(activity, "R.layout.deal_footer"), null);
		expandList.addFooterView(listFooter);

		expandList.setOnChildClickListener(childClickListener);
		// 设置上拉和下拉监听器，功能：上拉/下拉刷新数据
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(false);
		// 绑定滚动监听器
		refreshList.setOnScrollListener(scrollListener);
		refreshList.setOnRefreshListener(new PullRefreshListener(this));

		updateLastUpdated(); // 更新刷新时间
	}

	/**
	 * 绑定查询控件
	 */
	private void bindSearchViews(View view) {
		// 去掉返回按钮
		view.findViewById(getResourceId("R.id.ibBack")).setVisibility(
				View.GONE);
		typeLayout = (LinearLayout) view
				.findViewById(getResourceId("R.id.transferType_layoyt"));
		scrollerLayout = (LinearLayout) view
				.findViewById(getResourceId("R.id.ScrollerNumberLayout"));
		searchButtonText = (TextView) view
				.findViewById(getResourceId("R.id.account_search_tv"));
		resetDateText = (TextView) view.findViewById(getResourceId("R.id.reSetDate"));
		sureButton = (Button) view.findViewById(getResourceId("R.id.sure"));
		chooseDateText = (TextView) view.findViewById(getResourceId("R.id.deal_chooseDate_tv"));
		chooseNameText = (TextView) view.findViewById(getResourceId("R.id.deal_chooseName_tv"));
		contentLayout = (LinearLayout) view.findViewById(getResourceId("R.id.content_layout"));
		chooseDateLayout = (LinearLayout) view.findViewById(getResourceId("R.id.deal_chooseDate_layout"));

		startYearPicker = (ScrollerNumberPicker) view.findViewById(getResourceId("R.id.start_year"));
		startMonthPicker = (ScrollerNumberPicker) view.findViewById(getResourceId("R.id.start_month"));
		startDayPicker = (ScrollerNumberPicker) view.findViewById(getResourceId("R.id.start_day"));
		endYearPicker = (ScrollerNumberPicker) view.findViewById(getResourceId("R.id.end_year"));
		endMonthPicker = (ScrollerNumberPicker) view.findViewById(getResourceId("R.id.end_month"));
		endDayPicker = (ScrollerNumberPicker) view.findViewById(getResourceId("R.id.end_day"));

		searchButtonText.setOnClickListener(this);
		resetDateText.setOnClickListener(this);
		sureButton.setOnClickListener(this);

		typeGrid = new GridLayout(activity);
		typeGrid.setColumnCount(3);
		setHalfWidthLayout(sureButton); // //sure 按钮半宽的设置
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		typeGrid.setLayoutParams(layoutParams);
		searchTypes = new ArrayList<DealSearchType>();
		typeViews.clear();
		String[] types = getResources().getStringArray(getResourceId("R.array.string_types"));
		String[] typeCodes = getResources().getStringArray(
				getResourceId("R.array.string_code"));
		// types and typeCodes are paired by index, so typeCodes needs at least as many entries as
		// types.
		for (int i = 0; i < types.length; i++) {
			DealSearchType st = new DealSearchType(types[i], typeCodes[i]);
			searchTypes.add(st);
		}
		for (int i = 0; i < searchTypes.size(); i++) {
			View inflat = LayoutInflater.from(activity).inflate(
					getResourceId("R.layout.people_ly"), null);
			TextView tv = (TextView) inflat.findViewById(getResourceId("R.id.tv_names"));
			tv.setText(searchTypes.get(i).getName());
			tv.setOnClickListener(new ItemToggleListener(this, i));
			// Each cell is one third of the display width minus the dp30 dimension, which matches
			// the grid's three columns.
			inflat.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (AppUtils.getDisplayWidth(activity) - this
							.getResources().getDimension(
							getResourceId("R.dimen.dp30"))) / 3,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			typeGrid.addView(inflat);
			typeViews.add(tv);
		}
		typeLayout.addView(typeGrid);
		// The filter panel starts hidden; the layout animation set next plays on typeGrid when
		// toggleSearchPanel opens the panel.
		contentLayout.setVisibility(View.GONE);
		AnimationUtil.runLayoutAnimation(typeGrid,
				getResourceId("R.anim.ani_in"), activity, 0.2f);

		// This runs last because resetDatePickers, reached from here, calls resetTypeSelection,
		// which indexes the typeViews and searchTypes filled by the loop above.
		initDatePickers();
	}

	/**
	 * 应用筛选
	 */
	public void applyFilter() {
		// startDate and endDate are set only by a confirmed search, so before the first confirm
		// this only logs and returns.
		if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endDate)) {
			AppUtils.logVerbose("没有选择筛选日期");
			return;
		}
		filteredGroups = null; // 清空
		String search = "all"; // 查询时间内所有
		// A checked index 0 means all types. Otherwise the checked codes are joined with "|" and
		// the trailing bar is cut off, so codes 1 and 3 give "1|3".
		if (!searchTypes.get(0).isChecked()) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < searchTypes.size(); i++) {
				if (searchTypes.get(i).isChecked()) {
					buffer.append(searchTypes.get(i).getCode());
					buffer.append("|");
				}
			}
			String temp = buffer.toString();
			String result = temp.substring(0, temp.length() - 1);
			filteredGroups = filterGroups(result, startDate, endDate);
		} else {
			filteredGroups = filterGroups(search, startDate, endDate);
		}
		if (filteredGroups != null && !filteredGroups.isEmpty()) {
			// 计算支出
			for (DealGroup dg : filteredGroups) {
				DealManager.getInstance(activity).calculateTotals(dg.getListSub(), dg);
			}
			showEmptyState(false);
			adapter.setDeals(filteredGroups);
			adapter.notifyDataSetChanged();
		} else {
			showEmptyState(true);
		}
	}

	/**
	 * 重置选择器
	 */
	public void resetDatePickers() {
		Calendar calendar = Calendar.getInstance();
		calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH) + 1;
		int curDate = calendar.get(Calendar.DATE);
		// oneMonth is the month number of the date 90 days before today, read as the second
		// dash-separated field; it becomes the default start month.
		int oneMonth = Integer.valueOf(CommonHelper.addDaysToDate(
				CommonHelper.getToday(), -90).split("-")[1]);
		// The start year steps back one only when the list holds two years and 90 days back falls
		// after March; a mid-February today lands in November, so index 1 (the previous year) is
		// chosen.
		if (extraYears == 1 && oneMonth > 3) {
			startYearPicker.setDefault(1);
		} else {
			startYearPicker.setDefault(0);
		}
		endYearPicker.setDefault(0);
		if (monthItems != null) {
			startMonthPicker.setData(new ArrayList<String>(Arrays
					.asList(monthItems)));
			startMonthPicker.setDefault(indexOfValue(monthItems, oneMonth));
			endMonthPicker.setData(new ArrayList<String>(Arrays
					.asList(monthItems)));
			endMonthPicker.setDefault(indexOfValue(monthItems, curMonth));
		}
		// The day index is the day of the month minus one, so both day pickers default to today's
		// day, and the 15th selects "15".
		startDayPicker.setDefault(curDate - 1);
		endDayPicker.setDefault(curDate - 1);
		resetTypeSelection(); // 选择类型重置

		String startYear = startYearPicker.getSelectedText();
		String startMonth = startMonthPicker.getSelectedText();
		String startDay = startDayPicker.getSelectedText();

		// todayDate ends up holding the default start date, about 90 days back, and serves as the
		// lower bound in isOutOfRange.
		todayDate = new StringBuilder(String.valueOf(startYear)).append("-").append(startMonth)
				.append("-").append(startDay).toString(); // 起始时间
	}

	/**
	 * 获取月的索引
	 */
	public int indexOfValue(String[] monthItems, int month) {
		// Returns the index of the matching month, or 0 when none matches; with "01" to "12",
		// month m maps to index m - 1.
		int index = 0;
		for (int i = 0; i < monthItems.length; i++) {
			int m = Integer.valueOf(monthItems[i]);
			if (m == month) {
				index = i;
			}
		}
		return index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppUtils.logWarn("fragment_onCreateView");
		// onCreate has already stored activity, which bindViews and bindSearchViews use for
		// resource lookups.
		View view = inflater.inflate(
				getResourceId("R.layout.activity_deal_pullrefresh"),
				container, false);
		bindViews(view);
		bindSearchViews(view);
		return view;
	}

	/**
	 * 按照类型和时间筛选
	 */
	public List<DealGroup> filterGroups(String type, String startDate,
			String endDate) {
		// Builds new DealGroup copies and leaves allGroups as it is; a null allGroups gives an
		// empty list.
		List<DealGroup> gplist = new ArrayList<DealGroup>();
		// 查询所有分组，进行二次分组条件 allGroups
		if (allGroups != null) {
			for (int i = 0; i < allGroups.size(); i++) {
				DealGroup grp = new DealGroup();
				// 过滤二次条件
				grp.setConsumeTime(allGroups.get(i).getConsumeTime());
				grp.setPayin(allGroups.get(i).getPayin());
				grp.setPayout(allGroups.get(i).getPayout());
				List<DealInfo> subList = allGroups.get(i).getListSub();
				if (subList != null && !subList.isEmpty()) {
					List<DealInfo> sublist2 = new ArrayList<DealInfo>();
					for (int j = 0; j < subList.size(); j++) {
						// Items without a trade time are skipped, and only the part before the
						// first space, the date, is checked against the range.
						if (!StringUtil.isEmpty(type)
								&& !StringUtil.isEmpty(subList.get(j)
										.getTradeTime())) {
							String dateTemp = subList.get(j).getTradeTime()
									.split(" ")[0];
							if (CommonHelper.isDateInRange(dateTemp, startDate,
									endDate)) {
								if ("all".equals(type)) {
									sublist2.add(subList.get(j));
								} else {
									// With a "|"-separated type, an item matches when any code
									// equals its trade type; a single code is compared directly.
									String[] typelist = type.split("\\|");
									if (typelist.length > 1) {
										for (int k = 0; k < typelist.length; k++) {
											if (subList.get(j).getTradeType()
													.equals(typelist[k])) {
												sublist2.add(subList.get(j));
											}
										}
									} else {
										if (subList.get(j).getTradeType()
												.equals(type)) {
											sublist2.add(subList.get(j));
										}
									}
								}
							}
						}
					}
					grp.setListSub(sublist2);
				}
				// Groups whose filtered list is empty are dropped, so the result holds only groups
				// with matches.
				if (!grp.getListSub().isEmpty()) {
					gplist.add(grp);
				}
			}
			return gplist;
		} else {
			return gplist;
		}
	}

	public void toggleSearchPanel(View targetLayout) {
		// Clears searchEnabled, so onClick ignores the search button until the flag is set true
		// again.
		searchEnabled = false;
		if (targetLayout.getVisibility() == View.GONE) {
			// 筛选控件动画效果
			typeGrid.startLayoutAnimation();
		}
		// Shows the layout if it is GONE and hides it otherwise, over 600 ms, with RefreshCallback
		// passed as the animation callback.
		AnimationUtil.toggleWithAnimation(targetLayout,
				(targetLayout.getVisibility() == View.GONE),
				new RefreshCallback(this), 600L);
	}

	public boolean isOutOfRange(String startDate, String endDate) {
		// True when either date falls outside the window from todayDate, the default start about
		// 90 days back, to today.
		if (!CommonHelper.isDateInRange(startDate, todayDate,
				CommonHelper.getToday())
				|| !CommonHelper.isDateInRange(endDate, todayDate,
						CommonHelper.getToday())) {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JLog.i(new StringBuilder(String.valueOf(getClass().getSimpleName())).append(
				"-onCreate").toString());
		// activity and httpClient are set here before onCreateView runs, which relies on activity.
		activity = getActivity();
		httpClient = new HttpRequester(activity);
	}

	/**
	 * 请求数据方法
	 */
	public void requestDeals(boolean cancelable) {
		RequestParams reqParams = new RequestParams();
		// The request carries reqData "0"; DealListCallback handles the response, and the
		// cancelable flag is passed through to the requester.
		reqParams.addParam("reqData", "0");
		httpClient.requestWithCallback("https://mobile.wallet.example/getTradeList.htm", reqParams,
				new DealListCallback(this), true, cancelable, null);
	}

	/**
	 * 显示没有内容状态
	 */
	public void showEmptyState(boolean showEmpty) {
		if (showEmpty) {
			// The content area and the empty placeholder are switched as a pair, so exactly one of
			// them is visible.
			contentRelative.setVisibility(View.GONE);
			noContentLayout.setVisibility(View.VISIBLE);
		} else {
			contentRelative.setVisibility(View.VISIBLE);
			noContentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		JLog.i(new StringBuilder(String.valueOf(getClass().getSimpleName())).append(
				"==onResume").toString());
		// Loads only while the host's current index is 1, and the cast requires the host to be
		// MainsActivity; the fetch happens only while allGroups is null, so later resumes keep
		// what is loaded.
		if(((MainsActivity)activity).getCurrentIndex() != 1 ){
			return;  
		}
		if (null == allGroups) {
			requestDeals(true);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == Resource.getResId(activity, "R.id.account_search_tv")) {
			if (searchEnabled) {
				updateSearchLabel();
				toggleSearchPanel(contentLayout);
				// The first tap posts LayoutRunnable to the picker layout after 500 ms. Later taps
				// also toggle the date summary bar once a search has been confirmed.
				if (firstSearch) {
					firstSearch = false;
					scrollerLayout.postDelayed(new LayoutRunnable(this), 500);
				} else {
					if (chooseDateShown) {
						toggleSearchPanel(chooseDateLayout);
					}
				}
			}
		} else if (id == Resource.getResId(activity, "R.id.reSetDate")) {
			resetDatePickers();
		} else if (id == Resource.getResId(activity, "R.id.sure")) {
			// Picker texts are joined into yyyy-MM-dd strings; a year Y with month "03" and day
			// "07" gives Y-03-07.
			String startYear = startYearPicker.getSelectedText();
			String startMonth = startMonthPicker.getSelectedText();
			String startDay = startDayPicker.getSelectedText();

			String endYear = endYearPicker.getSelectedText();
			String endMonth = endMonthPicker.getSelectedText();
			String endDay = endDayPicker.getSelectedText();

			startDate = new StringBuilder(String.valueOf(startYear)).append("-")
					.append(startMonth).append("-").append(startDay)
					.toString();
			endDate = new StringBuilder(String.valueOf(endYear)).append("-").append(endMonth)
					.append("-").append(endDay).toString();
			// A negative daysBetween(end, start) is treated as the start falling after the end,
			// and the search is rejected with a message.
			boolean isTimeAfter = CommonHelper.daysBetween(endDate, startDate) < 0;
			// 起始时间必须小于结束时间
			if (isTimeAfter) {
				showToast2(getResourceString("R.string.deal_date1"));
				return;
			} else {
				updateSearchLabel();
				startDate = new StringBuilder(String.valueOf(startYear)).append("-")
						.append(startMonth).append("-").append(startDay)
						.toString();
				endDate = new StringBuilder(String.valueOf(endYear)).append("-")
						.append(endMonth).append("-").append(endDay).toString();
				// With today as the first argument, a negative result marks an end date later than
				// today, which is rejected the same way.
				long days = CommonHelper.daysBetween(CommonHelper.getToday(),
						endDate);
				if (days < 0) {
					showToast2(getResourceString("R.string.deal_date2"));
					return;
				} else {
					// 针对与3个月之内
					if (isOutOfRange(startDate, endDate)) {
						JLog.i(getResourceString("R.string.notin_months") + ":【"
								+ todayDate + "】-【" + CommonHelper.getToday()
								+ "】");
						String msg = String.format(
								getResourceString("R.string.should_months"), 3);
						// 提示语
						showToast2(msg);
						return;
					} else {
						// The names of the checked types are joined with "、" and the final
						// separator is cut off, so names A and B give "A、B".
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < searchTypes.size(); i++) {
							if (searchTypes.get(i).isChecked()) {
								buffer.append(searchTypes.get(i).getName());
								buffer.append("、");
							}
						}
						String temp = buffer.toString();
						String result = temp.substring(0, temp.length() - 1);
						String chooseName = String.format(
								getResourceString("R.string.deal_choose_name"),
								result);
						setTextIfNotEmpty(chooseNameText, chooseName);

						String chooseDate = String.format(getResourceString("R.string.deal_choose_date"),
								startDate,endDate);  
						setTextIfNotEmpty(chooseDateText, chooseDate);

						// On success the filter panel closes, the summary bar opens, the filter is
						// applied and searchPending is set, in that order.
						chooseDateShown = true;
						toggleSearchPanel(contentLayout);
						AnimationUtil.toggleWithAnimation(chooseDateLayout,
								true, null, 600L);
						applyFilter();
						searchPending = true;
					}
				}
			}
		}
	}
	
}
