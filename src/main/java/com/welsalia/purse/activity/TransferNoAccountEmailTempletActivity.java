/*
 * Shows the e-mail notification template for a no-account transfer inside a WebView. onCreate sets
 * context and the network client, then initViews binds the title, back button and WebView and
 * requests the template, whose reply goes to TransferNoAccountEmailCallback. loadHtml renders a
 * given HTML string into the view. The on-screen back button leaves at once, while the hardware
 * back key first steps back through the WebView's history.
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

public class TransferNoAccountEmailTempletActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private HttpRequester networkClient;
	/**
	 * Constructed with this activity before onCreate runs, so its fields are not yet set at that
	 * point.
	 */
	Handler handler = new TransferNoAccountEmailHandler(this);
	private ImageButton backButton;
	private WebView webView;
	private TextView titleView;

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.noAccount_emailTitle")));
		backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.ibBack"));
		webView = (WebView) findViewById(Resource.getResId(context, "R.id.emailTemplet_webView"));

		backButton.setOnClickListener(this);
		requestTemplate();
	}

	/**
	 * Applies the view settings, then loads the markup as UTF-8 text/html with no base URL. After
	 * the load call the searchBoxJavaBridge_ interface is removed and page navigation is handed to
	 * TransferNoAccountEmailWebClient.
	 */
	final void loadHtml(String html) {
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setDefaultTextEncodingName("utf-8");// 设置文本编码
		ws.setSavePassword(false);

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setWebViewClient(new TransferNoAccountEmailWebClient(this));
	}

	private void requestTemplate() {
		
		RequestParams param = new RequestParams();
		// The template request carries an empty reqData.
		param.put("reqData", "");
		
		networkClient.requestWithCallback("https://mobile.wallet.example/noAccountTransferEmailNotifyTemplate.htm", param,
				new TransferNoAccountEmailCallback(this), true, true, null);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			// The activity leaves the application's list before finishing; onDestroy removes it as
			// well.
			application.removeActivity(this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_transfer_email_templet"));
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
		// While the WebView has history, back moves within the page and the key is consumed;
		// otherwise the activity finishes and false is returned.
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
