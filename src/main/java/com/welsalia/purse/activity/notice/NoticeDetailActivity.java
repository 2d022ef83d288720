/*
 * Shows the detail of one notice. onCreate reads the NoticeInfo passed under the "noticeInfo"
 * extra, creates the HTTP client and wires the back button, title and WebView, then asks for a
 * token. The token is handed to NoticeDetailFetcher, which posts the request, and
 * NoticeDetailResponseHandler renders the reply into webView. Those helpers read the
 * package-private fields webView, noticeInfo and client, so all three must be set before initViews
 * calls loadDetail.
 */
package com.welsalia.purse.activity.notice;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.NoticeInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

public class NoticeDetailActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private Context context;
	WebView webView;
	NoticeInfo noticeInfo;
	HttpRequester client;


	/**
	 * 实例化资源文件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		backButton.setOnClickListener(new NoticeDetailBackListener(this));

		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		titleView.setText(getString("R.string.notice_detail"));
		webView=(WebView)findViewById(Resource.getResId(context, "R.id.webView"));

		loadDetail();
	}

	private void loadDetail() {
		CommonHelper.getInstance().getTokenForRequest(context, new NoticeDetailFetcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be assigned before initViews, which resolves the WebView id through it.
		context = this;
		setContentView(getById("R.layout.activity_notice_detail"));
		application.addActivity(this);
		client=new HttpRequester(context);
		if (getIntent() != null) {
			Bundle infoBundle = getIntent().getExtras();
			noticeInfo = (NoticeInfo) infoBundle.getSerializable("noticeInfo");
		}
		initViews();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
