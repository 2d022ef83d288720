/*
 * Fetches the registration agreement from the server and shows the returned HTML in a WebView.
 * onCreate sets the layout and builds the requester before initViews, which finds the views, hooks
 * the back icon and sends the request straight away, so the requester must exist first. loadHtml
 * is package-visible and final; it configures the WebView each time it is called and renders the
 * given string. The back key walks WebView history before leaving the screen.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterAgreementActivity extends BaseActivity {
	private Context context;

	private TextView tvTitle;
	private WebView webView;

	private ImageView ivBack;

	// 数据请求
	private HttpRequester requestSender;

	// 消息处理
	Handler handler = new RegisterAgreementHandler(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		this.tvTitle = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		this.webView = (WebView) findViewById(Resource.getResId(context, "R.id.wvRegisterAgree_info"));
		this.tvTitle.setText(this.getResources().getString(Resource.getResId(context, "R.string.registeragreement_title")));
		ivBack = (ImageView) this.findViewById(this.getById("R.id.ibBack"));
		ivBack.setOnClickListener(new RegisterAgreementClickListener(this));
		this.requestAgreement();
	}

	/**
	 * 加载网页
	 */
	final void loadHtml(String html) {
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setSavePassword(false);

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// The HTML string is rendered directly with a null base URL and a null history URL,
		// decoded as utf-8.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

		this.webView.removeJavascriptInterface("searchBoxJavaBridge_");

		// 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
		webView.setWebViewClient(new RegisterAgreementWebViewClient(this));
	}

	// 请求注册协议内容
	private void requestAgreement() {
		// Uses the inherited connectivity flag as it stands; when offline, a toast is shown and
		// neither the dialog nor the request is started.
		if (!this.isNetworkAvailable) {
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		this.showFrameDialog(this, this.getResources().getString(Resource.getResId(context, "R.string.content_loading")), true);
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		// Same fallback as the other requests: anything but "en" or "zh", including null, becomes
		// "zh".
		String language = PreferenceUtils.getString2(context, "language");
		if(!"en".equals(language) && !"zh".equals(language))
		{
			language = "zh";
		}
		params.put("languageCode", language);
		// 参数列表
		RequestParams paramsList = new RequestParams();
		paramsList.addParam("reqData", params);

		// 发送请求
		this.requestSender.request("https://api.wallet.example/userAgree.htm", paramsList, new RegisterAgreementCallback(this), true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_register_agreement"));
		this.application.addActivity(this);
		// Must be created before initViews, because initViews ends by calling requestAgreement,
		// which uses it.
		this.requestSender = new HttpRequester(this);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With history, the WebView goes back and the key is consumed; without it, loading stops
		// and super handles the key. Other keys go straight to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null) {
			if (this.webView.canGoBack()) {
				this.webView.goBack();
				return true;
			} else {
				this.webView.stopLoading();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
