/*
 * Newer verification hub with an ID row and a bank row. Each onResume requests global approval
 * info through NewApproveInfoResponseHandler. refreshApproveStatus then reads approveInfo to show
 * a real-name prompt, done icons or upgrade tips. Tapping an unapproved ID row requests identity
 * verification through NewAuthDetailResponseHandler. The bank flows either open
 * NewBankAuthActivity with the real name and ID card, or show a dialog offering details or an
 * update. The last dialog is kept in a field so onDestroy can dismiss it.
 */
package com.welsalia.purse.activity.authentication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.NewApproveInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.StringUtil;

/*
 * 新实名认证主界面
 * */
public class NewAuthActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	
	private ImageView backButton;
	private TextView titleText,rightTitleText,tipsText,addBankText;
	NewApproveInfo approveInfo;
	private HttpRequester httpHelper;
	
	private LinearLayout idAuthLayout,bankAuthLayout;
	private ImageView idImage,bankImage;
	Intent intent;

	Dialog dialog;
	
	/**
	 * Same code-to-label mapping as in AuthenticationActivity: "00" gives the not-passed string,
	 * "01" to "03" give Ⅰ to Ⅲ, and any other value gives an empty string.
	 */
	private String getUserTypeText(String userType) {
		String textString = "";
		if ("00".equals(userType)) {
			textString = getString("R.string.userinfo_tv_realname_nopass");
		} else if ("01".equals(userType)) {
			textString = "Ⅰ";
		} else if ("02".equals(userType)) {
			textString = "Ⅱ";
		} else if ("03".equals(userType)) {
			textString = "Ⅲ";
		}
		return textString;
	}
	
	private void initViews(){
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		titleText = (TextView) findViewById(getById("R.id.tvTop_Title"));
		rightTitleText = (TextView) findViewById(getById("R.id.tvTop_rightTx"));
		idAuthLayout = (LinearLayout) findViewById(getById("R.id.llyId_auth"));
		bankAuthLayout = (LinearLayout) findViewById(getById("R.id.llyBank_auth"));
		idImage = (ImageView) findViewById(getById("R.id.idImg"));
		bankImage = (ImageView) findViewById(getById("R.id.bankImg"));
		tipsText = (TextView) findViewById(getById("R.id.user_tips"));
		addBankText = (TextView) findViewById(getById("R.id.auth_add"));
				
		titleText.setText(getString("R.string.authentications"));
		rightTitleText.setText(getString("R.string.authentication_infos"));
		
		backButton.setOnClickListener(this);
		rightTitleText.setOnClickListener(this);
		idAuthLayout.setOnClickListener(this);
		bankAuthLayout.setOnClickListener(this);
		addBankText.setOnClickListener(this);
	}
	
	/**
	 * Sends an empty reqData parameter; the outcome is handled by NewAuthDetailResponseHandler,
	 * which holds this activity.
	 */
	private void requestIdentityVerify(){
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		httpHelper.requestWithCallback(
				"https://mobile.wallet.example/identityVerifyApprove.htm",
				params, new NewAuthDetailResponseHandler(
						this), false,true, null);
	}
	
	private void requestApproveInfo() {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		httpHelper.requestWithCallback(
				"https://mobile.wallet.example/getGlobalApproveInfomation.htm",
				params, new NewApproveInfoResponseHandler(
						this), false,true, null);
	}
	
	/**
	 * Has three outcomes. An uncertified user ("0") gets the add-bank link hidden and a confirm
	 * dialog. A user of type "03" gets the link hidden and the high_user tip. Any other user gets
	 * the link shown and, when the approval count is above zero, a formatted tip.
	 */
	final void refreshApproveStatus() {
		if(approveInfo != null && "0".equals(approveInfo.getIsRealNameCertification())){
			addBankText.setVisibility(View.GONE);
			// Confirm runs OpenRealNameAuthListener and cancel runs DismissAndFinishListener.
			// Storing the dialog lets onDestroy dismiss it, and each call overwrites the field.
			dialog = showDialog(context, getStringById("R.string.authentication"), null, getStringById("R.string.app_sure"), getStringById("R.string.app_cancle"), new OpenRealNameAuthListener(this),new DismissAndFinishListener(this),true);
		}else if(approveInfo != null){
			if ("1".equals(approveInfo.getIsIdCardApprove())) {
				idImage.setImageResource(getById("R.drawable.auth_id_ed"));
			}
			if("1".equals(approveInfo.getIsBankCardApprove())){
				bankImage.setImageResource(getById("R.drawable.auth_bank_ed"));
			}
			
			if("03".equals(approveInfo.getUserType())){
				addBankText.setVisibility(View.GONE);
				tipsText.setText(getString("R.string.high_user"));
			}else{
				addBankText.setVisibility(View.VISIBLE);
				String approveCount = approveInfo.getApproveCount();
				String addDiffBindBankCardCount = approveInfo.getAddDiffBindBankCardCount();
				if (!StringUtil.isEmpty(approveCount)
						&& Integer.valueOf(approveCount) > 0) {
					// Fills auth_infos with four arguments: the approval count, the level label,
					// the different-card bind count and the upgrade account type. For example,
					// count "1" with type "01" fills in "1" and "Ⅰ", followed by the two strings
					// as returned.
					String tips = String.format(getString("R.string.auth_infos"),
							approveCount, getUserTypeText(approveInfo.getUserType()),addDiffBindBankCardCount,approveInfo.getUpGradeAccountType());
					setTextValues(tipsText, tips);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == getById("R.id.ibBack")){
			finish();
		}else if(v.getId() == getById("R.id.tvTop_rightTx")){
			toH5(getString("R.string.authentication_infos"), "https://mobile.wallet.example/getAproveExplain.htm");
		}else if(v.getId() == getById("R.id.llyId_auth")){
			if(approveInfo != null){
				// An approved ID opens NewAuthDetailActivity with Type 1; otherwise the identity
				// verification request is sent first.
				if(approveInfo!=null&&"1".equals(approveInfo.getIsIdCardApprove())){
					intent = new Intent(context, NewAuthDetailActivity.class);
					intent.putExtra("Type",1);
					startActivity(intent);
				}else{
					requestIdentityVerify();
				}
			}
		}else if(v.getId() == getById("R.id.llyBank_auth")){
			if(approveInfo != null){
				// Uncertified users only get a toast. When the bank card is already approved, a
				// dialog shows the card count with check and update buttons. Otherwise the bank
				// verification screen opens with the real name and ID card.
				if(approveInfo!=null && "0".equals(approveInfo.getIsRealNameCertification())){
					showToast(getString("R.string.auth_hint"));
				}else if(approveInfo!=null && "1".equals(approveInfo.getIsBankCardApprove())){
					dialog = showDialog(context, String.format(getString("R.string.auth_bankNum"), approveInfo.getBankCardApproveCount()), null, getString("R.string.auth_check"), getString("R.string.auth_update"), new OpenAuthDetailListener(this),new OpenBankAuthListener(this),true);
				}else{
					intent = new Intent(context, NewBankAuthActivity.class);
					intent.putExtra("realName", approveInfo.getRealName());
					intent.putExtra("idCard", approveInfo.getIdCard());
					startActivity(intent);
				}
			}
		}else if(v.getId() == getById("R.id.auth_add")){
			// refreshApproveStatus makes this link visible only when approveInfo is set, the user
			// is certified and the user type is not "03".
			intent = new Intent(context, NewBankAuthActivity.class);
			intent.putExtra("realName", approveInfo.getRealName());
			intent.putExtra("idCard", approveInfo.getIdCard());
			startActivity(intent);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_new_auth"));
		context = this;
		application.addActivity(this);
		httpHelper = new HttpRequester(context);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetched on every resume so that returning from the ID or bank screens refreshes the
		// status.
		requestApproveInfo();
	}
}
