/*
 * Shows the record of a product the user already holds, taken from the DETAIL extra: name, period,
 * rate, income, amount, dates, renewal, period count and status. onCreate reads the product, binds
 * views in initViews and fills them in fillDetail. fillDetail turns the status code into text and
 * trims the start date to its day. The rebuy button opens the product list on top of this page.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.tools.Resource;

public class FinancialProfitDetailActivity extends BaseActivity implements View.OnClickListener
{
	Context context;

	private TextView titleView;

	private ImageButton backButton;

	private TextView proNameView;

	private TextView dayFixView;

	private TextView rateYearView;

	private TextView profitMoneyView;

	private TextView profitBuyMoneyView;

	private TextView buyTimeView;

	private TextView startTimeView;

	private TextView arrivalTimeView;

	private TextView renewalView;

	private TextView periodNumView;

	private TextView statusView;

	private Button reBuyButton;

	private FinancialProduct product;

	/**
	 * Maps the codes "0", "1" and "2" to their status strings; any other value, null included, is
	 * returned unchanged and shown as is.
	 */
	private String statusText(String key)
	{
		String status = key;
		if ("0".equals(key))
		{
			status = this.getResources().getString(Resource.getResId(context, "R.string.FINA_STATUS_0"));
		}
		else if ("1".equals(key))
		{
			status = this.getResources().getString(Resource.getResId(context, "R.string.FINA_STATUS_1"));
		}
		else if ("2".equals(key))
		{
			status = this.getResources().getString(Resource.getResId(context, "R.string.FINA_STATUS_2"));
		}

		return status;
	}

	private void initViews()
	{
		titleView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		
		titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.financial_profit_detail_title")));

		backButton = (ImageButton) this.findViewById(Resource.getResId(context, "R.id.tvBack"));

		proNameView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtProName"));

		dayFixView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtDayFix"));

		rateYearView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtRateYear"));

		profitMoneyView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtProfitMoney"));

		profitBuyMoneyView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtProfitBuyMoney"));

		buyTimeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtBuyTime"));

		startTimeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtStartTime"));

		arrivalTimeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtArrvielTime"));

		renewalView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtRenewal"));

		periodNumView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtPeriodNum"));

		statusView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtStatus"));

		reBuyButton = (Button) this.findViewById(Resource.getResId(context, "R.id.btnReBuy"));

		reBuyButton.setOnClickListener(this);

		backButton.setOnClickListener(this);

	}

	private void fillDetail()
	{
		if (null != product)
		{
			String moneyUnit = this.getResources().getString(Resource.getResId(context, "R.string.app_money_unit"));

			proNameView.setText(product.getProductName());

			// The day-fix label is formatted with the period first and the fix flag second, so the
			// string resource must take them in that order.
			String dayFix = String.format(getResources().getString(Resource.getResId(context, "R.string.lab_day_fix")), product.getProductPeriod(),
					product.getIsFix());
			dayFixView.setText(dayFix);

			rateYearView.setText(product.getProductRate());

			// Income and amount go through String.valueOf before the money unit is appended.
			profitMoneyView.setText(String.valueOf(product.getIncome()) + moneyUnit);

			profitBuyMoneyView.setText(String.valueOf(product.getAmount()) + moneyUnit);

			buyTimeView.setText(product.getBuyDate());

			// Keeps only the first ten characters of a longer start date and appends midnight; for
			// example, a 19-character timestamp becomes its first 10 characters plus 00:00:00. A
			// value of ten or fewer characters gets the suffix whole, and a null date leaves the
			// view text null.
			String startTime=null;
			
			if(product.getStartDate()!=null&&product.getStartDate().length()>10){
				startTime =product.getStartDate().substring(0, 10) + " 00:00:00";
			}else if(product.getStartDate()!=null){
				startTime=product.getStartDate() + " 00:00:00";
			}

			startTimeView.setText(startTime);

			arrivalTimeView.setText(product.getArrvielDate());

			// The renewal flag is shown as raw text, without mapping.
			renewalView.setText(product.getRenewalFlag());

			String periodStr = getResources().getString(Resource.getResId(context, "R.string.fina_period"));
			// Clamps zero or negative counts to 0; for example, -1 displays as 0 followed by the
			// period label.
			int periodNum=product.getPeriodNum()<=0?0:product.getPeriodNum();
			periodNumView.setText(periodNum + periodStr);

			statusView.setText(statusText(product.getGetStatus()));
		}

	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == Resource.getResId(context, "R.id.tvBack"))
		{
			application.removeActivity(this);
			finish();
		}
		else if (v.getId() == Resource.getResId(context, "R.id.btnReBuy"))
		{
			// Opens the product list without finishing this page, so back returns here.
			Intent intent = new Intent(this, FinancialProductListActivity.class);

			this.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_profitdetail"));
		this.application.addActivity(this);

		Intent intent = this.getIntent();

		product = (FinancialProduct) intent.getParcelableExtra("DETAIL");

		// initViews must run before fillDetail, which writes into the bound views; a missing
		// DETAIL extra leaves every field at its layout default.
		initViews();

		fillDetail();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.application.removeActivity(this);
	}
}
