/*
 * Re-binds a bank card for the bind record whose id arrives in the intent as "memberBindId".
 * onCreate shows a progress dialog and requests a token, handing ReBindCardInputListener the
 * result; queryBindInfo signs memberBindId plus a token with the user's key and passes the
 * response to BindBankInfoCallback. Fields such as bankInfo, phoneEdit and httpHelper are
 * package-private, so those helper listener and callback classes can reach them. The bank and
 * province pickers always open SelectListActivity, and the city picker opens it once bankInfo is
 * set. Each picker uses its own request code, and onActivityResult copies the chosen names and
 * codes into both the views and bankInfo. updateSureButton enables the submit button only when
 * every required input is filled.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

public class ReBindCardActivity extends BaseActivity implements View.OnClickListener{
	SmoothCheckBox protocolCheckBox;
	/**
	 * Never assigned in this class's own methods; onClick and onActivityResult check it for null,
	 * so the submit, city and send-code actions do nothing until it is set.
	 */
	BindBankInfo bankInfo;
	
	HttpRequester httpHelper;
	
	private  LinearLayout cityLayout,provinceLayout,bankLayout;
	private Button sureButton;
	Button sendCodeButton;
	String memberBindId;
	ClearEditText verifyCodeEdit,phoneEdit;
	TextView cityHintView,cardNoView,bankView,provinceView;
	private TextView nameView;
	/**
	 * The "dk" default is replaced in onCreate by the intent extra, which is null when the extra
	 * is missing.
	 */
	String functionType="dk";
	
	TextView phoneHintView;
	private TextView protocolView;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_re_bindcard"));
		context = this;
		application.addActivity(this);
		httpHelper = new HttpRequester(this);
		memberBindId=getIntent().getStringExtra( "memberBindId");
		functionType=getIntent().getStringExtra("functionType");
		initViews();
		// The dialog is shown before the token request, so it covers the wait for the bind
		// details.
		showFrameDialog(context,getString("R.string.content_committing"));

		CommonHelper.getInstance().getTokenForRequest(context,new ReBindCardInputListener(this));
	}
	
	private void initViews(){
		protocolCheckBox = (SmoothCheckBox) findViewById(getById("R.id.checkBox"));
		protocolView=(TextView)findViewById(this.getById("R.id.tv_protocol"));
		sureButton = (Button) findViewById(getById("R.id.sure"));
		sendCodeButton = (Button) findViewById(getById("R.id.btn_sendVerifyCode"));
		verifyCodeEdit = (ClearEditText) findViewById(getById("R.id.ct_verifyCode"));
		phoneEdit = (ClearEditText) findViewById(getById("R.id.ed_phone"));
		cityLayout = (LinearLayout) findViewById(getById("R.id.lly_selectCity"));
		cityHintView = (TextView)findViewById(getById("R.id.tv_selectBankHint"));
		bankView = (TextView) findViewById(getById("R.id.rebind_bank"));
		provinceView = (TextView) findViewById(getById("R.id.rebind_province"));
		cardNoView = (TextView) findViewById(getById("R.id.rebind_cardNo"));
		nameView =(TextView) findViewById(getById("R.id.rebind_name"));
		phoneHintView = (TextView) findViewById(getById("R.id.tv_phoneSendHint"));
		provinceLayout=(LinearLayout)findViewById(getById("R.id.provinceLayout"));
		TextView title=(TextView)findViewById(this.getById("R.id.tvTop_Title"));
		title.setText(getById("R.string.rebind_card"));
		bankLayout=(LinearLayout)findViewById(getById("R.id.lly_selectBank"));
		phoneEdit.formatEnabled=true;
		phoneEdit.splitFirstGroup=true;
		// Back is handled by ReBindBackListener, which is given this activity.
		findViewById(this.getById("R.id.ibBack")).setOnClickListener(new ReBindBackListener(this));
		
		this.setLayoutParams(sureButton);
		sureButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		
		// All three inputs share one watcher instance, so an edit to any of them goes through the
		// same handler.
		verifyCodeEdit.addTextChangedListener(textWatcher);
		cityHintView.addTextChangedListener(textWatcher);
		phoneEdit.addTextChangedListener(textWatcher);
		// Called once with the fields still empty, so the button starts disabled with the grey
		// background.
		updateSureButton();
		
		// The checkbox work is posted 500 ms later through the view's own queue, after the layout
		// has been set up.
		protocolCheckBox.postDelayed(new ReBindCheckRunnable(this), 500);

		setTextValues(nameView, PreferenceUtils.getString2(this , "userName"));
	}

	/**
	 * Field initializers run before onCreate, so this watcher already exists when initViews
	 * attaches it, even though it is declared below.
	 */
	TextWatcher textWatcher = new ReBindTextWatcher(this);
	
	private void startSelectProvince(){
		Intent intent = new Intent(this,SelectListActivity.class);
		intent.putExtra("title", getStringById("R.string.SelectProvince"));
		// Request code 9997 is matched in onActivityResult, which accepts a province only with
		// RESULT_OK.
		startActivityForResult(intent,9997);
	}
	
	private void startSelectBank(){
		Intent intent = new Intent(this,SelectListActivity.class);
		intent.putExtra("title", getStringById("R.string.SelectBank"));
		// Request code 9998 is matched in onActivityResult, which accepts a bank only with
		// RESULT_OK.
		startActivityForResult(intent,9998);
	}
	
	final void requestVerifyCode(){		
		showFrameDialog(context, getString("R.string.content_loading"),false);
		// Fetches a fresh token and hands it to ReBindSubmitListener, which receives this
		// activity.
		CommonHelper.getInstance().getTokenForRequest(context,new ReBindSubmitListener(this));
	}

	
	public void updateSureButton(){
		// Disabled if the city text still equals either placeholder string, the code or phone is
		// empty, or the protocol box is unchecked; for example, a filled code and phone with the
		// city still showing the choose-city prompt keeps it disabled.
		if(getString("R.string.please_choose").equals(cityHintView.getText().toString())
				||StringUtil.isEmpty(verifyCodeEdit.getText().toString())||
				StringUtil.isEmpty(phoneEdit.getText().toString())||!protocolCheckBox.isChecked()||
				getString("R.string.choose_city").equals(cityHintView.getText().toString())){
			
			sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			sureButton.setEnabled(false);
		}else{
			sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			sureButton.setEnabled(true);
		}
	}
	
	public void queryBindInfo(String token){
		Map<String,String> map = new HashMap<String,String>();
		map.put("memberBindId", memberBindId);
		map.put("token", token);
		RequestParams newParams = new RequestParams();
		// The map is sent as the single signed "reqData" parameter, keyed with the logged-in
		// user's dKey.
		newParams.addSignedParamWithKey("reqData", map,application.getUserInfo().getdKey());
		String url = "https://mobile.wallet.example/getBindedThreeCardInfo.htm";
		httpHelper.requestWithCallback(url, newParams, new BindBankInfoCallback(this), false, false, null);
	}
	
	public void sendVerifyCode(String url,final SmsCodeTimer smsTimer,String token,View v){
		if(TextUtils.isEmpty(phoneEdit.getText().toString())){
			showToast(getString("R.string.inutPhone"));
			return ;
		}
		// The timer button's tag is set to false and its state restored before the request is
		// sent.
		smsTimer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(smsTimer.getButton());
		RequestParams params = new RequestParams();
		Map<String,String> map = new HashMap<String,String>();
		map.put("token", token);
		map.put("bankName",bankInfo.getBankName());
		// Trims the phone number and removes its spaces, so formatted input "123 4567 8901" is
		// sent as "12345678901".
		map.put("bankReserveMobile", phoneEdit.getText().toString().trim().replace(" ", ""));
		map.put("bankNo", bankInfo.getBankCardNo());
		
		params.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
		// The response goes to SmsCodeResponseCallback together with the timer and the clicked
		// view.
		httpHelper.requestWithCallback(url, params,
				new SmsCodeResponseCallback(this,smsTimer,v),true,false,null);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			// City results are applied for any resultCode as long as data is non-null; the bank
			// and province branches also need RESULT_OK.
			if(requestCode==259){
				String city = data.getExtras().getString("CityName");
				String cityNo = data.getExtras().getString("CityCode");
				if(bankInfo!=null){
					// The city name is stored through setCardName and its code through setCityNo,
					// and the view is updated even when bankInfo is null.
					bankInfo.setCardName(city);
					bankInfo.setCityNo(cityNo);
				}
				setTextValues(cityHintView,city);
			}
			if(requestCode==9998 && resultCode==RESULT_OK){
				String bank = data.getExtras().getString("BankName");
				String bankCode = data.getExtras().getString("BankCode");
				setTextValues(bankView,bank);
				if(bankInfo!=null){
					bankInfo.setBankCode(bankCode);
					bankInfo.setBankName(bank);
				}
			}
			if(requestCode == 9997 && resultCode==RESULT_OK){
				String province = data.getExtras().getString("ProvinceName");
				String provinceCode = data.getExtras().getString("ProvinceCode");
				setTextValues(provinceView,province);
				if(bankInfo!=null){
					bankInfo.setProvinceName(province);
					bankInfo.setProvinceNo(provinceCode);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if(vId == getById("R.id.sure")){
			
			// Submitting first asks for confirmation; ReBindSwitchListener receives the confirming
			// choice.
			if(bankInfo!=null)
				CommonHelper.showConfirmDialog(this, getString("R.string.perfect_information"),
						getString("R.string.app_cancle"), getString("R.string.app_sure"), null, new ReBindSwitchListener(this),null);
		
		}else if(vId == getById("R.id.lly_selectCity")){
				
				if(bankInfo==null){
					return;
				}
				Intent intent = new Intent(this,SelectListActivity.class);
				intent.putExtra("title", getStringById("R.string.SelectCity"));
				// The city picker is given the currently stored province number, so a province
				// picked earlier carries into this request.
				intent.putExtra("ProvinceCode", bankInfo.getProvinceNo());
				startActivityForResult(intent,259);
			
		}else if(vId==getById("R.id.btn_sendVerifyCode")){
			
			// A token is fetched first and the SMS request continues in SmsCodeRequestListener.
			if(bankInfo!=null)
			CommonHelper.getInstance().getTokenForRequest(this,new SmsCodeRequestListener(this));
		}else if(v.getId()==getById("R.id.tv_protocol")){

			// The agreement link's own text is used as the title of the web page opened at the
			// agreement URL.
			this.toH5(this.protocolView.getText().toString().trim(), "https://mobile.wallet.example/getUserAgreement.htm");
		}else if(v.getId()==getById("R.id.lly_selectBank")){
			this.startSelectBank();
		}else if(v.getId()==getById("R.id.provinceLayout")){
			this.startSelectProvince();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with application.addActivity(this) in onCreate.
		application.removeActivity(this);
	}
}
