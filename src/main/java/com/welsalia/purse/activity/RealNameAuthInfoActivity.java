/*
 * Shows a user's verification details for one of three kinds, selected by the intent's int "type"
 * extra (default 1). initViews binds the views, wires the back and detail-toggle listeners, then
 * hides or shows sections for the chosen type and requests the matching endpoint. Results go to
 * RealNameInfoCallback, ApproveMobileCallback or ApproveEduCallback, each given this activity and
 * reaching its package-private views. A type other than 0, 1 or 2 shows the default layout and
 * sends no request.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter2.BaseListAdapter;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;

public class RealNameAuthInfoActivity extends BaseActivity {
	
	private TextView titleView,firstInfoView,thirdInfoView;
	TextView passTimeView,graduationTimeView,bankNoView,sameAccountInfoView;
	TextView nameView,idView;

	private LinearLayout layout2,layout3,graduationLayout,sameAccountLayout;
	LinearLayout lookLayout;

	ListView sameAccountList;
	ImageView lookIcon;
	BaseListAdapter adapter;
	
	Context context;
	/**
	 * Stays 1 when the intent carries no "type" extra, because getIntExtra then returns that
	 * default.
	 */
	int authType = 1;
	private HttpRequester requestHelper;
	private String isLimitUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_realnameauthinfo"));
		application.addActivity(this);
		requestHelper = new HttpRequester(context);
		
		if(getIntent()!=null) {
			authType = getIntent().getIntExtra("type", 1);
			isLimitUser=getIntent().getStringExtra("isLimitUser");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with application.addActivity(this) in onCreate.
		application.removeActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(getById("R.id.tvTop_Title"));
		nameView = (TextView)findViewById(getById("R.id.tv_name"));
		passTimeView = (TextView) findViewById(getById("R.id.tv_passTime"));
		idView = (TextView)findViewById(getById("R.id.tv_id"));
		firstInfoView = (TextView) findViewById(getById("R.id.tv_1"));
		thirdInfoView = (TextView) findViewById(getById("R.id.tv_3"));
		bankNoView = (TextView) findViewById(getById("R.id.tv_bankno"));
		layout2 = (LinearLayout) findViewById(getById("R.id.layout_2"));
		layout3 = (LinearLayout) findViewById(getById("R.id.layout_3"));
		graduationLayout = (LinearLayout) findViewById(getById("R.id.graduation_layput"));
		graduationTimeView = (TextView) findViewById(getById("R.id.tv_graduationTime"));
	
		titleView.setText(getString("R.string.auth_info"));
		// Back is handled by RealNameBackListener, which is given this activity.
		findViewById(getById("R.id.ibBack")).setOnClickListener(new RealNameBackListener(this));
		
		sameAccountLayout = (LinearLayout) findViewById(getById("R.id.lly_sameAccInfo"));
		sameAccountInfoView = (TextView) findViewById(getById("R.id.tv_sameAccountInfo"));
		sameAccountList = (ListView) findViewById(getById("R.id.lv_sameAccount"));
		
		lookLayout = (LinearLayout) findViewById(getById("R.id.lly_look"));
		lookIcon = (ImageView) findViewById(getById("R.id.iv_look"));
		// The toggle's current state lives in the view tag, starting at false before
		// DetailToggleListener is attached.
		lookLayout.setTag(false);
		lookLayout.setOnClickListener(new DetailToggleListener(this));
		
		if(authType == 0){
			
			// Type 0 hides the second, third and same-account sections and relabels the first row
			// as a phone number.
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.GONE);
			sameAccountLayout.setVisibility(View.GONE);
			setTextValues(firstInfoView, getString("R.string.phoneNo"));
			requestMobileApproveDetail();
			
		}else if(authType == 2){
			
			setTextValues(thirdInfoView,getString("R.string.user_byyxs"));
			// Type 2 relabels the third row and reveals the graduation row, which is not made
			// visible for the other types.
			graduationLayout.setVisibility(View.VISIBLE);
			sameAccountLayout.setVisibility(View.GONE);
			requestEducationApproveDetail();
			
		}else if(authType == 1){
			
			// The same-account section stays visible only when isLimitUser is exactly "1"; a
			// missing extra (null) hides it.
			if(!"1".equals(isLimitUser)){
				sameAccountLayout.setVisibility(View.GONE);
			}
			requestApproveInfo();
			
		}
	}

	/*
	获取实名认证信息
	 */
	private void requestApproveInfo(){
		
		RequestParams params = new RequestParams();
		params.addParam("reqData","");
		String url = "https://mobile.wallet.example/getApproveInfo.htm";
		requestHelper.requestWithCallback(url, params, new RealNameInfoCallback(this), true,true,null);
	}

	/**
	 * 获取手机认证详情
	 */
	public void requestMobileApproveDetail() {
		
		RequestParams params = new RequestParams();
		params.addParam("reqData","");
		String url = "https://mobile.wallet.example/getMobileApproveDetail.htm";
		requestHelper.requestWithCallback(url, params, new ApproveMobileCallback(this), false, true, null);
	}
	
	/**
	 * 获取学历认证详情
	 */
	public void requestEducationApproveDetail() {
		
		RequestParams params = new RequestParams();
		params.addParam("reqData","");
		String url = "https://mobile.wallet.example/getEducationApproveDetail.htm";
		requestHelper.requestWithCallback(url, params, new ApproveEduCallback(this), false, true, null);
	}

}
