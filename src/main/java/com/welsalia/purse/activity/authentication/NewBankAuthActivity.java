/*
 * Collects a bank card binding. The name and ID card arrive read-only from the launching intent,
 * and the user enters the card number, phone and SMS code and picks a bank, province and city. The
 * bank comes either from a card-number lookup (selectBank, then BankBinTokenCallback, then
 * BankBinResponseHandler) or from SupportBankActivity. Province and city lists are loaded on
 * demand, and their handlers call chooseProvince or chooseCity back once the lists are filled.
 * Picker results return to onActivityResult under request codes 1000, 9997 and 9996. The submit
 * button is enabled only when every required field is set, and submission goes through
 * ApproveTokenCallback.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ProtocolActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.activity.SupportBankActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡认证
 *
 */
public class NewBankAuthActivity extends BaseActivity implements View.OnClickListener{

	Context context;
	private ImageView backButton;
	private TextView titleView;
	private ClearEditText nameEdit,idCardEdit;
	ClearEditText bankCardEdit,phoneEdit,verifyCodeEdit;
	TextView bankHintView;
	private TextView phoneHintView,provinceView,cityView;
	private TextView protocolView;
	ImageView checkBox;
	private Button sendCodeButton;
	Button sureButton;
	private LinearLayout bankSelectLayout,provinceLayout,cityLayout;
	String bankName = "";//银行名
	String bankCode;//银行code
	String token;//token
	/**
	 * Only the first tap after a reset tries the lookup; later taps open the manual list.
	 * BankBinResponseHandler resets the count on failure, and a manual bank pick resets it too.
	 */
	int clickCount = 0;//点击选择银行的次数
	private int count = 0;
	String isRecord;//是否已记录
	/**
	 * updateSureButton enables submitting only while this is true.
	 */
	boolean canSubmit = true;
	/**
	 * ApproveTokenCallback posts the approval to this address.
	 */
	String bankApproveUrl = "https://mobile.wallet.example/bankCardApprove.htm";
	private String provinceName;
	private String cityName;
	private int provinceIndex = 0;
	List<ProvinceCity> provinceList;
	List<ProvinceCity> cityList;
	/**
	 * provinceCode stays null until a province is picked, and chooseCity refuses to run before
	 * that.
	 */
	String cityCode,provinceCode;
	HttpRequester requestClient;
	/**
	 * -1 means nothing is chosen; otherwise this is the index whose ProvinceCity entry is flagged
	 * as chosen.
	 */
	private int selectedProvinceIndex = -1;
	private int selectedCityIndex = -1;
	/**
	 * This one watcher is shared by the city, province, bank, SMS code and phone views registered
	 * in initViews.
	 */
	TextWatcher textWatcher = new FieldTextWatcher(this);

	/**
	 * 更新提交按钮
	 */
	final void updateSureButton() {
		// The phone and SMS code are trimmed before the emptiness check, while the province, city
		// and card number use StringUtil.isEmpty on the raw text. The bank row must also show
		// something other than the select-bank hint. If any check fails, the button gets the round
		// background and is disabled.
		if (!this.phoneEdit.getText().toString().trim().isEmpty()
				&& !this.verifyCodeEdit.getText().toString().trim().isEmpty()
				&&!this.bankHintView.getText().toString().trim().equals(getString("R.string.SelectBankHint"))
				&&!StringUtil.isEmpty(this.provinceView.getText().toString())
				&&!StringUtil.isEmpty(this.cityView.getText().toString())
				&&!StringUtil.isEmpty(this.bankCardEdit.getText().toString())
				&&canSubmit) {
			this.sureButton.setBackgroundResource(Resource.getResId(this.context, "R.drawable.background_red"));
			this.sureButton.setEnabled(true);
		} else {
			this.sureButton.setBackgroundResource(Resource.getResId(this.context, "R.drawable.buttonbg_round1"));
			this.sureButton.setEnabled(false);
		}
	}
	
	
	final void selectBank() {
		// Only a token is requested here; the lookup itself runs in BankBinTokenCallback once the
		// token arrives.
		CommonHelper.getInstance().getTokenForRequest(this.context, new BankBinTokenCallback(this));
	}

