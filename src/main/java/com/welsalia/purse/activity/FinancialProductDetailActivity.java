/*
 * Shows the full terms of one financial product passed in the DETAIL extra, with dates computed
 * from its period, and forwards the product and the account balance to the purchase screen.
 * onCreate reads both extras, then initViews binds views and disables the buy button, and
 * fillDetail writes the texts. A layout listener on the scroll view receives this activity, and
 * the buy click does nothing when no product was passed.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class FinancialProductDetailActivity extends BaseActivity implements View.OnClickListener
{
	Context context;

	private TextView titleView;

	private ImageButton backButton;

	private TextView productNameView;

	private TextView merchantNameView;

	private TextView rateYearView;

	private TextView millionIncomeView;

	private TextView timeLimitView;

	private TextView investmentMoneyView;

	private TextView startIncomeView;

	private TextView enjoyView;

	private TextView periodDescView;

	private TextView ruleDes6View;

	private TextView ruleDes7View;

	private Button buyButton;

	private FinancialProduct product;

	/**
	 * Balance from the ACCOUNTMONEY extra, 0.0 when absent; this page only passes it on to the buy
	 * screen.
	 */
	private double accountMoney;
	
	ScrollView scrollView;


	private void initViews()
	{
		scrollView = (ScrollView) this.findViewById(Resource.getResId(context, "R.id.productDetaiScrollView"));
		
		titleView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

		backButton = (ImageButton) this.findViewById(Resource.getResId(context, "R.id.tvBack"));
		
		titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.fina_product_detail_title")));
		
		backButton.setOnClickListener(this);

		productNameView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvProName"));
		
		merchantNameView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvMerchantName"));
		
		rateYearView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvRateYear"));
		
		millionIncomeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvMillionIncome"));
		
		timeLimitView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTimeLimit"));
		
		investmentMoneyView = (TextView) this.findViewById(Resource.getResId(context, "R.id.txtInvestmentMoney"));
		
		startIncomeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvStartincome"));
		
		enjoyView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvEnjoy"));
		
		periodDescView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvPeriodDesc"));
		
		ruleDes6View = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvRuleDes6"));
		
		ruleDes7View = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvRuleDes7"));
		
		buyButton = (Button) this.findViewById(Resource.getResId(context, "R.id.btnBuy"));
		
		buyButton.setOnClickListener(this);
		
		// The buy button starts disabled and grey; nothing else in this class enables it.
		buyButton.setEnabled(false);
		
		buyButton.setBackgroundResource(R.color.grey_text);
		
		// The listener is handed this activity and is called on each global layout pass of the
		// scroll view.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
		
	}
	
	/**
	 * Skips everything when no product was passed. All dates are day offsets from today; for a
	 * 30-day product, start income is at offset 1, the benefit date at offset 31, rule 6 shows 31,
	 * and rule 7 shows the date at offset 30.
	 */
	private void fillDetail(){
		
		if(null!=product){
			
			String moneyUnit= this.getResources().getString(Resource.getResId(context, "R.string.app_money_unit"));
			
			productNameView.setText(product.getProductName());
			
			String merchantName= String.format(this.getResources().getString(Resource.getResId(context, "R.string.fina_merchant_name")),product.getMerchantName());
			
			merchantNameView.setText(merchantName);
			
			rateYearView.setText(product.getProductRate());
			
			// Income and minimum amount get the money unit appended as plain text.
			millionIncomeView.setText(product.getMillionIncome()+moneyUnit);
			
			String timeLimit=String.format(this.getResources().getString(Resource.getResId(context, "R.string.fina_time_limit2")),product.getProductPeriod());
			
			timeLimitView.setText(timeLimit);
			
			investmentMoneyView.setText(product.getMinAmount()+moneyUnit);
			
			String startIncome=String.format(this.getResources().getString(Resource.getResId(context, "R.string.fina_startincome")),AppUtils.getDateOffset(1));
			
			startIncomeView.setText(startIncome);
			
			// Uses the period plus one, unlike rule 7 below, which uses the bare period.
			String enjoy=String.format(this.getResources().getString(Resource.getResId(context, "R.string.fina_enjoy_the_benefits")),AppUtils.getDateOffset(product.getProductPeriod()+1));
			
			enjoyView.setText(enjoy);
			
			String periodDesc=String.format(this.getResources().getString(Resource.getResId(context, "R.string.fina_period_desc")),product.getProductPeriod());
			
			periodDescView.setText(periodDesc);
			
			String ruleDes6=String.format(this.getResources().getString(Resource.getResId(context, "R.string.fina_rule_des6")),product.getProductPeriod()+1);
			
			ruleDes6View.setText(ruleDes6);
			
			
			ruleDes7View.setText(AppUtils.getDateOffset(product.getProductPeriod()));
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == Resource.getResId(context, "R.id.tvBack")){
			application.removeActivity(this);
			finish();
		}else if(v.getId() == Resource.getResId(context, "R.id.btnBuy")){
			if(null!=product){
				// Hands the product and balance to the buy screen under the same DETAIL and
				// ACCOUNTMONEY keys this page read them from; this page stays on the back stack.
				Intent intent =new Intent(this,FinancialProductBuyActivity.class);
				intent.putExtra("DETAIL", product);
				intent.putExtra("ACCOUNTMONEY", accountMoney);
				this.startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// context must be set before setContentView and initViews, which resolve resources by name
		// through it.
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_product_detail"));
		this.application.addActivity(this);
		
		Intent intent = this.getIntent();
		
		product = (FinancialProduct) intent.getParcelableExtra("DETAIL");
		
		accountMoney=intent.getDoubleExtra("ACCOUNTMONEY", 0.0);
		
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
