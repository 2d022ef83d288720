/*
 * Shows version information loaded from a server. initViews sets the title and back button, then
 * calls checkVersion. When the network is up, checkVersion shows a loading dialog and sends the
 * client OS and the installed versionName under reqData, with EditionRequestCallback handling the
 * reply. loadHtml is package-visible and renders a response string as HTML in the WebView. The
 * back key steps through the WebView history before leaving.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/** 版本信息 */
public class EditionActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView backView;
	private TextView titleView;
	private WebView webView;
	// 网络请求工具
	private HttpRequester requestHelper;
	
	/**
	 * Handler subclass that holds this activity.
	 */
	Handler handler = new EditionMessageHandler(this);

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		backView = (ImageView) findViewById(getById("R.id.ibBack"));
		webView = (WebView) findViewById(Resource.getResId(context, "R.id.wvEdition_update"));
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.edition_title")));
		backView.setOnClickListener(this);
		checkVersion();
	}
	
	/** 加载内容到webview */
	final void loadHtml(String response) {
		// The response is treated as the HTML page itself. With a null base URL, relative links
		// inside it resolve against about:blank.
		String data = response;
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 设置可以运行JS脚本
		settings.setAllowFileAccess(true); // 设置可以访问文件
		settings.setSupportZoom(true); // 支持放大缩小
		settings.setBuiltInZoomControls(true); // 启用内置缩放装置
		settings.setUseWideViewPort(true); // 使用宽视图
		settings.setLoadWithOverviewMode(true); // 自适应分辨率
		settings.setDefaultTextEncodingName("utf-8"); // 设置默认的文本编码名称
		settings.setSavePassword(false); // 不保存密码
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// The settings above are applied before the load, so the content is rendered with them.
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		webView.removeJavascriptInterface("searchBoxJavaBridge_"); // 移除可以导致风险的接口
		webView.setWebViewClient(new EditionWebViewClient(this));
	}

	/**
	 * 检测版本号是否一致
	 */
	private void checkVersion() {
		// Without a network only a toast is shown and no request is made, so the WebView stays
		// empty.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) { // 无网络
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.net_no")));
		} else { // 有网络
			showFrameDialog(
					EditionActivity.this,
					getResources().getString(
							Resource.getResId(context,
									"R.string.content_loading")), true);
			// Stays empty if the package info cannot be read, and is sent either way.
			String versionName = "";
			PackageInfo packageInfo = AppUtils.getPackageInfo2(this, null);
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("clientOs", "android");
			map.put("versionNo", versionName);
			// 将版本信息放进参数中
			RequestParams params2 = new RequestParams();
			// The server receives a single reqData entry holding clientOs set to android and
			// versionNo set to the installed versionName.
			params2.addParam("reqData", map);
			requestHelper.request("https://mobile.wallet.example/getVersion.htm", params2, new EditionRequestCallback(this), true);
		}
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == getById("R.id.ibBack")){
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_edition"));
		application.addActivity(this); //添加至Activity栈
		requestHelper  = new HttpRequester(this);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this); //从栈中移除
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; when there is none, it stops loading and lets the
		// activity handle the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回webView的上一页面
				return true;
			} else {
				webView.stopLoading(); // 退出网页
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
