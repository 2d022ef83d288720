/*
 * Shows three full-screen guide pictures in a ViewPager, then checks the app version with the
 * server before leaving for the main or login screen. Only the last picture is clickable, and its
 * listener is the same type used for the no-network dialog's retry button. checkVersion sends the
 * OS and installed version name; onVersionChecked then shows an error dialog, goes straight on, or
 * offers an update. goLogin picks the next screen from a stored flag and finishes this activity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导页：安装或升级后显示一次，最后一页点击后检查版本，再进入登录或主页面
 */
public class ShowActivity extends BaseActivity {
	Context context;
	private ViewPager viewPager;
	List<View> pageViews = new ArrayList<View>();
	private String versionName;
	private HttpRequester httpHelper;

	private void initViews() {
		viewPager = (ViewPager) findViewById(getById("R.id.vpShow"));
		// English uses its own guide pictures, like the splash screen.
		String prefix = "en".equals(getResources().getConfiguration().locale.getLanguage()) ? "page0" : "page";
		for (int i = 1; i <= 3; i++) {
			ImageView pageView = new ImageView(context);
			pageView.setScaleType(ImageView.ScaleType.FIT_XY);
			pageView.setImageResource(getById("R.drawable." + prefix + i));
			pageViews.add(pageView);
		}
		pageViews.get(pageViews.size() - 1).setOnClickListener(new ShowRetryClickListener(this));
		viewPager.setAdapter(new ShowPagerAdapter(this));
	}

	/**
	 * 检查客户端版本
	 */
	final void checkVersion() {
		// Closing any open dialog first keeps a retry from stacking a second one on top.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			dialog = showDialog(this, getString("R.string.net_no"), "", getString("R.string.retry"),
					getString("R.string.about_code_exit"), new ShowRetryClickListener(this),
					new ShowExitClickListener(this), false);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("clientOs", "android");
		params.put("osVersion", Build.VERSION.RELEASE);
		// Sent as-is and may be null when onCreate could not read package info.
		params.put("versionNo", versionName);
		RequestParams reqParams = new RequestParams();
		reqParams.put("reqData", params);
		httpHelper.requestWithCallback("https://mobile.wallet.example/clientVersionCheck.htm", reqParams,
				new VersionCheckCallback(this), true, true, null);
	}

	/**
	 * Same version (or no download address) goes on to login; a newer one offers the update,
	 * forced when isUpdate is "1".
	 */
	final void onVersionChecked(VersionInfo versionInfo) {
		// A missing response, missing code or any status other than SUCCESS shows an error dialog
		// that offers only exit.
		if (versionInfo == null || versionInfo.getCode() == null
				|| !ResultCode2.SUCCESS.getCode().equals(versionInfo.getCode().getStatus())) {
			dialog = showDialog(this, getString("R.string.about_system_error") + getString("R.string.about_code_update_error"),
					"", getString("R.string.about_code_exit"), new ShowDismissClickListener(this), false);
			return;
		}
		// Plain string equality, not an ordering: any server version that differs, such as 2.0
		// against an installed 2.1, is treated as an update if a file URL is present.
		if (versionInfo.getVersionNo() == null || versionInfo.getVersionNo().equals(versionName)
				|| StringUtil.isEmpty(versionInfo.getFileUrl())) {
			goLogin();
			return;
		}
		String updateText = "en".equals(getResources().getConfiguration().locale.getLanguage())
				? versionInfo.getVersionDescEn() : versionInfo.getVersionDesc();
		if (!StringUtil.isEmpty(updateText)) {
			// A description such as "a|b" is shown as two lines.
			updateText = updateText.replace("|", "\n");
		}
		// Only "1" gives the forced form, whose second button uses the cancel listener; any other
		// value lets the second button go on through the login listener.
		if ("1".equals(versionInfo.getIsUpdate())) {
			dialog = showUpdateDialog(this, updateText, "", getString("R.string.about_code_nowupdate"),
					getString("R.string.about_code_cancel"), new VersionUpdateClickListener(this, versionInfo),
					new ShowCancelClickListener(this), false);
		} else {
			dialog = showUpdateDialog(this, updateText, "", getString("R.string.about_code_nowupdate"),
					getString("R.string.about_code_nextupdate"), new VersionDownloadClickListener(this, versionInfo),
					new ShowLoginClickListener(this), false);
			// The key listener is set only on the optional dialog.
			dialog.setOnKeyListener(new ShowKeyListener(this));
		}
	}

	/**
	 * 已登录进入主页面，否则进入登录页面
	 */
	private void goLogin() {
		// The isAuthCode preference decides between the main screen, marked as coming from login
		// and start, and the login screen.
		if (PreferenceUtils.getBoolean3(null, this, "isAuthCode")) {
			Intent intent = new Intent(this, MainsActivity.class);
			intent.putExtra("isFromLogin", 1);
			intent.putExtra("isStart", true);
			startActivity(intent);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Finishing here keeps Back from returning to the guide.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_show"));
		application.addActivity(this);
		httpHelper = new HttpRequester(this);
		PackageInfo info = AppUtils.getPackageInfo2(context, null);
		if (info != null) {
			versionName = info.versionName;
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