	//获取省份列表
	private void loadProvinces() {
		// The list is requested only when none is cached; ProvinceResponseHandler then calls
		// chooseProvince to show it.
		if ((this.provinceList == null)
				|| (this.provinceList.size() == 0)) {
			String url = "https://mobile.wallet.example/getProviceList.htm";
			RequestParams param = new RequestParams();
			param.addParam("reqData", "");
			this.requestClient.requestWithCallback(url, param, new ProvinceResponseHandler(this), false, true, null);
		}
	}
	
	/**
	 * chooseCity calls this only when cityList is null or empty. Unlike the token-based requests,
	 * reqData here is sent unsigned.
	 */
	private void loadCities(String provinceCode) {
		String url = "https://mobile.wallet.example/getCityListByProvice.htm";
		Map<String, String> parmsMap = new HashMap<String, String>();
		parmsMap.put("proviceCode", provinceCode);
		RequestParams param = new RequestParams();
		param.addParam("reqData", parmsMap);
		this.requestClient.requestWithCallback(url, param, new CityResponseHandler(this), false, true, null);
	}


	/**
	 * Signs the phone number, with spaces removed, using the user's dKey. Before sending, the send
	 * button's tag is set to false and restoreButtonState is applied to it. SmsSendResponseHandler
	 * sets the tag back to true and applies restoreButtonState again if the send fails, and starts
	 * the timer if it succeeds.
	 */
	private void sendVerifyCode(String url, SmsCodeTimer timer, Context mContext, TextView hint){
		String userPhone = this.phoneEdit.getText().toString().trim().replace(" ", "");
		Map<String, String> parmsMap = new HashMap<String, String>();
		parmsMap.put("mobile", userPhone);
		RequestParams param = new RequestParams();
		param.addSignedParamWithKey("reqData", parmsMap, this.application.getUserInfo().getdKey());

		timer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
		new HttpRequester(mContext).requestWithCallback(url, param, new SmsSendResponseHandler(this, timer, mContext, hint), true, false, null);
	}

	
	
	
	private void initViews() {
		this.backButton = ((ImageView)findViewById(getById("R.id.ibBack")));
		this.titleView = ((TextView)findViewById(getById("R.id.tvTop_Title")));
		this.nameEdit = ((ClearEditText)findViewById(getById("R.id.ct_AccountName")));
		this.idCardEdit = ((ClearEditText)findViewById(getById("R.id.ct_identityNo")));
		this.bankSelectLayout = ((LinearLayout)findViewById(getById("R.id.lly_selectBank")));
		this.bankHintView = ((TextView)findViewById(getById("R.id.tv_selectBankHint")));
		this.bankCardEdit = ((ClearEditText)findViewById(getById("R.id.ct_BankCardNo")));
		this.provinceLayout = (LinearLayout) findViewById(getById("R.id.rly_selectProvince"));
		this.provinceView = ((TextView)findViewById(getById("R.id.tv_selectProvince")));
		// formatEnabled is set on the card and phone fields, and every reader of those fields
		// strips spaces before sending.
		this.bankCardEdit.formatEnabled = true;
		this.phoneEdit = ((ClearEditText)findViewById(getById("R.id.ct_PhoneNo")));
		this.protocolView = ((TextView)findViewById(Resource.getResId(this.context, "R.id.tv_protocol")));
		this.checkBox = ((ImageView)findViewById(getById("R.id.checkbox")));
		this.cityView = ((TextView)findViewById(getById("R.id.tv_city")));
		this.cityLayout = (LinearLayout)findViewById(getById("R.id.city_layout"));
		this.phoneEdit.formatEnabled = true;
		this.phoneEdit.splitFirstGroup = true;
		this.verifyCodeEdit = ((ClearEditText)findViewById(getById("R.id.ct_verifyCode")));
		this.sendCodeButton = ((Button)findViewById(getById("R.id.btn_sendVerifyCode")));
		this.phoneHintView = ((TextView)findViewById(getById("R.id.tv_phoneSendHint")));
		this.sureButton = ((Button)findViewById(getById("R.id.sure")));
		setLayoutParams(this.sureButton);
		this.sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));

		this.backButton.setOnClickListener(this);
		this.bankSelectLayout.setOnClickListener(this);
		this.sendCodeButton.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);
		this.provinceLayout.setOnClickListener(this);
		this.protocolView.setOnClickListener(this);
		this.cityLayout.setOnClickListener(this);
		this.titleView.setText(getString("R.string.auth_bank"));

		// The send-code button starts in the state that matches the phone field's current text.
		this.updateSendCodeButton();
		this.cityView.addTextChangedListener(this.textWatcher);
		this.provinceView.addTextChangedListener(this.textWatcher);
		this.bankHintView.addTextChangedListener(this.textWatcher);
		this.verifyCodeEdit.addTextChangedListener(this.textWatcher);
		this.phoneEdit.addTextChangedListener(this.textWatcher);
		this.checkBox.setOnClickListener(new ProtocolCheckListener(this));
		// The card field gets its own watcher, plus a focus listener that can start the bank
		// lookup when the field loses focus.
		this.bankCardEdit.addTextChangedListener(new BankCardTextWatcher(this));
		this.bankCardEdit.setOnFocusChangeListener(new BankCardFocusListener(this));
	}
	
	//提交银行卡认证
	private void submitApprove(){
		// ApproveTokenCallback builds the approval only after the token arrives, reading the
		// fields as they are at that moment.
		CommonHelper.getInstance().getTokenForRequest(this.context, new ApproveTokenCallback(this));
	}

	//选择省份
	final void chooseProvince(){
		// With no cached list this only starts the load, and ProvinceResponseHandler calls back
		// here to open the picker once the list is filled.
		if ((this.provinceList == null)
				|| (this.provinceList.size() == 0)) {
			loadProvinces();
			return;
		}
		Intent intent = new Intent(this.context, ShowListActivity.class);
		intent.putExtra("listProvince", (Serializable)this.provinceList);
		intent.putExtra("title", getString("R.string.transferbank_choose_province"));
		// The list goes out as a Serializable extra, and the picked index comes back as
		// provinceCityIndex under request code 9997.
		startActivityForResult(intent, 9997);
	}
	
	//选择城市
	final void chooseCity(){
		// Cities are requested per province code, so without one the user gets a toast asking to
		// pick a province first.
		if(provinceCode == null){
			showToast(getStringById("R.string.FirstSelectProvince"));
			return;
		}
		if ((this.cityList == null)
				|| (this.cityList.size() == 0)) {
			loadCities(provinceCode);
			return;
		}
		Intent intent = new Intent(this.context, ShowListActivity.class);
		intent.putExtra("listProvince", (Serializable)this.cityList);
		intent.putExtra("title", getString("R.string.transferbank_choose_city"));
		startActivityForResult(intent, 9996);
	}
	
	public void updateSendCodeButton(){
		// Only non-emptiness is checked here; the number's format is not checked.
		if(!StringUtil.isEmpty(phoneEdit.getText().toString())){
			sendCodeButton.setTextColor(Color.parseColor("#00AAE8"));
			sendCodeButton.setClickable(true);
		}else{
			sendCodeButton.setTextColor(Color.parseColor("#DCDCDC"));
			sendCodeButton.setClickable(false);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1001 counts as a bank pick. clickCount is reset so that the next tap on
		// the bank row tries the lookup again.
		if((requestCode == 1000) && (resultCode == 1001))
		{
			bankName = data.getStringExtra("BankName");	
			bankHintView.setText(bankName);
			bankHintView.setTextColor(Color.parseColor("#5c5c5c"));
			bankCode = data.getStringExtra("BankCode");
			clickCount = 0;
			
		}
		
		//选择省份的回调
		if(requestCode == 9997 && resultCode == RESULT_OK){
			// A missing extra gives index 0.
			int chooseIndex = data.getIntExtra("provinceCityIndex", 0);
			ProvinceCity chosen = this.provinceList.get(chooseIndex);
			// Picking the same province again returns early and keeps the city already chosen.
			if (chosen == null || this.selectedProvinceIndex == chooseIndex)
				return;
			// The flag is cleared on the previous entry, so only one province is marked in the
			// list sent to the picker next time.
			if (this.selectedProvinceIndex > -1) {
				ProvinceCity previous = this.provinceList.get(this.selectedProvinceIndex);
				if (previous != null)
					previous.setChoose(false);
			}
			chosen.setChoose(true);
			this.selectedProvinceIndex = chooseIndex;
			provinceName = chosen.getName();
			provinceCode = chosen.getCode();
			provinceView.setText(provinceName);
			// A new province empties the cached city list, so chooseCity reloads it for the new
			// code. It also clears the city text, which updateSureButton treats as missing.
			if (cityList != null) {
				this.cityList.clear();
				this.selectedCityIndex = -1;
				cityView.setText("");
			}
		}
		//选择城市的回调
		if(requestCode == 9996 && resultCode == RESULT_OK){
			// Uses the same single-selection bookkeeping as provinces, applied to cityList and
			// selectedCityIndex.
			int chooseIndex = data.getIntExtra("provinceCityIndex", 0);
			ProvinceCity chosen = this.cityList.get(chooseIndex);
			if (chosen == null || this.selectedCityIndex == chooseIndex)
				return;
			if (this.selectedCityIndex > -1) {
				ProvinceCity previous = this.cityList.get(this.selectedCityIndex);
				if (previous != null)
					previous.setChoose(false);
			}
			chosen.setChoose(true);
			this.selectedCityIndex = chooseIndex;
			cityName = chosen.getName();
			cityCode = chosen.getCode();
			cityView.setText(cityName);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == getById("R.id.ibBack")){
			finish();
		}else if(v.getId() == getById("R.id.lly_selectBank")){
			// Example: with a card number typed and the hint still showing, the first tap makes
			// clickCount 1 and runs selectBank. If the lookup then succeeds with isRecord "1",
			// nothing resets the count, so a second tap (count 2) opens SupportBankActivity
			// directly.
			clickCount += 1;
			JLog.i(clickCount+"");
			if(clickCount == 1 && !bankCardEdit.getText().toString().trim().isEmpty() && getString("R.string.SelectBankHint").equals(bankHintView.getText().toString().trim())){
				selectBank();
			}else{
				Intent intent = new Intent(this,SupportBankActivity.class);
				intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
				startActivityForResult(intent, 1000);
			}
		}else if(v.getId() == getById("R.id.btn_sendVerifyCode")){
			// A new SmsCodeTimer is built on each tap, bound to the send button and the code
			// field, and it is started only when the send succeeds.
			sendVerifyCode("https://mobile.wallet.example/getBankCardApproveSmsCode.htm",
					new SmsCodeTimer(60000L, 1000L, this.context, this.sendCodeButton, this.verifyCodeEdit), this.context, this.phoneHintView);
		}else if(v.getId()== getById("R.id.sure")){
			submitApprove();
		}else if(v.getId() == getById("R.id.rly_selectProvince")){
			this.chooseProvince();
		}else if(v.getId() == Resource.getResId(this.context, "R.id.tv_protocol")){
			Intent intent = new Intent(this,ProtocolActivity.class);
			intent.putExtra("Title", getString("R.string.CollectionProtocol_1"));
			intent.putExtra("Url", "https://mobile.wallet.example/getUserAgreement.htm");
			startActivity(intent);
		}else if(v.getId() == Resource.getResId(this.context, "R.id.city_layout")){
			this.chooseCity();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_bank_auth"));
		this.context = this;
		this.application.addActivity(this);
		this.requestClient = new HttpRequester(this.context);
		
		initViews();
		
		// The name and ID card are prefilled from the realName and idCard extras and then
		// disabled, so the user supplies only the bank details.
		if(getIntent() != null){
			nameEdit.setText(getIntent().getStringExtra("realName"));
			idCardEdit.setText(getIntent().getStringExtra("idCard"));
			nameEdit.setSureDelete(false);
			nameEdit.setEnabled(false);
			idCardEdit.setSureDelete(false);
			idCardEdit.setEnabled(false);
		}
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
