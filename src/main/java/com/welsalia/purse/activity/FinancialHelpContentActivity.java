/*
 * Shows one help topic, passed in as the serializable "help" extra, in a WebView. onCreate wires
 * the views, reads the topic, titles the screen with its name and requests its page. The page path
 * is the topic's url appended to a fixed base, and HelpContentLoadCallback receives this activity.
 * The back key walks back through the page history before leaving.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;

public class FinancialHelpContentActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	private TextView titleView; // 页面标题
	private ImageButton backButton; // 返回按钮
	WebView webView; // 帮助内容显示控件
	private FinancialHelp help = null; // 当前要显示的帮助实体

	// 初始化界面组件
	private void initViews() {
		this.titleView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		this.backButton = (ImageButton) this.findViewById(Resource.getResId(context,
				"R.id.tvBack"));
		this.webView = (WebView) this.findViewById(Resource.getResId(context,
				"R.id.wvRegisterAgree_info"));
		this.backButton.setOnClickListener(this);
	}

	// 加载帮助内容
	private void loadContent() {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		// A fresh requester is made for each load instead of being kept as a field.
		HttpRequester requester = new HttpRequester(context);
		// Requires help to be set; getUrl() is appended directly after the base path.
		String path = "https://mobile.wallet.example/"+this.help.getUrl();
		requester.requestWithCallback(path, params,
				new HelpContentLoadCallback(this), true, true, null);
	}

	// 按钮点击事件处理器
	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context,
				"R.id.tvBack")) {
			application.removeActivity(this);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_help"));
		application.addActivity(this);

		// 初始化界面组件
		this.initViews();

		Intent data = getIntent();
		// Without the extra, help stays null and the title keeps its layout text.
		if (data != null && data.getSerializableExtra("help") != null) {
			this.help = (FinancialHelp) data.getSerializableExtra("help");
		}

		if (this.help != null) {
			this.titleView.setText(this.help.getName());
		}

		// 加载帮助内容
		this.loadContent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	// 按键事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back in the page history and consumes the key; with no history it stops
		// any load in progress and lets the default handling close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.webView != null) {
				if (this.webView.canGoBack()) {
					this.webView.goBack();
					return true;
				} else {
					this.webView.stopLoading();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
