/*
 * Shows the help text for transfers to payees without an account, fetched from the server and
 * rendered in a WebView. onCreate sets context and the network client before initViews, which
 * binds the views and immediately sends the help request answered by
 * TransferNoAccountHelpCallback. loadHtml turns a received HTML string into the page. The title
 * back button finishes the activity, and the hardware back key steps through WebView history
 * before finishing.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;

public class TransferNoAccountHelpActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private HttpRequester networkClient;
	/**
	 * Built with this activity during field initialisation, ahead of onCreate.
	 */
	Handler handler = new TransferNoAccountHelpHandler(this);
	private WebView webView;
	private ImageButton backButton;
	private TextView titleView;
	
	private void initViews() {
		backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.ibBack"));
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transfer_Non_Account_Help_Title")));
		webView = (WebView) findViewById(Resource.getResId(context, "R.id.help_webView"));

		backButton.setOnClickListener(this);
		requestHelpTemplate();
	}

	/**
	 * Settings are applied before the markup is loaded as UTF-8 text/html with a null base URL;
	 * then the searchBoxJavaBridge_ interface is removed and TransferNoAccountHelpWebClient takes
	 * over page navigation.
	 */
	final void loadHtml(String html) {
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setSavePassword(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setWebViewClient(new TransferNoAccountHelpWebClient(this));
	}

	private void requestHelpTemplate() {
		RequestParams param = new RequestParams();
		// This request sends an empty reqData.
		param.put("reqData", "");
		networkClient.requestWithCallback("https://mobile.wallet.example/noAccountTransferHelp.htm",
				param, new TransferNoAccountHelpCallback(
						this), true, true, null);
	}


	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so every other view id is
		// ignored.
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			application.removeActivity(this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transfer_no_accout_help"));
		application.addActivity(this);
		networkClient = new HttpRequester(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// With WebView history, back goes back within it and returns true so the key is consumed;
		// without history the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
