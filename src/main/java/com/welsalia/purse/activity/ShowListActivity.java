/*
 * Shows one list picked from the lists passed in the starting Intent and labels and wires the
 * title bar to match the caller. onCreate copies the extras (five possible lists, the title and
 * the "fromWhere" caller tag) into fields, and only then runs initViews, which reads those fields.
 * initViews sets the title, the item and back listeners, and the right-hand text action, then
 * calls initAdapters to attach the adapter. When the caller is "IndexActivity", the bound-card
 * list is also requested from the server. showChooseDialog is public, so other code can open the
 * withdrawal choice dialog that it builds.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.adapter.BindBankAdapter;
import com.welsalia.purse.adapter.ExchangeAdapter;
import com.welsalia.purse.adapter.ProvinceCityAdapter;
import com.welsalia.purse.adapter.SafeQuestionAdapter;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.model.SafeQuestion;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

public class ShowListActivity extends BaseActivity
{
	private TextView titleText;
	TextView rightText;
	
	ListView listView;
	List<BindBankInfo> bankList;
	BindBankAdapter bankAdapter;
	
	List<ProvinceCity> provinceList;
	ProvinceCityAdapter provinceAdapter;
	
	List<SafeQuestion> questionList;
	List<SafeQuestion> chooseBankList;
	SafeQuestionAdapter questionAdapter;
	
	List<Exchange> exchangeList;
	ExchangeAdapter exchangeAdapter;
	
	private String title;
	Context context;
	/**
	 * Built once per activity and shared by every adapter set on listView, so a click is handled
	 * the same way whichever list is shown.
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new ShowListItemClickListener(ShowListActivity.this);

    private ImageView backButton;

    /**
     * Tag naming the calling screen. initViews compares it with fixed strings, and it is also
     * passed into BindBankAdapter.
     */
    String fromWhere;
	String bankNo;
	
	BindBankInfo selectedBank;
	
	
	private void initViews() 
	{
		titleText = (TextView) findViewById(getById("R.id.tvTop_Title"));
		rightText = (TextView) findViewById(getById("R.id.tvTop_rightTx"));
		listView = (ListView) findViewById(getById("R.id.lvShowList"));
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		
		setTextValues(titleText, title);
		listView.setOnItemClickListener(itemClickListener);
		backButton.setOnClickListener(new ShowListCloseClickListener(ShowListActivity.this));
		
		// The right-hand text only gets an action when a bank list was passed and the caller is
		// not "NewTransferPaymentfragment". For "NewGetCashActivity" the label is "bankadd", or
		// "bankupdate" when isCommonUser() returns false.
		if(null != bankList && !"NewTransferPaymentfragment".equals(fromWhere))
		{
			if("NewGetCashActivity".equals(fromWhere))
			{
				rightText.setText(getString("R.string.bankadd"));
				if(!isCommonUser())
				{
					rightText.setText(getString("R.string.bankupdate"));
				}
				
			}
			rightText.setOnClickListener(new ShowListRefreshClickListener(ShowListActivity.this));
		}
		
		// This check does not depend on bankList. From "IndexActivity" the label becomes
		// "bankupdate", the cards are fetched, and the confirm listener replaces any refresh
		// listener set above.
		if("IndexActivity".equals(fromWhere))
		{
			rightText.setText(getString("R.string.bankupdate"));
			requestBindedCards();
			rightText.setOnClickListener(new ShowListConfirmClickListener(ShowListActivity.this));
		}
		
		initAdapters();
	}
	
	/**
	 * 获取绑定的卡列表
	 */
    private void requestBindedCards()
    {
		// Posts an empty "reqData" to the bound-card endpoint. The server's reply is handled in
		// ShowListCardResponseCallback.
		HttpRequester httpHelper = new HttpRequester(context);
		String url = "https://mobile.wallet.example/getBindedThreeCardList.htm";
		RequestParams params = new RequestParams();
		params.put("reqData",  "");
		httpHelper.requestWithCallback(url, params, new ShowListCardResponseCallback(ShowListActivity.this),
				false, true, null);
    }
	
	/**
	 * Each non-null list replaces the adapter set before it, so the last one wins. If both
	 * listProvince and listExchanges were passed, for example, the exchange adapter is the one
	 * shown. The selected bank number is read here rather than in onCreate.
	 */
	private void initAdapters() 
	{
		if(null != bankList)
		{
			bankNo = getIntent().getStringExtra("bankNo");
			bankAdapter = new BindBankAdapter(context, bankList, bankNo, fromWhere);
			listView.setAdapter(bankAdapter);
		}
		
		if(null != provinceList)
		{
			provinceAdapter = new ProvinceCityAdapter(ShowListActivity.this, provinceList);
			listView.setAdapter(provinceAdapter);
		}
		
		if(null != questionList)
		{
			questionAdapter = new SafeQuestionAdapter(ShowListActivity.this, questionList);
			listView.setAdapter(questionAdapter);
		}
		
		// The chosen-bank list reuses SafeQuestionAdapter and the questionAdapter field. If both
		// question lists were passed, the adapter built for questionList is overwritten.
		if(null != chooseBankList)
		{
			questionAdapter = new SafeQuestionAdapter(ShowListActivity.this, chooseBankList);
			listView.setAdapter(questionAdapter);
		}
		
		if(null != exchangeList)
		{
			exchangeAdapter = new ExchangeAdapter(ShowListActivity.this, exchangeList);
			listView.setAdapter(exchangeAdapter);
		}
	}
	
	
	/**
	 * 显示提现弹出框
	 */
	public void showChooseDialog()
	{
		int  screenWidth = AppUtils.getScreenWidth(context);
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		dialog.getWindow().setGravity(Gravity.CENTER);  
		dialog.setContentView(getById("R.layout.getcash_choosedialog_layout"));
		dialog.setCancelable(true);
		dialog.show();
		LinearLayout content = (LinearLayout)dialog.findViewById(getById("R.id.lyShow_Frame"));
		LinearLayout civilLayout = (LinearLayout) dialog.findViewById(getById("R.id.layout1"));
		LinearLayout foreignLayout = (LinearLayout) dialog.findViewById(getById("R.id.layout2"));
		Button cancleButton = (Button) dialog.findViewById(getById("R.id.btn_cancle"));
		
		// The dialog frame is 100 px narrower than the screen: on a 1080 px screen the width is
		// 980.
		content.getLayoutParams().width = screenWidth - 100;
		// For users whose country code is "CN", the foreign-bank row and the "sp1" separator are
		// hidden, leaving only the domestic option and cancel.
		if("CN".equals(application.getUserInfo().getCountryCode())) 
		{
			dialog.findViewById(getById("R.id.sp1")).setVisibility(View.GONE);
			foreignLayout.setVisibility(View.GONE);
		}
		
		civilLayout.setOnClickListener(new ShowListCivilBankClickListener(ShowListActivity.this,dialog));
		foreignLayout.setOnClickListener(new ShowListForeignBankClickListener(ShowListActivity.this, dialog));
		cancleButton.setOnClickListener(new ShowListDismissClickListener(ShowListActivity.this, dialog));
	} 
		
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = this;
		int resourceId = getById("R.layout.activity_show_list");
		setContentView(resourceId); 
		application.addActivity(this);
		
		if(null != getIntent())
		{			
			// The casts are unchecked. Each extra is null when the caller did not send it, and
			// initAdapters skips null lists.
			provinceList = (List<ProvinceCity>) getIntent().getSerializableExtra("listProvince");
			questionList = (List<SafeQuestion>) getIntent().getSerializableExtra("listQuestion");
			chooseBankList = (List<SafeQuestion>) getIntent().getSerializableExtra("listChooseBank");
			exchangeList = (List<Exchange>) getIntent().getSerializableExtra("listExchanges");
			bankList = (List<BindBankInfo>) getIntent().getSerializableExtra("listBank");
			title = getIntent().getStringExtra("title");
			fromWhere = getIntent().getStringExtra("fromWhere");
		}
		
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		application.removeActivity(this);
	}

}
