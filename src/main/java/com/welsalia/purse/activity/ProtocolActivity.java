/*
 * Shows a document in a WebView screen whose title and source URL come from the launching intent's
 * Title and Url extras. initViews reads them and calls loadProtocol, which requests the URL
 * through requestWithDialogSync and hands the response to ProtocolCallback. The webView and
 * handler fields are package-private, so classes in the same package can reach them. The back
 * image finishes the screen.
 */
package com.welsalia.purse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;

@SuppressLint("JavascriptInterface")
public class ProtocolActivity extends BaseActivity implements View.OnClickListener {
	private HttpRequester requestHelper;
	private TextView titleView;
	private ImageView backImage;

	WebView webView;

	private String url;

	Context context;

	Handler handler = new ProtocolHandler(this);

	/**
	 * 初始化界面控件
	 * */
	private void initViews() {
		backImage = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		webView = (WebView) findViewById(Resource.getResId(context,
				"R.id.webView"));
		backImage.setOnClickListener(this);

		if (getIntent() != null) {
			titleView.setText(getIntent().getStringExtra("Title"));
			url = getIntent().getStringExtra("Url");
		}
		// loadProtocol uses url, so it must run after the extras have been read.
		loadProtocol();
	}

	private void loadProtocol() {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		requestHelper.requestWithDialogSync(url, params, new ProtocolCallback(
				this), true, true, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_protocol"));

		application.addActivity(this);

		// Created before initViews, because the first load happens inside initViews.
		requestHelper = new HttpRequester(this);
		initViews();
	}

}
