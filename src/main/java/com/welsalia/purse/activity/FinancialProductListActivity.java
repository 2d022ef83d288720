/*
 * Shows the list of financial products fetched from the server. onCreate creates the HTTP
 * requester before initViews, because initViews starts the load at once. The response goes to
 * ProductListCallback and item taps go to ProductListItemClickListener, and both are given this
 * activity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class FinancialProductListActivity extends BaseActivity implements View.OnClickListener
{
	Context context;

	private TextView titleView;

	private ImageButton backButton;

	ListView listView;

	FinancialManager manager = null;

	private HttpRequester sender;

	Handler handler = new ProductListHandler(this);

	private void initViews()
	{
		titleView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

		backButton = (ImageButton) this.findViewById(Resource.getResId(context, "R.id.tvBack"));

		listView = (ListView) this.findViewById(Resource.getResId(context, "R.id.lvProduct"));

		titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.financial_title")));

		backButton.setOnClickListener(this);

		listView.setOnItemClickListener(itemClickListener);

		loadProductList();

	}

	/**
	 * Rechecks connectivity first; with no network it only toasts, and since this is called only
	 * from initViews, nothing loads until the page is created again.
	 */
	private void loadProductList()
	{
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		
		if (!isNetworkAvailable)
		{
			this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
		}
		else
		{

			// The loading dialog is shown before the request so progress is visible while it is in
			// flight.
			this.showFrameDialog(this, this.getResources().getString(Resource.getResId(context, "R.string.content_loading")));

			RequestParams params = new RequestParams();

			params.addParam("reqData", "");

			sender.request("https://mobile.wallet.example/getAllFinancialProductList.htm", params, new ProductListCallback(this), true);
		}
	}

	/**
	 * A field initializer, so it exists once the activity is constructed, before onCreate calls
	 * initViews and attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ProductListItemClickListener(this);

	@Override
	public void onClick(View v)
	{

		if (v.getId() == Resource.getResId(context, "R.id.tvBack"))
		{
			application.removeActivity(this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_product_list"));
		this.application.addActivity(this);
		// Must be created before initViews, whose loadProductList uses it.
		sender = new HttpRequester(this);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.application.removeActivity(this);
	}

}
