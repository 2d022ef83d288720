/*
 * Lets the user pick a bank, a province and then a city for a transfer. Each choice opens
 * ShowListActivity and is read back in onActivityResult. initViews starts the bank and province
 * requests at once. The city list is only requested after a province is chosen, and selecting a
 * different province triggers it. Selection is tracked per list by an index field plus a choose
 * flag on each item. The handler and click listener are bound to this activity instance.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.tools.Resource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择转账银行、省份和城市
 */
public class TransferBankActivity extends BaseActivity
{
	private TextView titleText;
	Button provinceButton;
	Button cityButton;
	Button bankNameButton;
	
	private Button nextButton;
	
	private HttpRequester httpHelper;
	List<BankInfo> bankList;
	List<ProvinceCity> provinceList;
	List<ProvinceCity> cityList;
	
	/**
	 * Set to 1 when a new province is chosen; non-zero means the province changed.
	 */
	int provinceChanged;
	CashInfo cashInfo; 
	String bankCode,bankName;
	String provinceCode,provinceName;
	String cityCode,cityName;
	Context context;
	/**
	 * Index of the selected entry in each list; all start at 0. onActivityResult uses them to
	 * clear the previous item's choose flag.
	 */
	private int bankIndex = 0;
	private int provinceIndex = 0;
	private int cityIndex = 0;
	
	Handler handler = new TransferBankMessageHandler(TransferBankActivity.this);
	private final View.OnClickListener clickListener = new TransferBankClickListener(TransferBankActivity.this);
	
	private void initViews()
	{
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		provinceButton  = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBank_Province"));
		cityButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBank_City"));
		bankNameButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBank_BankName"));
		nextButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferBank_Next"));
		
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.transferbank_title")));
		
		nextButton.setOnClickListener(clickListener);
		provinceButton.setOnClickListener(clickListener);
		cityButton.setOnClickListener(clickListener);
		bankNameButton.setOnClickListener(clickListener);
		
		loadBanks();
		loadProvinces();
	}
	
	/**
	 * 加载城市列表
	 */
	final void loadCities(String code)
	{
		// Relies on the inherited isNetworkAvailable flag. Offline, the method only shows a toast
		// and sends nothing.
		if(!isNetworkAvailable)
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}
		
		Map<String,String> params = new HashMap<String,String>();
		// The request key is spelled "proviceCode", and the code is sent under that key.
		params.put("proviceCode", code);
		RequestParams reqParams = new RequestParams();
		reqParams.put("reqData", params);
		
