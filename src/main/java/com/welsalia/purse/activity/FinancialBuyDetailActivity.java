/*
 * Shows one purchased financial product, received in the DETAIL extra, and offers to buy again or
 * take the holding out. onCreate reads the product, finds the views and fills them once through
 * bindProduct. Every onResume then posts a token request, and the take-out button sends its
 * request only when token is non-empty. Both network calls hand this activity to their callbacks,
 * FinancialTokenCallback and FinancialProductCallback, and the handler field is built from it as
 * well.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FinancialBuyDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView; // 页面标题
	private ImageButton backButton; // 返回按钮

	private TextView productNameView; // 产品名称
	private TextView dayFixView; // 天期 & 固定利率/日浮动
	private TextView rateYearView; // 年化利率
	private TextView forecastProfitView; // 预期收益
	private TextView buyMoneyView; // 申购金额
	private TextView buyTimeView; // 申购时间
	private TextView startTimeView; // 起息时间
	private TextView endTimeView; // 到息时间
	private TextView renewalView; // 续投状态
	private TextView periodNumView; // 计息期数
	private TextView sumPlanIncomeView; // 累计预期收益
	private TextView planIncomeView; // 预计收益

	private Button reBuyButton; // 再次申购按钮
	private Button takeOutButton; // 取出按钮

	private FinancialProduct product; // 当前产品
	
	/**
	 * Set to this activity in onCreate before any Resource.getResId lookup, since every view and
	 * string id is resolved by name through it.
	 */
	Context context;
	/**
	 * Read by onClick to decide whether take-out may run, and sent with the take-out request; this
	 * class never assigns it, so it stays null until it is set from outside the class.
	 */
	String token;// 令牌

	// 页面异步加载消息处理器
	Handler handler = new FinancialBuyDetailMessageHandler(this);

	// 初始化界面组件
	private void initViews() {
		
		this.titleView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		this.titleView
				.setText(getResources().getString(
						Resource.getResId(context, "R.string.financial_buy_detail_title")));
		this.backButton = (ImageButton) this.findViewById(Resource.getResId(context,
				"R.id.tvBack"));

		this.productNameView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtProName"));
		this.dayFixView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtDayFix"));
		this.rateYearView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtRateYear"));
		this.forecastProfitView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtForecastProfitDay"));
		this.buyMoneyView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtBuyMoney"));
		this.buyTimeView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtBuyTime"));
		this.startTimeView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtStartTime"));
		this.endTimeView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtEndTime"));
		this.renewalView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtRenewal"));
		this.periodNumView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtPeriodNum"));
		this.sumPlanIncomeView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtSumPlanIncome"));
		this.planIncomeView = (TextView) this.findViewById(Resource.getResId(context,
				"R.id.txtPlanIncome"));

		this.reBuyButton = (Button) this.findViewById(Resource.getResId(context,
				"R.id.btnReBuy"));
		this.takeOutButton = (Button) this.findViewById(Resource.getResId(context,
				"R.id.btnTakeOut"));

		this.reBuyButton.setOnClickListener(this);
		this.takeOutButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	// 绑定产品信息
	private void bindProduct() {
		// Does nothing when the DETAIL extra was absent, so every view keeps its layout text.
		if (this.product != null) {
			String amountUnit = this.getResources().getString(
					Resource.getResId(context, "R.string.app_money_unit")); // 金额单位
			
			String periodUnit = this.getResources().getString(
					Resource.getResId(context, "R.string.fina_period"));// 期数 单位 
			
			// 产品名称
			this.productNameView.setText(this.product.getProductName());
			// 天期 & 固定利率/日浮动
			String dayFix = this.getResources().getString(
					Resource.getResId(context, "R.string.lab_day_fix")); // 天期 & 固定利率/日浮动
			// The lab_day_fix resource is a format template, filled with the product period and
			// then the fixed flag.
			String day = String.format(dayFix, product.getProductPeriod(),
					product.getIsFix());
			this.dayFixView.setText(day);
			// 年化利率
			this.rateYearView.setText(product.getProductRate());
			// 预期收益

			String forecastProfitDay = this.getResources().getString(
					Resource.getResId(context, "R.string.lab_forecast_profit_day"));
			String forecastProfitDayTrue = String.format(forecastProfitDay,
					product.getTodayPlanIncome());
			// The formatted text is parsed as HTML, so the template can carry markup around the
			// income figure.
			this.forecastProfitView.setText(Html.fromHtml((forecastProfitDayTrue)));
			// 申购金额
			this.buyMoneyView.setText(String.valueOf(product.getAmount())
					+ amountUnit);
			// 申购时间
			this.buyTimeView.setText(product.getBuyDate());
			// 起息时间
			String valueDate = (product.getStartDate() != null && product
					.getStartDate().length() > 10) ? product.getStartDate()
					.substring(0, 10) + " 00:00:00" : product.getStartDate()
					+ " 00:00:00";
			// A start date longer than 10 characters keeps only its first 10 and gets " 00:00:00"
			// appended, so a 19-character timestamp shows as its date part at midnight. Shorter
			// values get the suffix appended as they are.
			this.startTimeView.setText(valueDate);
			// 到息时间
			String expiringDate = (product.getEndDate() != null && product
					.getEndDate().length() > 10) ? product.getEndDate()
					.substring(0, 10) + " 23:59:59" : product.getEndDate()
					+ " 23:59:59";
			// Built the same way as the start time but ending at 23:59:59, so the range covers the
			// whole last day.
			this.endTimeView .setText(expiringDate);
			// 续投状态
			this.renewalView.setText(product.getRenewalFlag());
			// 计息期数
			int number = product.getPeriodNum() > 0 ? product.getPeriodNum()
					: 0;
			// Negative period counts are clamped to 0, so -1 shows as 0 plus the period unit. The
			// two income figures below are rounded by "%1$.2f", so 3.456 shows as 3.46 before the
			// money unit.
			this.periodNumView.setText(String.valueOf(number) + periodUnit);
			// 累计预期收益
			this.sumPlanIncomeView.setText(String.format("%1$.2f",
					product.getSumPlanIncome()) + amountUnit);
			// 预计收益
			this.planIncomeView.setText(String.format("%1$.2f",
					product.getPlanIncome()) + amountUnit);
		}
	}

	// 网络请求
	private HttpRequester requester;

	// 请求令牌
	final void requestToken() {
		// Uses the inherited isNetworkAvailable flag as it stands; with no network it only shows a
		// toast, and token keeps its current value.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		// The token request carries an empty reqData.
		requester.request("https://mobile.wallet.example/getToken.htm", params, new FinancialTokenCallback(
				this), true);
	}

	// 请求取出
	private void requestTakeOut() {
		// Refreshes the shared network flag before checking it, so a connection lost since the
		// last request is caught here.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}

		// The loading dialog opens before the request is sent, and this method does not close it.
		this.showFrameDialog(
				this,
				this.getResources().getString(Resource.getResId(context, "R.string.content_loading")));

		// Needs product to be non-null; the request body pairs the trade number with the current
		// token under reqData.
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("tradeNo", this.product.getTradeNo()); // 交易单号
		request.put("token", this.token); // 用户TOKEN

		RequestParams params = new RequestParams();
		params.addParam("reqData", request);

		this.requester.request("https://mobile.wallet.example/takeOutFinancePrevious.htm",
				params, new FinancialProductCallback(this), true);
	}

	// 按钮点击事件处理器
	@Override
	public void onClick(View v) {
		// Ids are resolved by name on every click and compared in turn, so a click on any other
		// view passes through all the branches.
		if (v.getId() == Resource.getResId(context,
				"R.id.btnTakeOut")) { // 取出
			if (!StringUtil.isEmpty(token)) {
				this.requestTakeOut();
			} else {
				showToast(this.getResources().getString(
						Resource.getResId(context, "R.string.net_error")));
			}
		} else if (v.getId() == Resource.getResId(context,
				"R.id.btnReBuy")) { // 再次申购
			// Opens the product list without finishing this screen.
			startActivity(new Intent(this, FinancialProductListActivity.class));
		} else if (v.getId() == Resource.getResId(context,
				"R.id.tvBack")) {
			// Unregisters from the application before finishing; onDestroy unregisters again,
			// which also covers leaving by the system back key.
			application.removeActivity(this);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_financial_buydetail"));
		application.addActivity(this);
		requester = new HttpRequester(this);
		// Null when the starter put no DETAIL extra, a case bindProduct tolerates.
		product = getIntent().getParcelableExtra("DETAIL");
		initViews();
		bindProduct();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		// Runs on first show and on every return, so token is requested again each time the screen
		// comes back to the front.
		super.onResume();
		// 获取TOKEN
		requestToken();
	}
}
