/*
 * Shows a completed verification in one of two modes chosen by the Type extra. In identity mode
 * the pass-time row is visible and the identity detail is loaded; in bank card mode the card list
 * is visible and the bank detail is loaded. Views are found by resource name through getById. Each
 * load posts an empty reqData and gives the reply to a handler that receives this activity, so the
 * fields without the private modifier stay reachable from those handlers in the same package.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;

public class NewAuthDetailActivity extends BaseActivity{

	Context context;
	/**
	 * A value other than 1 or 2 leaves both rows as the layout declares them and starts no
	 * request.
	 */
	private int authType = 1;//认证类型 1:身份认证  2:银行卡认证
	private ImageView backButton,authIcon;
	TextView nameView,idView,passTimeView;
	private TextView titleView;
	private LinearLayout passTimeLayout;
	ListView bankInfoList;//银行卡列表
	private HttpRequester requestClient;
	
	private void initViews(){
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		authIcon = (ImageView) findViewById(getById("R.id.iv_authIcon"));
		nameView = (TextView) findViewById(getById("R.id.tv_name"));
		idView = (TextView) findViewById(getById("R.id.tv_id"));
		passTimeLayout = (LinearLayout) findViewById(getById("R.id.lly_idAuth_passTime"));
		passTimeView = (TextView) findViewById(getById("R.id.tv_passTime"));
		bankInfoList = (ListView) findViewById(getById("R.id.lv_bankAuthInfo"));
		titleView.setText(getString("R.string.auth_info"));
		
		backButton.setOnClickListener(new FinishClickListener(this));
		
		// These are two separate if statements, but authType holds only one value, so at most one
		// branch runs.
		if(authType == 1){
			passTimeLayout.setVisibility(View.VISIBLE);
			bankInfoList.setVisibility(View.GONE);
			authIcon.setImageResource(getById("R.drawable.id_suc"));
			loadIdentityApproveDetail();
		}
		if(authType == 2){
			passTimeLayout.setVisibility(View.GONE);
			bankInfoList.setVisibility(View.VISIBLE);
			authIcon.setImageResource(getById("R.drawable.bank_suc"));
			loadBankApproveDetail();
		}
	}

	

	private void loadBankApproveDetail() {
		String url = "https://mobile.wallet.example/getBankCardApproveDetail.htm";
		RequestParams parms = new RequestParams();
		parms.addParam("reqData", "");
		// Bank mode sends its reply to RealNameInfoResponseHandler, and identity mode below sends
		// its reply to AuthDetailInfoResponseHandler.
		requestClient.requestWithCallback(url, parms, new RealNameInfoResponseHandler(this), false, true, null);
		
	}



	private void loadIdentityApproveDetail() {
		String url = "https://mobile.wallet.example/getIdentityApproveDetail.htm";
		RequestParams parms = new RequestParams();
		parms.addParam("reqData", "");
		requestClient.requestWithCallback(url, parms, new AuthDetailInfoResponseHandler(this), false, true, null);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_auth_detail"));
		context = this;
		application.addActivity(this);
		// requestClient must exist before initViews, because initViews starts the detail request.
		requestClient = new HttpRequester(context);
		if(getIntent() != null){
			// A missing Type extra keeps the default 1, so identity detail is shown.
			authType = getIntent().getIntExtra("Type", 1);
		}
		initViews();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