		String url = "https://mobile.wallet.example/getCityListByProvice.htm";
		httpHelper.requestAsync(url, reqParams, new CityCallback(TransferBankActivity.this), true, true);
	}
	
	/**
	 * 加载银行信息
	 */
	private void loadBanks()
	{
		if(!isNetworkAvailable)
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}
		// The loading dialog appears only for the bank request, which is the first of the two
		// started by initViews.
		showFrameDialog(TransferBankActivity.this, getResources().getString(Resource.getResId(context, "R.string.content_loading")), true);
		
		RequestParams reqParams = new RequestParams();
		reqParams.put("reqData", "");
		String url = "https://mobile.wallet.example/getBankList.htm";
		httpHelper.requestAsync(url, reqParams, new BankInfoCallback2(TransferBankActivity.this), true, true);
	}
	
	/**
	 * 加载省份
	 */
	private void loadProvinces()
	{
		if(!isNetworkAvailable)
		{
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
			return;
		}
		
		String url = "https://mobile.wallet.example/getProviceList.htm";
		RequestParams reqParams = new RequestParams();
		reqParams.put("reqData",  "");
		httpHelper.requestAsync(url, reqParams, new ProvinceCallback(TransferBankActivity.this), true, true);
	}
	
	/**
	 * 打开银行列表界面
	 */
	final void openBankList()
	{
		// Does nothing until the bank response has filled a non-empty list, so an early tap on the
		// button has no effect.
		if(null == bankList || 0 == bankList.size())
		{
			return;
		}
		Intent intent = new Intent(this, ShowListActivity.class);
		intent.putExtra("listBank", (Serializable)bankList);
		intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.transferbank_choose_bank")));
		startActivityForResult(intent, 9998);
	}
	
	final void openProvinceList()
	{
		if(null == provinceList || 0 == provinceList.size())
		{
			return;
		}
		Intent intent = new Intent(this, ShowListActivity.class);
		intent.putExtra("listProvince", (Serializable)provinceList);
		intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.transferbank_choose_province")));
		startActivityForResult(intent, 9997);
	}
	
	final void openCityList()
	{
		if(null == cityList || 0 == cityList.size())
		{
			return;
		}
		Intent intent = new Intent(this, ShowListActivity.class);
		// Cities go under the "listProvince" key, so ShowListActivity displays them with the
		// province/city adapter.
		intent.putExtra("listProvince", (Serializable)cityList);
		intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.transferbank_choose_city")));
		startActivityForResult(intent, 9996);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 选择银行
		if(requestCode == 9998)
		{
			if(resultCode == RESULT_OK)
			{
				// Needs a non-null data Intent on RESULT_OK, and the index must be within
				// bankList. A missing extra counts as index 0. For example, with bankIndex 0 and a
				// returned index 3, item 0 is unchecked, item 3 is checked and bankIndex becomes
				// 3. Returning the current index changes nothing.
				int bindex = data.getIntExtra("bankInfoIndex", 0);
				 BankInfo bankInfo = bankList.get(bindex);
				 
				 if(null != bankInfo && bankIndex != bindex)
				 {
					 BankInfo temp = bankList.get(bankIndex);
					 if(null != temp)
					 {
						 temp.setChoose(false);
					 }
					 
					 bankInfo.setChoose(true);
					 bankIndex = bindex;
					 
					 bankName = bankInfo.getBankName();
					 bankCode = bankInfo.getBankCode();
					 bankNameButton.setText(bankName);
				 } 
			}
		}
		
		// 选择省份
		if(requestCode == 9997)
		{
			if(resultCode == RESULT_OK)
			{
				 int index = data.getIntExtra("provinceCityIndex", 0);
				 ProvinceCity province = provinceList.get(index);
				 
				 // Same rule as for banks. A new province resets the city index, then shows
				 // loading and requests its cities.
				 if(null != province && provinceIndex != index)
				 {
					 ProvinceCity temp = provinceList.get(provinceIndex);
					 if(null != temp)
					 {
						 temp.setChoose(false);
					 }
					 
					 province.setChoose(true);
					 provinceIndex = index;
					 cityIndex = 0; // the new city list starts at its first entry
					 
					 provinceName = province.getName();
					 provinceCode = province.getCode();
					 provinceButton.setText(provinceName);
					 
					 showFrameDialog(TransferBankActivity.this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));
					 provinceChanged = 1;  // 不为0代表省份改变了
					 loadCities(provinceCode);
				 } 
				
			}
		}
		
		// 选择城市
		if(requestCode == 9996)
		{
			if(resultCode == RESULT_OK)
			{
				 int index = data.getIntExtra("provinceCityIndex", 0);
				 // cityList.get is called before the null check on the item, so the returned index
				 // must be within cityList.
				 ProvinceCity city = cityList.get(index);
				 
				 if(null != city && cityIndex != index)
				 {
					 ProvinceCity temp= cityList.get(cityIndex);
					 if(null != temp)
					 {
						 temp.setChoose(false);
					 }
					 
					 city.setChoose(true);
					 cityIndex = index;
					 
					 cityName = city.getName();
					 cityCode = city.getCode();
					 cityButton.setText(cityName);
				 } 
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = TransferBankActivity.this;
		int resourceId = Resource.getResId(context, "R.layout.activity_transferbank");
		setContentView(resourceId); 
		application.addActivity(this);

		httpHelper = new HttpRequester(TransferBankActivity.this);
		initViews();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		application.removeActivity(this);
	}

}
