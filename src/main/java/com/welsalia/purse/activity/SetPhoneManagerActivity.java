/*
 * Shows the phone number management screen, deciding from the "bindMobile" intent extra whether a
 * number is already bound. onCreate reads the extra, then initViews finds the views and switches
 * the layout: a bound number hides the arrow and makes the set-phone row unclickable, while an
 * unbound one shows the arrow and removes the change-phone row. Both rows and the back button
 * share one click listener.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

/**
 * @Description: 手机号管理页
 *
 */
public class SetPhoneManagerActivity extends BaseActivity{
	Context context;
	String bindMobile;
	private TextView titleView,phoneView;
	private RelativeLayout setPhoneLayout,changePhoneLayout;
	private ImageView arrowView,backButton;
	private View.OnClickListener clickListener=new SetPhoneManagerClickListener(this);	
	/**
	 * 重写onCreate()方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_setphone_manager"));
		//将该activity放入activitylist中
		application.addActivity(this);
		if(getIntent()!=null){
			// Stays null when the extra is missing, which initViews treats as not bound.
			bindMobile=getIntent().getStringExtra("bindMobile");
		}
		initViews();
	}
	
	/**
	 * 重写onDestroy()方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		//去除该activity
		application.removeActivity(this);
	}
	
	private void initViews(){
		backButton=(ImageView)findViewById(getById("R.id.ibBack"));
		titleView=(TextView)this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		phoneView=(TextView)this.findViewById(Resource.getResId(context, "R.id.tvSetPhoneMana_setphone"));
		setPhoneLayout=(RelativeLayout)this.findViewById(Resource.getResId(context, "R.id.rlySetPhoneMana_setphone"));	
		changePhoneLayout=(RelativeLayout)this.findViewById(Resource.getResId(context, "R.id.rlySetPhoneMana_changephone"));	
		arrowView=(ImageView)this.findViewById(Resource.getResId(context, "R.id.ivSetPhoneMana_setphone"));
		setPhoneLayout.setOnClickListener(clickListener);
		changePhoneLayout.setOnClickListener(clickListener);
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.setphone_title")));
		//判断是否设置过手机号，设置了就隐藏跳转按钮，否则展示按钮
		if(bindMobile!=null&&bindMobile.length()>7){
			// Only values passing the mobile number check are reformatted; others are shown as
			// received.
			if(StringUtil.isMobileNo(bindMobile)){
				bindMobile=StringUtil.formatMobile(bindMobile);
			}
			//如果绑定过手机，那么就展示修改按钮，隐藏箭头
			arrowView.setVisibility(View.GONE);
			setPhoneLayout.setClickable(false);
		}else{
			//如果未绑定过手机，那么展示箭头，隐藏修改按钮
			arrowView.setVisibility(View.VISIBLE);
			changePhoneLayout.setVisibility(View.GONE);
			setPhoneLayout.setClickable(true);
		}
		// Shows the possibly reformatted number; a null value leaves the text view empty.
		phoneView.setText(bindMobile);
		
		// The back button gets the shared listener through a fresh lookup of the same id used for
		// backButton.
		findViewById(getById("R.id.ibBack")).setOnClickListener(clickListener);
	}
	
}
