/*
 * Shows the details of one take-out record, received as a FinancialProduct parcel under the key
 * "DETAIL". onCreate loads the layout, initViews looks up every view and wires the two buttons,
 * and bindData then fills the views. bindData turns raw codes into display text through
 * formatGetType and formatStatus, and it derives the start and arrival dates. The back button
 * leaves the screen and the re-buy button opens the product list. The layout, ids and strings are
 * all looked up by name through Resource.getResId.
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

public class FinancialTakeOutDetailActivity extends BaseActivity implements View.OnClickListener
{
	private ImageButton backButton;
	private TextView    titleView;
	private Context context;
	
	/**
	 * Record to display. It stays null when the intent carries no "DETAIL" parcel; bindData then
	 * writes nothing and the layout's own texts remain.
	 */
	private FinancialProduct product;
	
	//产品名称
	private TextView proNameView;
	//产品类型（活期/定期）	   		
	private TextView dayFixView;
	//最新年化收益率	   		
	private TextView rateYearView;
	//转出金额	   		
	private TextView takeOutMoneyView;
	//购入金额	   		
	private TextView buyMoneyView;
	//累计收益	   		
	private TextView sumProfitView;
	//购买时间
	private TextView buyTimeView;
	//计息时间	   		
	private TextView startTimeView;
	//到期时间	   		
	private TextView endTimeView;
	//转出到账时间	   		
	private TextView arrvielTimeView;
	//是否续期 	   		
	private TextView renewalView;
	//持有期数  	   		
	private TextView periodNumView;
	//转出操作方式	   		
	private TextView getTypeView;
	//目前状态	   		
	private TextView getStatusView;
	
	private Button reBuyButton;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Kept as a field because every resource lookup in this class passes it to
		// Resource.getResId.
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_takeout_detail"));
		application.addActivity(this);

		//Intent获取的数据
		Intent intent = getIntent();
		product = intent.getParcelableExtra("DETAIL");
		// initViews must run before bindData, because bindData writes into the views that
		// initViews finds.
		initViews();
		
		bindData();
	}

	private void bindData()
	{
		if(product != null)
		{
			// The money unit is appended to the take-out, purchase and income amounts. The period
			// suffix is appended to the held period count.
			String unit = getResources().getString(Resource.getResId(context, "R.string.app_money_unit"));
			String format = getResources().getString(Resource.getResId(context, "R.string.fina_period"));
			//产品名称
			proNameView.setText(product.getProductName());
			//产品类型（活期/定期）		
			String labDayFix = getResources().getString(Resource.getResId(context, "R.string.lab_day_fix"));
			// The lab_day_fix pattern gets the product period as its first argument and the fixed
			// flag as its second.
			String dayFixText = String.format(labDayFix, product.getProductPeriod(), product.getIsFix());
			dayFixView.setText(dayFixText);
			//最新年化收益率	   		
			rateYearView.setText(product.getProductRate());
			//转出金额	 			
			takeOutMoneyView.setText(product.getTakeOutMoney() + unit);
			//购入金额
			buyMoneyView.setText(product.getAmount() + unit);
			//累计收益
			sumProfitView.setText(String.format("%1$.2f",product.getSumIncome()) + unit);
			//购买时间
			buyTimeView.setText(product.getBuyDate());
			//计息时间
			String startDate = "";
			// Keeps at most the first 10 characters and adds a midnight time. A 19-character
			// timestamp becomes its first 10 characters plus " 00:00:00". A value of 10 characters
			// or fewer is kept whole with the same suffix. A null start date leaves the field
			// empty.
			if(product.getStartDate() != null && product.getStartDate().length() > 10)
			{
				startDate = product.getStartDate().substring(0, 10) + " 00:00:00";
			}
			else if(product.getStartDate() != null)
			{
				startDate = product.getStartDate() + " 00:00:00";
			}
			startTimeView.setText(startDate);
			//到期时间
			endTimeView.setText(product.getEndDate());
			//是否续期 		
			renewalView.setText(product.getRenewalFlag());
			//持有期数  		  		
			periodNumView.setText(product.getPeriodNum() + format);
			//转出操作方式	 			
			getTypeView.setText(formatGetType(product.getGetType()));
			//目前状态 
			String getStatus = product.getGetStatus();
			// formatStatus returns the raw code for any value other than "0", "1" or "2".
			getStatusView.setText(formatStatus(getStatus));
			
            //转出到账日期
			String arrvielDate = "";
			// The arrival text depends on the same status. In transit ("0") shows the arrival
			// date, a space and the fina_takeout_3 text. Success ("1") shows the date alone.
			// Failure ("2") and any other code show nothing.
			if("0".equals(getStatus))//在途
			{
				
				arrvielDate = product.getArrvielDate() +" ";
				arrvielDate = arrvielDate + getResources().getString(Resource.getResId(context, "R.string.fina_takeout_3"));
			}
			else if("1".equals(getStatus))//成功
			{
				arrvielDate = product.getArrvielDate();
			}
			else if("2".equals(getStatus))//失败
			{
				arrvielDate = "";
			}
			else
			{
				arrvielDate = "";
			}
			arrvielTimeView.setText(arrvielDate);
		}
	}

	/**
	 * Maps status codes "0", "1" and "2" to the FINA_STATUS_0, _1 and _2 strings. Any other value,
	 * including null, is returned unchanged.
	 */
	private String formatStatus(String getStatus)
	{
		String takeOutStatus = getStatus;
		if("0".equals(getStatus))
		{
			//在途
			takeOutStatus = getResources().getString(Resource.getResId(context, "R.string.FINA_STATUS_0"));
		}
		else if("1".equals(getStatus))
		{
			//成功
			takeOutStatus = getResources().getString(Resource.getResId(context, "R.string.FINA_STATUS_1"));
		}
		else if("2".equals(getStatus))
		{
			//失败
			takeOutStatus = getResources().getString(Resource.getResId(context, "R.string.FINA_STATUS_2"));
		}	
		return takeOutStatus;
		
	}

	/**
	 * Maps take-out type "0", "1" or "2" to its label followed by the TAKE_OUT text; for example,
	 * "0" becomes the TAKE_OUT_AUTO string plus TAKE_OUT. Other values are returned unchanged and
	 * get no suffix.
	 */
	private String formatGetType(String getType)
	{
		String geyTypeValue = getType;
		String take_out = getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT"));
		if("0".equals(getType))
		{
			//自动转出
		    geyTypeValue = getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_AUTO")) + take_out;
		}
		else if("1".equals(getType))
		{
			//手动转出(运营商)
		    geyTypeValue = getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_OPERATION")) + take_out;
		}
		else if("2".equals(getType))
		{
			//手动转出(个人)
		    geyTypeValue = getResources().getString(Resource.getResId(context, "R.string.TAKE_OUT_PERSION")) + take_out;
		}
		return geyTypeValue;
	}

	private void initViews()
	{
		//标题
		titleView = (TextView)findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        titleView.setText(getResources().getString(Resource.getResId(context, "R.string.financial_takeout_detail_title")));			
		//后退键
		backButton = (ImageButton)findViewById(Resource.getResId(context, "R.id.tvBack"));
		//产品名称
		proNameView = (TextView)findViewById(Resource.getResId(context, "R.id.txtProName"));
		//产品类型（活期/定期）	   		
		dayFixView = (TextView)findViewById(Resource.getResId(context, "R.id.txtDayFix"));	   		
		//最新年化收益率	   		
		rateYearView = (TextView)findViewById(Resource.getResId(context, "R.id.txtRateYear"));
		//转出金额	   		
		takeOutMoneyView = (TextView)findViewById(Resource.getResId(context, "R.id.txtTakeOutMoney"));
		//购入金额	   		
		buyMoneyView = (TextView)findViewById(Resource.getResId(context, "R.id.txtBuyMoney"));
		//购买时间	   		
		buyTimeView = (TextView)findViewById(Resource.getResId(context, "R.id.txtBuyTime"));
		//计息时间	   		
		startTimeView = (TextView)findViewById(Resource.getResId(context, "R.id.txtStartTime"));
		//到期时间	   		
		endTimeView = (TextView)findViewById(Resource.getResId(context, "R.id.txtEndTime"));
		//转出到账时间	   		
		arrvielTimeView = (TextView)findViewById(Resource.getResId(context, "R.id.txtArrvielTime"));
		//是否续期 	   		
		renewalView = (TextView)findViewById(Resource.getResId(context, "R.id.txtRenewal"));
		//持有期数  	   		
		periodNumView = (TextView)findViewById(Resource.getResId(context, "R.id.txtPeriodNum"));
		//转出操作方式	   		
		getTypeView = (TextView)findViewById(Resource.getResId(context, "R.id.txtGetType"));
		//目前状态	   		
		getStatusView = (TextView)findViewById(Resource.getResId(context, "R.id.txtGetStatus"));
		//累计收益	   		
		sumProfitView = (TextView)findViewById(Resource.getResId(context, "R.id.txtSumProfit"));
		//再次购买	
		reBuyButton = (Button)findViewById(Resource.getResId(context, "R.id.btnReBuy"));
		// Both buttons go to onClick, which tells them apart by resource id.
		reBuyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == Resource.getResId(context, "R.id.tvBack"))
		{
			// Removes itself from the application's activity list before finishing. onDestroy
			// makes the same removal call again.
			application.removeActivity(this);
			finish();
		}
		else if(v.getId() == Resource.getResId(context, "R.id.btnReBuy"))
		{
			// Opens the product list without finishing, so pressing back returns to this detail
			// screen.
			Intent intent = new Intent(this,FinancialProductListActivity.class);
			startActivity(intent);
		}
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Matches the addActivity call made in onCreate.
		application.removeActivity(this);
	}

}
