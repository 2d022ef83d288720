/*
 * Collects the details for adding a bank account. The user can switch between a domestic form,
 * with bank, province and city pickers, and a foreign form, with free-text bank name, bank
 * address, routing code and destination address. During creation it requests the bank list and the
 * province list when the inherited network flag allows, and picking a province then requests that
 * province's cities. Each picker opens ShowListActivity with a list and a request code, and
 * onActivityResult maps the returned index back into the matching list, moves the chosen flag, and
 * updates the stored name and code and the button text. The click listener, handler and request
 * callbacks are separate classes constructed with this activity, and validateInput checks only the
 * form that accountType selects.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.model.SafeQuestion;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡
 * 
 */
public class AddBankActivity extends BaseActivity {

	private TextView titleView;
	/**
	 * Only one of these two layouts is visible at a time; the account-kind branch of
	 * onActivityResult swaps them together with accountType.
	 */
	private LinearLayout chinaLayout,foreignLayout;
	private Button chooseBankButton, nextButton;
	/**
	 * Fields left package-private can be read and set by the listener, handler and callback
	 * classes in this package that are constructed with this activity.
	 */
	Button bankNameButton, provinceButton,cityButton;
	EditText bankNameEdit, bankAddressEdit, routerEdit,toAddressEdit;
	/**
	 * Holds two fixed entries built in initViews: index 0 is the domestic option and index 1 the
	 * foreign one, and the picked index decides accountType.
	 */
	private List<SafeQuestion> safeQuestions;
	BankInfo bindBank;
	private String questionName;
	String bankCode, bankName;
	String provinceCode, provinceName;
	String cityCode, cityName;
	private HttpRequester requestClient;
	List<BankInfo> bankList;
	List<ProvinceCity> provinceList;
	List<ProvinceCity> cityList;
	/**
	 * 1 means domestic and 0 means foreign; it starts at 1 to match the first option, which
	 * initViews marks as chosen.
	 */
	int accountType=1;
	/**
	 * These indices record the chosen entry in each list, so the old entry's chosen flag can be
	 * cleared when a new one is picked; a pick that returns the stored index is ignored.
	 */
	private int bankIndex = 0;
	private int provinceIndex = 0;
	private int cityIndex = 0;
	/**
	 * Defaults to 0, which agrees with the first option being marked chosen in initViews.
	 */
	private int questionIndex;
	int cityLoadState=0;
	Context context;
	Handler handler = new AddBankHandler(this);

	/**
	 * Binds views by resource name, attaches the shared click listener and starts the bank and
	 * province requests at once, so context and requestClient must already be set; it ends by
	 * building the two account-kind options.
	 */
	private void initViews() {

		// 标题
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		chinaLayout=(LinearLayout)findViewById(Resource.getResId(context, "R.id.llyAddBank_china"));
		foreignLayout=(LinearLayout)findViewById(Resource.getResId(context, "R.id.llyAddBank_foreign"));
		chooseBankButton=(Button)findViewById(Resource.getResId(context, "R.id.btnAddBank_ChooseBank"));
		provinceButton = (Button)findViewById(Resource.getResId(context, "R.id.btnAddBank_Province"));
		cityButton = (Button) findViewById(Resource.getResId(context, "R.id.btnAddBank_City"));
		bankNameButton = (Button)findViewById(Resource.getResId(context, "R.id.btnAddBank_BankName"));
		bankNameEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtAddBank_bankName"));
		bankAddressEdit = (EditText)findViewById(Resource.getResId(context, "R.id.edtAddBank_bankAddress"));
		routerEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtAddBank_router"));
		toAddressEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtAddBank_toAddress"));
		nextButton = (Button)findViewById(Resource.getResId(context, "R.id.btnAddBank_Next"));
		
		
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.addbank_title")));
		
		chooseBankButton.setOnClickListener(clickListener);
		provinceButton.setOnClickListener(clickListener);
		cityButton.setOnClickListener(clickListener);
		bankNameButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);

		loadBankList();
		loadProvinceList();

		// The first option gets its chosen flag so that the flags agree with questionIndex 0 and
		// accountType 1 before any pick.
		safeQuestions=new ArrayList<SafeQuestion>();
		SafeQuestion q1=new SafeQuestion();
		q1.setName(getResources().getString(Resource.getResId(context, "R.string.addbank_tv_choosebank")));
		q1.setChoose(true);
		safeQuestions.add(q1);
		

		SafeQuestion q2=new SafeQuestion();
		
