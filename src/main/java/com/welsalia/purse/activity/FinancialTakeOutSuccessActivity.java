/*
 * Confirms a finished take-out, showing a hint built from the "time" extra and offering two ways
 * to go on. The on-screen back button is hidden. The hardware back key is caught and returns to
 * the financial manager screen with the screens above it cleared, as the manager button also does.
 * The re-buy button opens the product list and leaves this screen in place.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;

public class FinancialTakeOutSuccessActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleView;
	private ImageButton backButton;
	
	private TextView hintView;
	private Button managerButton;
	private Button rebuyButton;
	
	private Context context;
	
	
	/**
	 * Replaced in onCreate by the "time" extra, which is null when the extra is absent.
	 */
	private String takeOutTime = "";

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_takeout_success"));
		application.addActivity(this);
		
		//Intent获取的数据
		Intent intent = getIntent();
		takeOutTime = intent.getStringExtra("time");
		initViews();
	}

	private void initViews()
	{
		//标题
		titleView = (TextView)findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		//后退键
		backButton = (ImageButton)findViewById(Resource.getResId(context, "R.id.tvBack"));
		// Hidden, so the tvBack branch of onClick is not reached from this screen.
		backButton.setVisibility(View.GONE);
        titleView.setText(getResources().getString(Resource.getResId(context, "R.string.fina_takeout_success")));	
	
        
        hintView = (TextView)findViewById(Resource.getResId(context, "R.id.tvSuccessHint"));
        String sb = getResources().getString(Resource.getResId(context, "R.string.fina_takeout_success_hint"));
        // The hint pattern is filled with the take-out time.
        sb = String.format(sb, takeOutTime);
        hintView.setText(sb);
        //理财经理
        managerButton = (Button)findViewById(Resource.getResId(context, "R.id.btnFinacialManager"));
        rebuyButton = (Button)findViewById(Resource.getResId(context, "R.id.btnRebuy"));
        
        backButton.setOnClickListener(this);
        //返回理财经理页面
        managerButton.setOnClickListener(this);
        //返回理财页面
        rebuyButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == Resource.getResId(context, "R.id.tvBack"))
		{
			//后退键已隐藏，不做处理
		}
		else if(v.getId() == Resource.getResId(context, "R.id.btnFinacialManager"))
		{
			Intent intent = new Intent(this,FinancialManagerActivity.class);
			// CLEAR_TOP brings an existing manager screen forward and closes the screens above it.
			// finish then closes this screen in either case.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else if(v.getId() == Resource.getResId(context, "R.id.btnRebuy"))
		{
			Intent intent = new Intent(this,FinancialProductListActivity.class);
			startActivity(intent);
		}
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		application.removeActivity(this);
	}
	


	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        
		boolean retValue = false;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{		
		    Intent intent = new Intent(this,FinancialManagerActivity.class);
		    //清除原有信息
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK is added here along with CLEAR_TOP; the manager button adds CLEAR_TOP
			// alone.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			// Returning true consumes the back key, so the default back handling does not also
			// run. Every other key goes to the superclass.
			retValue = true;
		}
		else
		{
			retValue = super.onKeyDown(keyCode, event);
		}

        return retValue;       
        
    }
	
}
