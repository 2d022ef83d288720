/*
 * Lists the financial help topics fetched from the server and opens the chosen one in
 * FinancialHelpContentActivity. onCreate creates the requester before initViews, which wires the
 * back button and row clicks and then posts the list request. FinancialHelpCallback and
 * FinancialHelpHandler are both built with this activity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.FinancialHelpAdapter;
import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

public class FinancialHelpActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView; // 页面标题
	private ImageButton backButton; // 返回按钮
	TextView messageView; // 错误信息提示控件
	ListView listView; // 列表视图
	FinancialHelpAdapter adapter; // 列表适配器
	List<FinancialHelp> helps = null; // 理财帮助列表
	Context context;
	// 页面异步加载消息处理器
	Handler handler = new FinancialHelpHandler(this);

	// 初始化界面组件
	private void initViews() {
		
		this.titleView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		this.backButton = (ImageButton) this.findViewById(Resource.getResId(context,
				"R.id.tvBack"));
		this.messageView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.tvMessage"));
		this.listView = (ListView) this.findViewById(Resource.getResId(context,
				"R.id.lvHelp"));
		this.titleView.setText(this.getResources().getString(
				Resource.getResId(context, "R.string.fina_help_title")));
		this.backButton.setOnClickListener(this);

		this.listView.setOnItemClickListener(this.itemClickListener);

		// Runs last, after the listeners are set, and needs the requester that onCreate has
		// already created.
		this.loadHelpList();
	}

	// 加载理财服务帮助列表数据
	private void loadHelpList() {

		// Refreshes the shared network flag; with no network only a toast appears and no request
		// is sent.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}
		this.showFrameDialog(
				this,
				this.getResources().getString(Resource.getResId(context, "R.string.content_loading")));

		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		requester.request("https://mobile.wallet.example/financialHelpList.htm",
				params, new FinancialHelpCallback(this), true);
	}

	// 网络请求
	private HttpRequester requester;

	// 列表点击事件处理器
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Row items come from the current adapter, and the "help" key must match the
			// getSerializableExtra call in FinancialHelpContentActivity.
			FinancialHelp help = (FinancialHelp) parent
					.getItemAtPosition(position);
			Intent intent = new Intent(FinancialHelpActivity.this,
					FinancialHelpContentActivity.class);
			intent.putExtra("help", help);
			startActivity(intent);
		}
	};

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context,
				"R.id.tvBack")) {
			// onDestroy also unregisters, so leaving by the system back key is covered as well.
			application.removeActivity(this);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_financial_help_list"));
		application.addActivity(this);
		// Must come before initViews, whose final step sends the request through it.
		requester = new HttpRequester(context);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
