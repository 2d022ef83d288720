/*
 * Shows the confirm-payment dialog for a scanned QR code and collects a payment password and SMS
 * code before submitting. The intent's type picks the mode: 0 is a wallet transfer prepared by the
 * pre-transfer step, 1 is a gateway payment described by a GatewayInfo. On creation it loads the
 * session through showVerifyDialog, whose BalanceCallback fills in the balance. The pay method is
 * read from the global AppState. The SMS and confirm clicks first fetch a token; SmsSendCallback
 * or SubmitCallback then call the matching request method, and the separate response-handler
 * classes process the replies.
 */
package com.welsalia.purse.activity.scanpay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferPayDialog;
import com.welsalia.purse.bean.GatewayInfo;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ShowScanPayDialogActivity extends BaseActivity implements View.OnClickListener {
	private TextView userAccountView,payAmountView,payTypeView,balanceView,forgetPwdView,sureView;

	private String qrAccount,qrAmount,qrName,requestId;
	/**
	 * Secure keyboard bound both ways to passwordEdit in initViews; FocusAnimListener hides it
	 * when the field loses focus.
	 */
	SafeKeyboard keyboard;
	ClearEditText smsCodeEdit;
	Button sendSmsButton;
	private SafeEditText passwordEdit;
	/**
	 * Balance text set by BalanceCallback, shown by refreshPayInfo and handed to
	 * NewTransferPayDialog.
	 */
	String balance;
	/**
	 * Mode read from the intent in onCreate: 0 transfer, 1 gateway payment. For other values only
	 * the payee line is shown, and the SMS and submit paths send nothing.
	 */
	int type=0;
	private ImageView cancelIcon;
	LinearLayout contentLayout;
	private LinearLayout payTypeLayout;
	/**
	 * Set to this activity in onCreate and cast back to BaseActivity for toasts and the frame
	 * dialog.
	 */
	Context context;
	private GatewayInfo gatewayInfo;
	/**
	 * Created in initViews and used for the two submit requests; the SMS requests build their own
	 * HttpRequester.
	 */
	HttpRequester httpHelper;
	/**
	 * One watcher is attached to both the password and SMS fields, so any edit in either one
	 * re-evaluates the confirm button.
	 */
	TextWatcher textWatcher =new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			updateSureButton();
			
			
		}
	};

	/**
	 * Must run after setContentView. It looks up views by resource name through getById, links the
	 * safe keyboard and password field both ways, and registers the click and text listeners.
	 */
	private void initViews() {
		this.httpHelper=new HttpRequester(this);
		contentLayout=(LinearLayout)findViewById(getById("R.id.lly_content"));
		cancelIcon=(ImageView)findViewById(getById("R.id.iv_cancels"));
		userAccountView = (TextView)findViewById(getById("R.id.tv_userAccount"));
		payAmountView = (TextView)findViewById(getById("R.id.tv_payAmount"));
		payTypeLayout = (LinearLayout)findViewById(getById("R.id.lly_payType"));

		payTypeView = (TextView)findViewById(getById("R.id.tv_payType"));
		balanceView = (TextView)findViewById(getById("R.id.tv_balance"));
		smsCodeEdit=(ClearEditText) findViewById(getById("R.id.ed_smsCode"));
		sendSmsButton=(Button) findViewById(getById("R.id.sendSms"));
		passwordEdit = (SafeEditText)findViewById(getById("R.id.ed_pwd"));
		forgetPwdView = (TextView)findViewById(getById("R.id.tv_forgetPwd"));
		sureView = (TextView)findViewById(getById("R.id.tvSure"));
		keyboard=(SafeKeyboard)findViewById(getById("R.id.lly_keypad"));
		keyboard.setBindedEditText(passwordEdit);
		passwordEdit.setBindSafeKeyboard(keyboard);
		cancelIcon.setOnClickListener(this);
		payTypeLayout.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		sureView.setOnClickListener(this);
		passwordEdit.addTextChangedListener(textWatcher);
		smsCodeEdit.addTextChangedListener(textWatcher);
		// Called once here so the confirm text starts grey and unclickable while both fields are
		// empty.
		updateSureButton();
		passwordEdit.setOnFocusChangeListener(new FocusAnimListener(this));
	}
	
	/**
	 * Finishes with a custom exit animation; shared by the cancel icon and the back key.
	 */
	private void closeDialog(){
		finish();
		overridePendingTransition(getById("R.anim.push_left_in"), getById("R.anim.ani_out"));  
	}
	/**
	 * The confirm text turns blue and clickable only when neither the SMS code nor the password is
	 * empty; otherwise it is grey and unclickable.
	 */
	public void updateSureButton(){
		if(StringUtil.isEmpty(smsCodeEdit.getText().toString())||StringUtil.isEmpty(passwordEdit.getText().toString())){
			CommonHelper.setTextColorRes(sureView, getById("R.color.gray"));		
			sureView.setClickable(false);
			
		}else{
			CommonHelper.setTextColorRes(sureView, getById("R.color.newTransfer_blue"));
			sureView.setClickable(true);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// FLAG_SECURE keeps the window out of screenshots and screen recordings while the password
		// is entered.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(getById("R.layout.activity_scanpaydialog"));
		application.addActivity(this);
		// The translucent status flag is only set on KitKat (API 19) and later, where it exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		// type must be set before showPayInfo and verifyByType, which both branch on it; a missing
		// extra means 0.
		type=getIntent().getIntExtra("type", 0);
		showPayInfo(type);
		verifyByType();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Back closes the dialog with its exit animation and consumes the event; other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closeDialog();
			res = true;
			break;
		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}
		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws balance and pay method on every resume, so a pay method changed in AppState
		// while another screen was in front shows when the dialog returns.
		refreshPayInfo();
	}

	/**
	 * Fills the payee and amount lines from the intent. Type 0 shows the raw qrAmount after a
	 * currency sign; type 1 shows the gateway amount rounded to 2 decimal places followed by a
	 * unit string.
	 */
	public void showPayInfo(int type) {
		qrName=getIntent().getStringExtra("qrName");
		String userInfo = String.format(getString("R.string.toWhopay"), qrName);
		setTextValues(userAccountView,userInfo);
		switch (type){
			case 0:
				qrAccount=getIntent().getStringExtra("qrAcc");
				qrAmount=getIntent().getStringExtra("qrAmount");
				requestId=getIntent().getStringExtra("requestId");
				payAmountView.setText("¥"+qrAmount);
				break;
			case 1:
				// Type 1 requires a gatewayInfo extra, whose amount becomes the displayed total.
				gatewayInfo =(GatewayInfo)getIntent().getSerializableExtra("gatewayInfo");
				payAmountView.setText(qrAmount);
				setTextValues(payAmountView, "¥"+ ArithUtils.scale(gatewayInfo.getAmount(), 2)+getString("R.string.yuan"));
				break;
		}
	}
	/**
	 * Builds the signed transfer request. It carries the pay method from AppState (plus
	 * memberBindId when payType is "1"), the token, the requestId from the pre-transfer step, and
	 * the payee account and amount. It also adds an empty remark, the MD5 of the trimmed password
	 * and the trimmed SMS code. Without a pay method it only shows a toast.
	 */
	public void submitTransfer(String token){
		if(AppState.getPayType(  )==null){
			((BaseActivity) context).showToast(getString("R.string.paytypeerr"));
			return ;
		}
		Map<String, String> map = new HashMap<String, String>();
		if(AppState.getPayType()!=null){
			String payType= AppState.getPayType().getPayType();
			map.put("payType",payType);
			if("1".equals(payType)){
				map.put("memberBindId", AppState.getPayType().getMemberBindId());
			}
		}
		map.put( "token", token );


		map.put("requestId", requestId);

		map.put("accountNo", qrAccount);
		map.put("amount", qrAmount);
		map.put("remark", "");

		map.put("paymentPwd", CryptoUtils.md5(passwordEdit.getText().toString().trim()));
		map.put("verifyCode", smsCodeEdit.getText().toString().trim());

		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", map, application.getSession().getdKey());
		httpHelper.requestWithCallback("https://mobile.wallet.example/tranferToZHB.htm", params, new TransferResponseCallback(this), false, false,
					getString("R.string.content_committing"));

	}
	/**
	 * Marks the send button's tag false and restores its state before requesting, then posts the
	 * token and pay method. SmsCodeResponseHandler receives the reply together with the timer.
	 */
	public void requestSmsCode(String token, String url, SmsCodeTimer timer) {
		timer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());

		RequestParams params = new RequestParams();
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("token", token);
		if (AppState.getPayType() != null) {
			String payType = AppState.getPayType().getPayType();
			reqMap.put("payType", payType);
			if ("1".equals(payType)) {
				reqMap.put("memberBindId", AppState.getPayType().getMemberBindId());
			}
		} else {
			// With no pay method the progress dialog is closed, but the request is still sent with
			// only the token.
			closeFrameDialog();
		}
		params.addSignedParamWithKey("reqData", reqMap, super.application.getSession().getdKey());
		new HttpRequester(context).requestWithCallback(url, params, new SmsCodeResponseHandler(this, timer), true, false, null);
	}
	/**
	 * Gateway variant: the pay method goes under the key paymentType instead of payType, and
	 * nothing is closed when AppState has none. The reply goes to SmsCodeContextResponseHandler
	 * with the given context.
	 */
	public void requestGatewaySmsCode(String token, String url, SmsCodeTimer timer, Context context) {
		RequestParams params = new RequestParams();
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("token", token);

		if (AppState.getPayType() != null) {
			String payType = AppState.getPayType().getPayType();

			reqMap.put("paymentType", payType);
			if ("1".equals(payType)) {
				reqMap.put("memberBindId", AppState.getPayType().getMemberBindId());
			}
		}
		params.addSignedParamWithKey("reqData", reqMap, super.application.getSession().getdKey());
		timer.getButton().setTag(false);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());
		new HttpRequester(context).requestWithCallback(url, params, new SmsCodeContextResponseHandler( this, timer, context), true, false, null);
	}
	/**
	 * Asks CommonHelper to load the app session, passing bindFlag through. The result string
	 * arrives in BalanceCallback, which stores the balance and calls refreshPayInfo.
	 */
	public void showVerifyDialog(boolean bindFlag) {
		  CommonHelper.getInstance().loadAppSession(context, new BalanceCallback(this),  true, bindFlag);

	}
	/**
	 * Does nothing until a pay method exists; the balance line is visible only for payType "0".
	 */
	public void refreshPayInfo(){
		if(AppState.getPayType(  )!=null){
			setTextValues(balanceView, balance);
			setTextValues(payTypeView, AppState.getPayType().getShowName());

			balanceView.setVisibility("0".equals(AppState.getPayType().getPayType())?View.VISIBLE:View.GONE);
		}

	}

	/**
	 * Sends the same pay-method, token and password fields as submitTransfer, but puts the SMS
	 * code under smsCode and adds no account, amount or requestId. ScanPayResponseHandler handles
	 * the reply.
	 */
	public void submitGatewayPayment(String token){
		if(AppState.getPayType(  )==null){
			((BaseActivity) context).showToast(getString("R.string.paytypeerr"));
			return ;
		}
		Map<String, String> map = new HashMap<String, String>();
		if(AppState.getPayType()!=null){
			String payType= AppState.getPayType().getPayType();
			map.put("payType",payType);
			if("1".equals(payType)){
				map.put("memberBindId", AppState.getPayType().getMemberBindId());
			}
		}
		map.put("token", token);
		map.put("paymentPwd", CryptoUtils.md5(passwordEdit.getText().toString().trim()));
		map.put("smsCode", smsCodeEdit.getText().toString().trim());
		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", map, application.getSession().getdKey());
		httpHelper.requestWithCallback("https://mobile.wallet.example/gatewayQRCodePayment.htm", params, new ScanPayResponseHandler(this), false,
					false, getString("R.string.content_committing"));


	}
	/**
	 * Transfers always call showVerifyDialog(true); gateway payments pass false only for common
	 * users. It also runs again after a successful rebind and when the pay-method row is tapped
	 * with no method chosen.
	 */
	public void verifyByType(){
		if(type==0){

			showVerifyDialog(true);
		}else if(type==1){
			if(isCommonUser()){
				showVerifyDialog(false);
			}else{
				showVerifyDialog(true);
			}
		}
	}
	/**
	 * Returns true when payment may go on. With no pay method it shows a toast and returns false.
	 * For payType "1" with card flag "011", "001" or "010" it opens ReBindCardActivity with
	 * request code 801 and returns false, so callers stop until that result comes back.
	 */
	public boolean checkCardBound( ){

		if(AppState.getPayType()==null){
			showToast(getString("R.string.paytypeerr"));
			return false;
		}
		if("1".equals(AppState.getPayType().getPayType())&&("011".equals(AppState.getPayType().getCardFlag())||"001".equals(AppState.getPayType().getCardFlag())|| "010".equals(AppState.getPayType().getCardFlag()))){
			Intent intent = new Intent(context, ReBindCardActivity.class);
			intent.putExtra("memberBindId", AppState.getPayType().getMemberBindId());
			intent.putExtra("functionType", "dk");
			startActivityForResult(intent, 801);
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK&&requestCode==801){
			verifyByType();
		}

	}

	@Override
	public void onClick(View v) {
		if(v.getId()== getById("R.id.iv_cancels")){
			closeDialog();
		}else if(v.getId()== getById("R.id.lly_payType")){
			if(AppState.getPayType()==null){
				verifyByType();
			}else{
				// Opening NewTransferPayDialog is only offered for gateway payments by common
				// users; other taps while a method is set do nothing.
				if(type==1){
					if(isCommonUser()){
						Intent intent = new Intent(context, NewTransferPayDialog.class);
						intent.putExtra("balance", balance);
						startActivity(intent);
					}
				}
			}
		}else if(v.getId()== getById("R.id.sendSms")){
			if(checkCardBound()){
				CommonHelper.getInstance().getTokenForButtonStyle(context,	null,null,null, new SmsSendCallback(this));

			}
		}else if(v.getId()== getById("R.id.tv_forgetPwd")){

			findPayPwd();
		}else if(v.getId()== getById("R.id.tvSure")){
			((BaseActivity)context).showFrameDialog(context, getString("R.string.content_loading"), false);
			CommonHelper.getInstance().getTokenForButtonStyle(context,
						null,null,null,
						new SubmitCallback(this));
		}
	}

}
