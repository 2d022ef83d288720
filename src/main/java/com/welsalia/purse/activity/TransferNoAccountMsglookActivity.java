/*
 * Shows the SMS notification template for a no-account transfer in a WebView. onCreate sets
 * context and the network client, then initViews binds the title, back button and WebView and
 * immediately asks the server for the template; TransferNoAccountMsglookCallback receives the
 * reply. loadHtml renders a supplied HTML string. The back button finishes the screen, while the
 * hardware back key walks back through page history first.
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

public class TransferNoAccountMsglookActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	/**
	 * Created with this activity at field initialisation, before onCreate has set context or
	 * networkClient.
	 */
	Handler handler = new TransferNoAccountMsglookHandler(this);
	private HttpRequester networkClient;
	private WebView webView;
	private ImageButton backButton;
	private TextView titleView;
	
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transfer_Non_Account_Msg_Notify")));
		backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.ibBack"));
		webView = (WebView) findViewById(Resource.getResId(context, "R.id.msgTemplet_webView"));
		backButton.setOnClickListener(this);
		requestSmsTemplate();
	}

	/**
	 * Configures zoom, wide viewport, overview mode and UTF-8 text encoding before loading the
	 * markup with no base URL. The searchBoxJavaBridge_ interface is removed only after the load
	 * call, and TransferNoAccountMsglookWebClient then handles navigation.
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
         webView.setWebViewClient(new TransferNoAccountMsglookWebClient(this));
	}

	private void requestSmsTemplate() {
		RequestParams param = new RequestParams();
		// The SMS template request sends an empty reqData, like the e-mail and help screens.
		param.put("reqData","");
		networkClient.requestWithCallback("https://mobile.wallet.example/noAccountTransferSMSNotifyTemplate.htm",
				param, new TransferNoAccountMsglookCallback(this), true, true, null);
	}

	@Override
	public void onClick(View v) {

		// Removes itself from the application's activity list before finishing; onDestroy repeats
		// the removal.
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			application.removeActivity(this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transfer_no_accout_msglook"));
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
		// If the WebView can go back, back navigates inside it and returns true; otherwise the
		// activity finishes and false is returned.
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
