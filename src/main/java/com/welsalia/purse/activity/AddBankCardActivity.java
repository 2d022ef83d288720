/*
 * Adds a bank card: the user picks a bank, types the card number and picks a branch province and
 * city, and the confirm button is enabled only when all four fields hold text. Province and city
 * lists are fetched when their rows are tapped and are shown through ShowListActivity.
 * onActivityResult maps the returned index back, and a province change empties the loaded city
 * list so that the next city tap fetches the new province's cities. The bank lookup by card number
 * and the card submission both first get a token through CommonHelper and continue in callback
 * classes given this activity. Leaving by the back key or the back button always reports
 * RESULT_OK.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡
 * 
 */
public class AddBankCardActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView, rightTextView,nameView;
	TextView bankHintView;
	private TextView provinceView, cityView;
	private LinearLayout  bankSelectLayout,provinceLayout,cityLayout;
	ClearEditText cardNoEdit;
	Button sureButton;
	HttpRequester requestClient;
	String cardKind,fromWhere;
	String bankName,bankCode,provinceCode,cityCode,unusedValue;
	private String provinceName,cityName;
	Context context;
	List<ProvinceCity> cityList,provinceList;

	/**
	 * Replaced by the zhb extra in onCreate whenever extras exist; Bundle.getString gives null if
	 * that key is missing.
	 */
	String zhbValue="";
	String  hintValue;
	Bundle arguments=new Bundle();
	private int provinceIndex = -1;//=-1表示未初始化
	/**
	 * Counts taps on the bank row; only the first tap can start the automatic bank lookup.
	 */
	int bankClickCount=0;
	private int cityIndex = 0;
	private int hintIndex = 0;
	/**
	 * Holds -1 while no city is chosen and is reset to -1 whenever the province changes.
	 */
	private int selectedCityIndex=-1;
	
	String settingUrl="https://mobile.payment.example/settingCardInfo.htm";
	/**
	 * Runs no connectivity check and opens no loading dialog; the province code goes under
	 * proviceCode inside reqData, and the reply goes to AddBankCityCallback.
	 */
	private void loadCityList(final String provinceCode) {
		// 请求参数
		Map<String, String> cityListParams = new HashMap<String, String>();
		cityListParams.put("proviceCode", provinceCode);

		RequestParams cityRequestParams = new RequestParams();
		cityRequestParams.addParam("reqData", cityListParams);
		requestClient.requestWithCallback(
				"https://mobile.payment.example/getCityListByProvice.htm",
				cityRequestParams, new AddBankCityCallback(this), false,
				true, null);
	}

	/**
	 * Binds views, sizes the confirm button, fills in the user name and titles, and attaches
	 * listeners. It then calls refreshSureButton so that the button's first state reflects
	 * whatever texts the layout starts with.
	 */
	private void initViews() {
		 backButton= (ImageView) AddBankCardActivity.this.findViewById(getById("R.id.ibBack"));
		 // 标题
		 titleView= (TextView) AddBankCardActivity.this.findViewById(getById("R.id.tvTop_Title"));
		 rightTextView= (TextView) AddBankCardActivity.this.findViewById(getById("R.id.tvTop_rightTx"));
		 nameView= (TextView) AddBankCardActivity.this.findViewById(getById("R.id.tv_Name"));
		bankSelectLayout=(LinearLayout)findViewById(Resource.getResId(context, "R.id.rly_selectBank"));
		bankHintView = (TextView)findViewById(Resource.getResId(context, "R.id.tv_selectBankHint"));
		cardNoEdit = (ClearEditText) findViewById(Resource.getResId(context, "R.id.ct_BankCardNo"));
		provinceLayout=(LinearLayout)findViewById(Resource.getResId(context, "R.id.rly_selectProvince"));
		provinceView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_selectProvince"));
		cityView=(TextView)AddBankCardActivity.this.findViewById(getById("R.id.tv_city"));
		cityLayout=(LinearLayout)AddBankCardActivity.this.findViewById(getById("R.id.city_layout"));
		cardNoEdit.formatEnabled=true;
		sureButton=(Button)AddBankCardActivity.this.findViewById(getById("R.id.sure"));
		// Width is half the display width and height is 50dp; the top margin is 25dp converted to
		// pixels, while the bottom margin is 30 raw pixels.
		LinearLayout.LayoutParams b_lp = new LinearLayout.LayoutParams(
				AppUtils.getDisplayWidth(context) / 2,
				CommonHelper.dpToPx(context, 50.0F));
		b_lp.gravity =Gravity.CENTER_HORIZONTAL;
		b_lp.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		sureButton.setLayoutParams(b_lp);
		// 设置用户名
		nameView.setText(PreferenceUtils.getString2(context, "userName"));
		titleView.setText(getString("R.string.AddBankCard"));
		rightTextView.setText(getString("R.string.SupportBank"));

		sureButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		bankSelectLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		bankHintView.addTextChangedListener(hintWatcher);
		cardNoEdit.addTextChangedListener(cardWatcher);
		// The card watcher is also attached to the province and city texts, which change through
		// setText in onActivityResult rather than by typing.
		provinceView.addTextChangedListener(cardWatcher);
		cityView.addTextChangedListener(cardWatcher);
		refreshSureButton();
		cardNoEdit.setOnFocusChangeListener(new AddBankCardFocusListener(AddBankCardActivity.this));
	}

	TextWatcher cardWatcher=new CardNoWatcher(AddBankCardActivity.this);
	TextWatcher hintWatcher=new HintWatcher(AddBankCardActivity.this);
	/**
	 * Always sets RESULT_OK, whether or not a card was added; both the back button and the back
	 * key end here.
	 */
	private void finishWithResult() {
		setResult(RESULT_OK);
		this.finish();
	}

	/**
	 * Opens the loading dialog, then requests a token; the submission continues in
	 * SetBankCardTokenCallback.
	 */
	private void submitCard() {
		showFrameDialog(context,getString("R.string.content_loading"), false);		
		CommonHelper.getInstance().getTokenForRequest(context, new SetBankCardTokenCallback(this));
	}


	/**
	 * Runs from the first bank-row tap when a card number is typed and no bank is shown yet; the
	 * lookup continues in BankBinCallback once a token is obtained.
	 */
	final void loadBankInfo(){
		CommonHelper.getInstance().getTokenForRequest(context, new BankBinCallback(AddBankCardActivity.this));
	}

	/**
	 * 获取开户支行省份列表
	 */
	private void loadProvinceList() {
		// Sends a request only while the list is null or empty, so a loaded list is reused.
		if (provinceList == null || provinceList.size() == 0) {
			RequestParams reqp = new RequestParams();
			reqp.addParam("reqData", "");
			requestClient.requestWithCallback(
					"https://mobile.payment.example/getProviceList.htm",
					reqp, new AddBankCardCallback(this), false,
					true, null);
		}

	}

	/**
	 * With no list yet, this tap only sends the request and does not open the picker itself.
	 */
	final void showProvinceList() {
		if (null != provinceList && provinceList.size() != 0) {
			Intent intent = new Intent(AddBankCardActivity.this,
					ShowListActivity.class);
			intent.putExtra("listProvince", (Serializable) provinceList);
			intent.putExtra("title", getString("R.string.transferbank_choose_province"));
			startActivityForResult(intent, 9997);
		} else {
			loadProvinceList();
		}
	}
		
	/**
	 * Without a chosen province it only shows a toast. With a province but no cities loaded, the
	 * tap sends the city request; with cities loaded, it opens the picker on request code 9996.
	 */
	final void showCityList() {
		if(provinceCode==null){
			showToast(getStringById("R.string.FirstSelectProvince"));
		}else{
			if (null != cityList && cityList.size() != 0) {
				Intent intent = new Intent(AddBankCardActivity.this,
						ShowListActivity.class);
				intent.putExtra("listProvince", (Serializable) cityList);
				intent.putExtra("title", getString("R.string.transferbank_choose_city"));
				startActivityForResult(intent, 9996);
			} else {
				loadCityList(provinceCode);
			}
		}
	}
	
	

	/**
	 * Enables the button only when the bank, card number, province and city texts are all
	 * non-empty. For example, an empty city text alone keeps it disabled with the buttonbg_round1
	 * background.
	 */
	public void refreshSureButton(){
		if (StringUtil.isEmpty(bankHintView.getText().toString())
				|| StringUtil.isEmpty(cardNoEdit.getText().toString())
				|| StringUtil.isEmpty(provinceView.getText().toString())
				|| StringUtil.isEmpty(cityView.getText().toString())) {
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		} else {
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bank picker's answer is matched on result code 1001 rather than RESULT_OK, and it
		// supplies BankName and BankCode.
		if(requestCode==1000&&resultCode==1001){
			bankName=data.getStringExtra("BankName");
			bankHintView.setText(bankName);
			bankCode=data.getStringExtra("BankCode");
		}
		if (requestCode == 9997&& resultCode == RESULT_OK) {
			int index=data.getIntExtra("provinceCityIndex", 0);
			ProvinceCity curProvince = provinceList.get(index);
			if(curProvince!=null&&provinceIndex!=index){
				// The -1 guard skips clearing an old flag on the first pick, when no province has
				// been chosen yet.
				if(provinceIndex>-1){
					ProvinceCity oldP=provinceList.get(provinceIndex);
					if(oldP!=null){
						oldP.setChoose(false);
					}
				}
				curProvince.setChoose(true);
				provinceIndex=index;
				provinceName = curProvince.getName();
				provinceCode = curProvince.getCode();
				provinceView.setText(provinceName);
				// Emptying the city list, its index and its text means the next city tap fetches
				// the new province's cities, and refreshSureButton then sees the city as missing.
				if(null!=cityList){
					cityList.clear();
					selectedCityIndex=-1;
					cityView.setText("");
				}
			}
		}
		if (requestCode == 9996 && resultCode == RESULT_OK) {
			int index=data.getIntExtra("provinceCityIndex", 0);
			ProvinceCity curCity = cityList.get(index);
			if(curCity!=null&&selectedCityIndex!=index){
				if(selectedCityIndex>-1){
					ProvinceCity oldC=cityList.get(selectedCityIndex);
					if(oldC!=null){
						oldC.setChoose(false);
					}
				}
				curCity.setChoose(true);
				selectedCityIndex=index;
				cityName = curCity.getName();
				cityCode = curCity.getCode();
				cityView.setText(cityName);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {
			finishWithResult();
		} else if (v.getId() == Resource.getResId(context, "R.id.tvTop_rightTx")) {
			Intent intent=new Intent(AddBankCardActivity.this,SupportBankActivity.class);
			intent.putExtra("Url", "https://mobile.wallet.example/getSupportBankList.htm");
			startActivity(intent);
		
		} else if (v.getId() == Resource.getResId(context, "R.id.rly_selectBank")) {
			// For example, with a card number typed and no bank shown, the first tap makes the
			// count 1 and runs loadBankInfo. A second tap makes it 2 and opens the picker on code
			// 1000, whatever the fields hold.
			bankClickCount++;
			if(bankClickCount==1&&!cardNoEdit.getText().toString().trim().isEmpty()&&"".equals(bankHintView.getText().toString().trim())){
				loadBankInfo();
			}else{
				Intent intent=new Intent(AddBankCardActivity.this,SupportBankActivity.class);
				intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
				startActivityForResult(intent, 1000);
			}
		} else if (v.getId() == Resource.getResId(context, "R.id.rly_selectProvince")) {
			showProvinceList();			
			
		}else if (v.getId() == Resource.getResId(context, "R.id.sure")) {
			submitCard();
		}else if (v.getId() == Resource.getResId(context, "R.id.city_layout")) {
			showCityList();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when this screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context=this;
		setContentView(Resource.getResId(context, "R.layout.activity_add_bankcard"));
		
		application.addActivity(this);
		requestClient = new HttpRequester(AddBankCardActivity.this);
		// initViews runs before the extras are read, so the recharge title set below replaces the
		// add-card title.
		initViews();
		if(getIntent().getExtras()!=null){
			arguments =getIntent().getExtras();
			fromWhere =arguments.getString("fromWhere");
			zhbValue=arguments.getString("zhb");
			titleView.setText(getString("R.string.recharge"));	
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
		application.removeActivity(this);
	}

	/**
	 * The back key is consumed here, so the activity finishes through finishWithResult instead of
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishWithResult();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}	
}
