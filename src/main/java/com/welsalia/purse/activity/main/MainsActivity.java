/*
 * Hosts the main screen: a four-page ViewPager whose pages (home, deal list, my, about) are
 * switched both by swiping and by four bottom tab layouts. onCreate reads the launch extras and
 * then calls initViews, which builds the tab views, fragments and adapter; onNewIntent rebuilds
 * them and jumps to a requested page. currentIndex ties together tab clicks, icon highlighting and
 * the status bar colour in onResume. The activity also registers with the application for exit
 * handling and warns once, on window focus, when the device is rooted.
 */
package com.welsalia.purse.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.adapter.FragmentTabPagerAdapter;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.RootChecker;
import com.welsalia.purse.tools.StatusBarTint;
import com.welsalia.purse.tools.TopPopup;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainsActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	private HttpRequester mainPresenter;
	private ViewPager viewPager;
	private List<Fragment> fragments;
	private IndexFragment homeFragment;
	DealListFragment dealFragment;
	private MyFragment myFragment;
	private AboutFragment settingFragment;
	private FragmentTabPagerAdapter pagerAdapter;
	private LinearLayout indexTab;
	private LinearLayout dealTab;
	private LinearLayout aboutTab;
	private LinearLayout myTab;
	private ImageView indexIcon;
	private ImageView dealIcon;
	private ImageView aboutIcon;
	private ImageView myIcon;
	private PurseApplication purseApplication;
	private int fromLogin = 0;
	private boolean isStart = false;
	/**
	 * Page position from 0 to 3, in the same order as the fragments list: 0 home, 1 deal, 2 my, 3
	 * about.
	 */
	int currentIndex = 0;
	StatusBarTint systemBarTint;

	// 改变图标颜色
	final void updateTabIcons(int index) {
		// Marks one tab as selected by giving its icon the resource whose name ends in "1"; for
		// example, index 2 gives only the my icon that variant. Any index outside 0 to 3 leaves
		// every icon unchanged.
		if (index == 0) {
			indexIcon.setImageResource(getById("R.drawable.tab_index_welsalia_new1"));
			dealIcon.setImageResource(getById("R.drawable.tab_index_deal_new"));
			aboutIcon.setImageResource(getById("R.drawable.tab_index_setting_new"));
			myIcon.setImageResource(getById("R.drawable.tab_index_my"));
		} else if (index == 1) {
			indexIcon.setImageResource(getById("R.drawable.tab_index_welsalia_new"));
			dealIcon.setImageResource(getById("R.drawable.tab_index_deal_new1"));
			aboutIcon.setImageResource(getById("R.drawable.tab_index_setting_new"));
			myIcon.setImageResource(getById("R.drawable.tab_index_my"));
		} else if (index == 2) {
			indexIcon.setImageResource(getById("R.drawable.tab_index_welsalia_new"));
			dealIcon.setImageResource(getById("R.drawable.tab_index_deal_new"));
			aboutIcon.setImageResource(getById("R.drawable.tab_index_setting_new"));
			myIcon.setImageResource(getById("R.drawable.tab_index_my1"));
		} else if (index == 3) {
			indexIcon.setImageResource(getById("R.drawable.tab_index_welsalia_new"));
			dealIcon.setImageResource(getById("R.drawable.tab_index_deal_new"));
			aboutIcon.setImageResource(getById("R.drawable.tab_index_setting_new1"));
			myIcon.setImageResource(getById("R.drawable.tab_index_my"));
		}
	}

	private void initViews() {
		// Uses context, so onCreate must set context before it calls initViews.
		systemBarTint = new StatusBarTint(context);
		systemBarTint.setStatusBarColor(Color.parseColor("#2169DC"));

		indexTab = (LinearLayout) findViewById(getById("R.id.lly_index"));
		dealTab = (LinearLayout) findViewById(getById("R.id.lly_deal"));
		aboutTab = (LinearLayout) findViewById(getById("R.id.lly_about"));
		myTab = (LinearLayout) findViewById(getById("R.id.lly_my"));
		indexIcon = (ImageView) findViewById(getById("R.id.iv_index"));
		dealIcon = (ImageView) findViewById(getById("R.id.iv_deal"));
		aboutIcon = (ImageView) findViewById(getById("R.id.iv_about"));
		myIcon = (ImageView) findViewById(getById("R.id.iv_my"));
		indexTab.setOnClickListener(this);
		dealTab.setOnClickListener(this);
		myTab.setOnClickListener(this);
		aboutTab.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(getById("R.id.vPager"));
		// The home page receives fromLogin and isStart here, so the intent extras have to be read
		// before this call.
		homeFragment = IndexFragment.newInstance(fromLogin, isStart);
		dealFragment = new DealListFragment();
		myFragment = new MyFragment();
		settingFragment = new AboutFragment();
		// The order of this list fixes the page indices and must stay in step with the id checks
		// in onClick and the branches in updateTabIcons.
		fragments = new ArrayList<Fragment>();
		fragments.add(homeFragment);
		fragments.add(dealFragment);
		fragments.add(myFragment);
		fragments.add(settingFragment);
		pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);

		// currentIndex is 0 on first creation; when onNewIntent calls initViews again, it still
		// holds the last clicked tab.
		viewPager.setCurrentItem(currentIndex);
		updateTabIcons(currentIndex);

		// 设置ViewPager页面切换监听
		viewPager.setOnPageChangeListener(new MainPageChangeListener(MainsActivity.this));
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// A view matching none of the four ids leaves currentIndex as it is, so the pager stays on
		// its current page.
		if (vid == getById("R.id.lly_index"))
			currentIndex = 0;
		else if (vid == getById("R.id.lly_deal"))
			currentIndex = 1;
		else if (vid == getById("R.id.lly_my"))
			currentIndex = 2;
		else if (vid == getById("R.id.lly_about"))
			currentIndex = 3;
		// Passing false switches the page without smooth scrolling.
		viewPager.setCurrentItem(currentIndex, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JLog.i(getClass().getSimpleName() + "==onCreate");
		context = this;
		setContentView(getById("R.layout.activitys_main"));
		purseApplication = (PurseApplication) getApplication();
		AppUtils.checkSignature(context, purseApplication);
		mainPresenter = new HttpRequester(this);
		purseApplication.addActivity(this);
		// Without an intent, fromLogin stays 0 and isStart stays false.
		if (getIntent() != null) {
			fromLogin = this.getIntent().getIntExtra("isFromLogin", 0);
			isStart = this.getIntent().getBooleanExtra("isStart", false);
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate, so the application stops holding this activity.
		purseApplication.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backOut;
		// The back key never returns to a previous screen: it stops the warning service, exits the
		// app and consumes the event by returning true. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.logVerbose("KEYCODE_BACK");
			CommonHelper.getInstance().stopWarnService();
			purseApplication.exitApp(true);
			backOut = true;
		} else
			backOut = super.onKeyDown(keyCode, event);

		return backOut;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		JLog.i(getClass().getSimpleName() + "==onNewIntent");
		// Rebuilds the tabs, fragments and adapter using the stored fromLogin and isStart, which
		// are not read again from the new intent.
		initViews();
		if (intent != null) {
			// A missing "page" extra gives 0, the home page; the value is used directly as the
			// pager index.
			int toMain = intent.getIntExtra("page", 0);
			viewPager.setCurrentItem(toMain, false);
			// 清场
			PurseApplication.getInstance().exitExceptMain();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JLog.i(getClass().getSimpleName() + "==onResume");
		// The status bar colour is set again only when the activity resumes on the home page.
		if (currentIndex == 0)
			systemBarTint.setStatusBarColor(Color.parseColor("#2169DC"));
		AppState.reset();
	}

	boolean rootChecked = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// rootChecked is set true whether or not the device is rooted, so the check and its
		// warning run only on the first focus change of this instance.
		if (!rootChecked) {
			if (!RootChecker.getInstance().isDeviceRooted()) {
				JLog.d("您的设备并未root");
			} else {
				TopPopup tp = new TopPopup(context, 0,
						50);
				tp.show(null, CommonHelper.getAppString("R.string.root_warn"),
						3000);
			}
			rootChecked = true;
		}

	}
}
