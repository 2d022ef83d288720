/*
 * Shows a summary of the card chosen in the previous step, read from intent extras, and asks for
 * the mobile number tied to that card. The Next button proceeds only if checkMobileNo accepts the
 * number. It then starts RealNameAuthenticationSureActivity with the number, stripped of spaces,
 * as the MobileNo extra. The protocol link opens ProtocolActivity titled with the link's own text,
 * and the protocol box starts checked with ProtocolCheckListener watching it.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;

public class RealNameAuthenticationNextActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView bankLogoView;
	private TextView bankCategoryView;
	private TextView cardTypeView;
	private TextView cardNoView;
	private TextView accountNameView;
	private TextView identityCardView;
	ClearEditText mobileEdit;
	CheckBox protocolCheckBox;
	private TextView protocolView;
	Button nextButton;
	private ImageView mobileDesView;

	Context context;

	private String accountName;

	private void initViews() {

		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));// 导航文件名称
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));// 导航返回按钮

		bankLogoView = (ImageView) findViewById(Resource.getResId(context,
				"R.id.iv_bankPc"));
		bankCategoryView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_bankCategrory"));
		cardTypeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_cardType"));
		cardNoView = (TextView) findViewById(getById("R.id.tv_cardNo"));
		accountNameView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_accountName"));
		identityCardView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_identityCard"));
		mobileEdit = (ClearEditText) findViewById(Resource.getResId(context,
				"R.id.ct_mobileNo"));
		mobileEdit.formatEnabled = true;
		mobileEdit.splitFirstGroup = true;
		mobileDesView = (ImageView) findViewById(Resource.getResId(context,
				"R.id.iv_mobileDes"));
		protocolCheckBox = (CheckBox) findViewById(Resource.getResId(context,
				"R.id.iv_selected_protocol"));
		protocolCheckBox.setChecked(true);
		protocolView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_protocol"));
		nextButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnNext"));

		// 适应屏幕从密度
		setLayoutParams(nextButton);
		nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));

		backButton.setOnClickListener(this);
		mobileDesView.setOnClickListener(this);
		titleView.setText(getString("R.string.userinfo_tv_realname_verify"));

		protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckListener(
				this));
		protocolView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		mobileEdit.addTextChangedListener(new NextActivityTextWatcher(this));

	}

	/**
	 * 读取本地银行卡图片，没有则显示默认图片
	 * 
	 * @param bankCode
	 * @param imageView
	 */
	private void loadBankLogo(String bankCode, ImageView imageView) {

		// The logo is looked up as an asset named after the bank code under bank_mark/logo. An
		// empty code, or an IOException from open, leaves bitmap null, so default_bank is shown
		// instead.
		Bitmap bitmap = null;
		if (!StringUtil.isEmpty(bankCode)) {
			if (bitmap == null) {
				InputStream is;
				try {
					is = context.getAssets().open("bank_mark/logo/" + bankCode + ".png");
					if (is != null) {
						bitmap = BitmapFactory.decodeStream(is);
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(Resource.getResId(context,
					"R.drawable.default_bank"));
		}
	}

	/**
	 * 检查手机号
	 */
	private boolean checkMobileNo() {
		// Spaces are removed before every count, so formatted input is measured by its other
		// characters. A count of 10 or less is rejected, 11 must also pass StringUtil.isMobileNo,
		// 12 to 15 is accepted without that check, and 16 or more is rejected. Both failures show
		// the same not_correctFormat toast.
		String mobile = mobileEdit.getText().toString().trim();
		if (mobile.replace(" ", "").length() > 15
				|| mobile.replace(" ", "").length() < 11) {

			showToast(getResources().getString(
					Resource.getResId(context, "R.string.not_correctFormat")));
			return false;
		}

		if (mobile.replace(" ", "").length() == 11
				&& !StringUtil.isMobileNo(mobile.replace(" ", ""))) {

			showToast(getResources().getString(
					Resource.getResId(context, "R.string.not_correctFormat")));
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) { // 窗口返回

			finish();
		} else if (v.getId() == Resource.getResId(context, "R.id.iv_mobileDes")) {

			showDialog_mobile(context, false);
		} else if (v.getId() == Resource.getResId(context, "R.id.tv_protocol")) {

			// 跳转到协议页面
			Intent intent = new Intent(RealNameAuthenticationNextActivity.this,
					ProtocolActivity.class);// 此处设置跳转的Activity
			// The protocol page title is taken from the visible link text rather than a separate
			// string.
			intent.putExtra("Title", protocolView.getText().toString().trim());
			intent.putExtra("Url", "https://mobile.payservice.example/getApproveProtocol.htm");
			startActivity(intent);

		} else if (v.getId() == Resource.getResId(context, "R.id.btnNext")) {// 下一步

			if (checkMobileNo()) {// 检查手机号

				Intent intent = new Intent(RealNameAuthenticationNextActivity.this,
						RealNameAuthenticationSureActivity.class);// 此处设置跳转的Activity
				// Spaces added while typing are stripped, so the next screen receives only the
				// number's characters.
				intent.putExtra("MobileNo", mobileEdit.getText()
						.toString().trim().replace(" ", ""));
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Set before setContentView and initViews, because all their resource lookups go through
		// context.
		context = this;

		setContentView(Resource.getResId(context,
				"R.layout.activity_realnameauthenticationnext"));

		application.addActivity(this);

		initViews();// 初始化并监听相关控件

		// Each extra is shown as received. cardNoView keeps only the last four characters of
		// bankNo, so a 16-character number displays characters 13 to 16.
		if (getIntent() != null) {
			accountName = getIntent().getStringExtra("accountName");
			accountNameView.setText(accountName);
			identityCardView.setText(getIntent().getStringExtra("identityNo."));
			bankCategoryView.setText(getIntent().getStringExtra("BankName"));
			cardTypeView.setText(getStringById("R.string.DepoistCard"));
			cardNoView.setText(getIntent().getStringExtra("bankNo").substring(
					getIntent().getStringExtra("bankNo").length() - 4));
			loadBankLogo(getIntent().getStringExtra("bankCode"), bankLogoView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the addActivity call in onCreate.
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
