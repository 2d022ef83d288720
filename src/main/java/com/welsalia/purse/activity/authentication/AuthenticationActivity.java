/*
 * Shows the user's verification status screen and routes taps on the verification rows. Each
 * onResume posts a request for global approval info, and the reply goes to
 * ApproveInfoResponseHandler, which is given this activity. refreshApproveStatus reads approveInfo
 * to swap row icons and fill the tips line. onClick reads the same field to choose a dialog or a
 * target screen. No method in this class assigns approveInfo, and while it is null the phone, ID
 * and education rows do nothing when tapped.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.MyBankCardActivity;
import com.welsalia.purse.activity.RealNameAuthInfoActivity;
import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.bean.ApproveInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

public class AuthenticationActivity extends BaseActivity implements
		View.OnClickListener
{

	Context context;

	private ImageView backButton;

	private LinearLayout phoneAuthLayout, idAuthLayout, educationAuthLayout,
			bankAuthLayout, providentFundLayout, financeCardLayout,
			socialSecurityLayout;

	private TextView titleText, rightTitleText, userTipsText;

	private ImageView phoneImage, idImage, bankImage, educationImage;

	ApproveInfo approveInfo;

	private HttpRequester httpHelper;

	/**
	 * Maps the two-digit user type code to a level label: "00" gives the not-passed string, "01"
	 * to "03" give Ⅰ to Ⅲ, and any other value gives an empty string. A null value also gives an
	 * empty string, because equals is called on the literal.
	 */
	public String getUserTypeText(String userType)
	{
		String textString = "";
		if ("00".equals(userType))
		{
			textString = getString("R.string.userinfo_tv_realname_nopass");
		} else if ("01".equals(userType))
		{
			textString = "Ⅰ";
		} else if ("02".equals(userType))
		{
			textString = "Ⅱ";
		} else if ("03".equals(userType))
		{
			textString = "Ⅲ";
		}
		return textString;
	}

	/**
	 * Must run after setContentView. Only the back button, the title-right text and the phone, ID,
	 * education and bank rows get click listeners, so the provident fund, finance card and social
	 * security layouts are looked up but never respond to taps here.
	 */
	public void initViews()
	{
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		phoneImage = (ImageView) findViewById(getById("R.id.phoneImg"));
		idImage = (ImageView) findViewById(getById("R.id.idImg"));
		educationImage = (ImageView) findViewById(getById("R.id.ImgEdu"));
		bankImage = (ImageView) findViewById(getById("R.id.bankImg"));

		userTipsText = (TextView) findViewById(getById("R.id.user_tips"));
		providentFundLayout = (LinearLayout) findViewById(getById("R.id.auth_gjj"));
		educationAuthLayout = (LinearLayout) findViewById(getById("R.id.auth_education"));
		financeCardLayout = (LinearLayout) findViewById(getById("R.id.auth_jrk"));
		socialSecurityLayout = (LinearLayout) findViewById(getById("R.id.auth_sbk"));
		idAuthLayout = (LinearLayout) findViewById(getById("R.id.auth_id"));
		phoneAuthLayout = (LinearLayout) findViewById(getById("R.id.auth_phone"));
		bankAuthLayout = (LinearLayout) findViewById(getById("R.id.auth_bank"));

		titleText = (TextView) findViewById(getById("R.id.tvTop_Title"));
		rightTitleText = (TextView) findViewById(getById("R.id.tvTop_rightTx"));

		setTextValues(titleText, getString("R.string.authentications"));
		setTextValues(rightTitleText, getString("R.string.authentication_infos"));
		rightTitleText.setOnClickListener(this);

		backButton.setOnClickListener(this);
		phoneAuthLayout.setOnClickListener(this);
		idAuthLayout.setOnClickListener(this);
		educationAuthLayout.setOnClickListener(this);
		bankAuthLayout.setOnClickListener(this);
		
		CommonHelper.logWarn("----------"+application.getUserInfo().getBindMobile());
	}

	/**
	 * Sends an empty reqData parameter. The result arrives through ApproveInfoResponseHandler,
	 * which holds this activity, and onResume calls this method again each time the user returns
	 * from a verification screen.
	 */
	public void requestApproveInfo()
	{
		RequestParams reqParams = new RequestParams();
		reqParams.addParam("reqData","");
		 
		httpHelper.requestWithCallback("https://mobile.wallet.example/getGlobalApproveInfo.htm",
				reqParams, new ApproveInfoResponseHandler(
						AuthenticationActivity.this), false,true, null);
	}

	/**
	 * Icons are only ever switched to their "_ed" variants here. No branch sets them back, so an
	 * icon set earlier stays until the activity is recreated.
	 */
	public void refreshApproveStatus()
	{
		if (approveInfo != null)
		{
			if ("1".equals(approveInfo.getIsIdCardAndBankCardApprove()))
			{
				idImage.setImageResource(getById("R.drawable.auth_id_ed"));
			}
			// 手机 是 否
			if ("1".equals(approveInfo.getIsMobileApprove()))
			{
				phoneImage.setImageResource(getById("R.drawable.auth_phone_ed"));
			}
			// 学历认证
			if ("1".equals(approveInfo.getIsEducationCardApprove()))
			{
				educationImage.setImageResource(getById("R.drawable.auth_school_ed"));
			}
			// 银行数量
			String bankCount = approveInfo.getBankCardApproveCount();
			// The empty check runs before parseInt so an empty count is never parsed. A count of
			// "2" shows the bank done icon, while "0" leaves the icon unchanged.
			if (!StringUtil.isEmpty(bankCount) &&  Integer.parseInt(bankCount)>0)
			{
				bankImage.setImageResource(getById("R.drawable.auth_bank_ed"));
			}
			
			String approveCount = approveInfo.getCertificationCount();
			if (!StringUtil.isEmpty(approveCount)
					&& Integer.valueOf(approveCount) > 0)
			{
				// Formats auth_infos with two arguments, the certification count and the level
				// label. For example, count "2" with user type "02" fills in "2" and "Ⅱ".
				String tips = String.format(getString("R.string.auth_infos"),
						approveCount, getUserTypeText(approveInfo.getUserType()));
				setTextValues(userTipsText, tips);
			}
			
		}
	}

	/**
	 * Routes each tap by view id. The phone and education rows show the real-name prompt while
	 * ID+bank approval is "0". Once approved, they open RealNameAuthInfoActivity with type 0 or 2;
	 * otherwise they open their own verification screen with the ID number.
	 */
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == getById("R.id.ibBack"))
		{
			finish(context);
		} else if (id == getById("R.id.tvTop_rightTx"))
		{
			toH5(getString("R.string.authentication_infos"), "https://mobile.wallet.example/getAproveExplain.htm");
		} else if (id == getById("R.id.auth_phone"))
		{// 手机认证
			if (approveInfo != null)
			{
				// 先实名
				if ("0".equals(approveInfo.getIsIdCardAndBankCardApprove()))
				{
					showDialogBysure(getString("R.string.auth_info_"), null);
				} else
				{
					//  手机   是 跳转详情   否 跳转手机认证
					if ("1".equals(approveInfo.getIsMobileApprove()))
					{
						Intent intent = new Intent(context, RealNameAuthInfoActivity.class);
						intent.putExtra("type", 0);// 手机
						startActivity(intent);
					} else{
						Intent intent = new Intent(context, PhoneAuthenticationActivity.class);
						intent.putExtra("ID",approveInfo.getIdNum());
						startActivity(intent);
					}
				}
			}
		} else if (id == getById("R.id.auth_id"))
		{// 实名认证
			if (approveInfo != null)
			{
				if ("1".equals(approveInfo.getIsIdCardAndBankCardApprove()))
				{
					toActivity(RealNameAuthInfoActivity.class);
				} else
				{
					toActivity(RealNameAuthenticationActivity.class);
				}
			}
		}  else if (id == getById("R.id.auth_education"))
		{// 学历认证
			if (approveInfo != null)
			{
				// 先实名
				if ("0".equals(approveInfo.getIsIdCardAndBankCardApprove()))
				{
					showDialogBysure(getString("R.string.auth_info_"), null);
				} else
				{
					if ("1".equals(approveInfo.getIsEducationCardApprove()))
					{
						Intent intent = new Intent(context, RealNameAuthInfoActivity.class);
						intent.putExtra("type", 2);// 学历
						startActivity(intent);
					} else{
						Intent intent = new Intent(context, EdAuthenticationActivity.class);
						intent.putExtra("ID",approveInfo.getIdNum());
						startActivity(intent);
					}
					
				}
			}
		} else if (id == getById("R.id.auth_bank"))
		{// 银行卡认证
			// This is the only check in the bank branch that reads approveInfo. The later checks
			// read the application's user info, so the bank row still responds when approveInfo is
			// null.
			if (approveInfo != null && "0".equals(approveInfo.getIsIdCardAndBankCardApprove())){
				showDialogBysure(getString("R.string.auth_info_"), null);
			}else 
				if ("0".equals(application.getUserInfo().getRealNameCertification())&&(("0".equals(application.getUserInfo().getMemberType()))||("1".equals(application.getUserInfo().getMemberType())&&"1".equals(application.getUserInfo().getMerchantType()))))
				{
					 
					// Reached when real-name certification is "0" and the member type is either
					// "0", or "1" with merchant type "1". Confirming the dialog runs
					// ToRealNameAuthCallback.
					CommonHelper.showConfirmDialog(context,getStringById("R.string.authentication"), getStringById("R.string.app_sure"), getStringById("R.string.app_cancle"), new ToRealNameAuthCallback(this), null, null);
				}else if ("0".equals(application.getUserInfo().getMerchantType())){
					// Reached only when the condition above failed. Merchant type "0" gets a hint
					// toast instead of the bank card list.
					showToast(getStringById("R.string.EnterPriseHint"));
				} else
				{
					Intent intent = new Intent(context, MyBankCardActivity.class);
					intent.putExtra("fromWhere", "IndexActivity");
					startActivity(intent);
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_authentication"));
		context = this;
		// Registered with the application here and removed in onDestroy, so the two calls must
		// stay paired.
		application.addActivity(this);
		AppUtils.checkSignature(context,application);
		httpHelper = new HttpRequester(context);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Fetching again on every resume keeps the icons current after a sub-screen finishes.
		requestApproveInfo();
	}
}