		q2.setName(getResources().getString(Resource.getResId(context, "R.string.transferbank_btn_bank_en")));
		safeQuestions.add(q2);

	}

	
	/**
	 * Rechecks connectivity and stores the answer in the inherited isNetworkAvailable flag. When
	 * offline it shows a toast; an empty province code sends nothing and shows nothing; otherwise
	 * the code is wrapped in a map under reqData and posted, and the reply goes to
	 * AddBankProvinceCallback2.
	 */
	final void loadCityList(String provinceCode) {
		// 判断网络
		isNetworkAvailable=AppUtils.isNetworkAvailable(AddBankActivity.this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		}else if(!StringUtil.isEmpty(provinceCode)){
			// 请求参数
			Map<String, String> params = new HashMap<String, String>();
			// The key spelling proviceCode is the same one AddBankCardActivity uses for this
			// endpoint.
			params.put("proviceCode", provinceCode);
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", params);
			requestClient.requestAsync("https://mobile.payment.example/getCityListByProvice.htm",
					requestParams, new AddBankProvinceCallback2(AddBankActivity.this),
					true, true);
		}
	}

	/**
	 * 查询支持银行列表
	 */
	private void loadBankList() {
		// 判断网络
		if (!isNetworkAvailable) {
			// Reads the inherited isNetworkAvailable flag as it stands; unlike loadCityList, this
			// method does not refresh it.
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			// Only this request opens the loading dialog; the province request sent right after it
			// by initViews shows none.
			showFrameDialog(AddBankActivity.this,
					getResources().getString(Resource.getResId(context, "R.string.content_loading")));
			RequestParams reqp = new RequestParams();
			// reqData carries the literal "0" here, while AddBankCardActivity sends an empty
			// string for its province list.
			reqp.addParam("reqData", "0");

			requestClient.requestAsync("https://mobile.payment.example/getBankList.htm", reqp,
					new AddBankRequestCallback(AddBankActivity.this), true, true);
		}

	}

	/**
	 * 获取省份列表
	 */
	private void loadProvinceList() {
		// 判断网络
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));

		} else {
			RequestParams reqp = new RequestParams();
			reqp.addParam("reqData", "0");
			requestClient.requestAsync(
					"https://mobile.payment.example/getProviceList.htm",
					reqp, new AddBankProvinceCallback(AddBankActivity.this), true,
					true);
		}

	}

	/**
	 * Field initialisers run when the activity is constructed, before onCreate, so this listener
	 * exists by the time initViews attaches it.
	 */
	private View.OnClickListener clickListener = new AddBankClickListener(this);
	
	/**
	 * Opens the shared list picker on request code 9994; the picked entry comes back as
	 * chooseBankIndex.
	 */
	final void showQuestionList(){
		Intent intent = new Intent(AddBankActivity.this, ShowListActivity.class);
		intent.putExtra("listChooseBank", (Serializable) safeQuestions);
		intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.select_domestic_foreign_card")));
		startActivityForResult(intent, 9994);
	}

	/**
	 * Does nothing while bankList is null or empty, so taps made before the bank list is filled
	 * open nothing.
	 */
	final void showBankList(){
		if (null != bankList && bankList.size() != 0) {
			Intent intent = new Intent(AddBankActivity.this, ShowListActivity.class);
			intent.putExtra("listBank", (Serializable) bankList);
			intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.transferbank_choose_bank")));
			startActivityForResult(intent, 9998);
		}
	}
	
	final void showProvinceList(){
		if (null != provinceList && provinceList.size() != 0) {
			Intent intent = new Intent(AddBankActivity.this, ShowListActivity.class);
			intent.putExtra("listProvince", (Serializable) provinceList);
			intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.transferbank_choose_province")));
			startActivityForResult(intent, 9997);
		}
	}
	
	/**
	 * Cities are sent under the listProvince key, the same key used for provinces, and the pick is
	 * read back as provinceCityIndex in onActivityResult.
	 */
	final void showCityList(){
		if (null != cityList && cityList.size() != 0) {
			Intent intent = new Intent(AddBankActivity.this, ShowListActivity.class);
			intent.putExtra("listProvince", (Serializable) cityList);
			intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.transferbank_choose_city")));
			startActivityForResult(intent, 9996);
		}
	}
		

	/**
	 * Shows one toast and returns false at the first failing field. The toast joins the field's
	 * label, with any colon removed, to a suffix naming the problem. Foreign fields are checked in
	 * the order bank name, bank address, routing code, destination address, each first for
	 * emptiness and then for illegal characters. For example, a blank bank name gives label plus
	 * no_null, and the address is never looked at.
	 */
	final boolean validateInput(){
		boolean result=false;
		if(accountType==0){
//国外账户
			String bankNameV=bankNameEdit.getText().toString().trim();
			String bankAddress=bankAddressEdit.getText().toString().trim();
			String routerV=routerEdit.getText().toString().trim();
			String toAddressV=toAddressEdit.getText().toString().trim();
			if(StringUtil.isEmpty(bankNameV)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankname")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.no_null")));
				return result;
			}
			if(StringUtil.hasIllegalChars(bankNameV)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankname")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
				return result;
			}
			if(StringUtil.isEmpty(bankAddress)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankaddress")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.no_null")));
				return result;
			}
			if(StringUtil.hasIllegalChars(bankAddress)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankaddress")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
				return result;
			}
			if(StringUtil.isEmpty(routerV)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_swificode_des"))+
						  getResources().getString(Resource.getResId(context, "R.string.no_null")));
				return result;
			}
			if(StringUtil.hasIllegalChars(routerV)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_swificode_des")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
				return result;
			}
			if(StringUtil.isEmpty(toAddressV)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toaddress")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.no_null")));
				return result;
			}
			if(StringUtil.hasIllegalChars(toAddressV)){
				showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toaddress")).replace(":","")+
						  getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
				return result;
			}
		}else{
//国内账户
			if(cityCode==null){
				showToast(getResources().getString(Resource.getResId(context, "R.string.addbank_no_city")));
				return result;
			}
		}
		result=true;
		return result;
	}
	
	/**
	 * Each request code is tested on its own, and only RESULT_OK results are handled; a missing
	 * index extra defaults to 0. For the bank, province and city pickers, a pick equal to the
	 * stored index changes nothing. Otherwise the old entry's flag is cleared, the new entry's
	 * flag is set, and its name and code are stored and shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 9998 && resultCode == RESULT_OK) {
			// List.get throws if the returned index lies outside bankList.
			int index=data.getIntExtra("bankInfoIndex", 0);
			BankInfo curBank = bankList.get(index);
			if(curBank!=null&&bankIndex!=index){
				BankInfo oldBank=bankList.get(bankIndex);
				if(oldBank!=null){
					oldBank.setChoose(false);
				}
				curBank.setChoose(true);
				bankIndex=index;
				bankName = curBank.getBankName();
				bankCode = curBank.getBankCode();
				bankNameButton.setText(bankName);
			}
		}
		if (requestCode == 9997 && resultCode == RESULT_OK) {
			int index=data.getIntExtra("provinceCityIndex", 0);
			ProvinceCity curProvince = provinceList.get(index);
			if(curProvince!=null&&provinceIndex!=index){
				ProvinceCity oldP=provinceList.get(provinceIndex);
				if(oldP!=null){
					oldP.setChoose(false);
				}
				curProvince.setChoose(true);
				provinceIndex=index;
				cityIndex=0; // the new city list starts at its first entry
				provinceName = curProvince.getName();
				provinceCode = curProvince.getCode();
				provinceButton.setText(provinceName);
				// The loading dialog is shown here, only when a request will be sent, because
				// loadCityList shows none. cityLoadState is set before the async request, so it
				// already reads 1 when the reply arrives.
				if (AppUtils.isNetworkAvailable(AddBankActivity.this) && !StringUtil.isEmpty(provinceCode)) {
					showFrameDialog(AddBankActivity.this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));
				}
				cityLoadState=1;
				loadCityList(provinceCode);
			}
		}
		if (requestCode == 9996 && resultCode == RESULT_OK) {
			int index=data.getIntExtra("provinceCityIndex", 0);
			ProvinceCity curCity = cityList.get(index);
			if(curCity!=null&&cityIndex!=index){
				ProvinceCity oldC=cityList.get(cityIndex);
				if(oldC!=null){
					oldC.setChoose(false);
				}
				curCity.setChoose(true);
				cityIndex=index;
				cityName = curCity.getName();
				cityCode = curCity.getCode();
				cityButton.setText(cityName);
			}
		}
		if (requestCode == 9994 && resultCode == RESULT_OK) {
			int index=data.getIntExtra("chooseBankIndex", 0);
			SafeQuestion curQuestion = safeQuestions.get(index);
			if(curQuestion!=null){
				if(questionIndex!=index){
					SafeQuestion oldC=safeQuestions.get(questionIndex);
					if(oldC!=null){
						oldC.setChoose(false);
					}
					questionName = curQuestion.getName();
					chooseBankButton.setText(questionName);
					curQuestion.setChoose(true);
					questionIndex=index;
				}
				// accountType and the layouts are set even when the same option is picked again,
				// so the visible form always matches the index: 0 shows the domestic form and any
				// other index the foreign one.
				if(index==0){
					accountType=1;
					chinaLayout.setVisibility(View.VISIBLE);
					foreignLayout.setVisibility(View.GONE);
				}else{
					accountType=0;
					chinaLayout.setVisibility(View.GONE);
					foreignLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * context must be set before setContentView and initViews, because every resource lookup goes
	 * through it. requestClient must exist before initViews, since initViews sends requests
	 * straight away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(Resource.getResId(context, "R.layout.activity_addbank"));
		requestClient = new HttpRequester(AddBankActivity.this);
		application.addActivity(this);
		if(getIntent()!=null){
			// bindBank stays null when the bindBank extra is absent.
			bindBank=(BankInfo) getIntent().getSerializableExtra("bindBank");
		}
		
		initViews();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
