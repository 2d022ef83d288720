/*
 * Shows the bank card that the previous screen passed in through Intent extras: account name, ID
 * number, bank name, card type label, last four digits and a logo from assets. It then collects
 * the mobile number the bank has on record for the card. onCreate inflates the layout and builds
 * the views in initViews, then fills them from the extras. It also reads fromWhere and zhb, and
 * fromWhere switches the title and the agreement URL for the top-up flow. The submit button starts
 * grey and disabled. Pressing it shows a loading dialog and hands control to a token request whose
 * AddBankCardSignCallback receives this activity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;

public class AddBankCardNextActivity extends BaseActivity implements View.OnClickListener {
	HttpRequester requestHelper;
	Context context;
	Bundle extras = new Bundle();
	/**
	 * Compared only with "TopUpActivity". It stays null when the Intent carries no extras or no
	 * "fromWhere" key, and null falls through to the non-top-up branches.
	 */
	String fromWhere;// 从哪个页面来
	/**
	 * Starts as an empty string, but Bundle.getString replaces it with null when the extras exist
	 * and lack a "zhb" key.
	 */
	String zhbCode = "";

	private ImageView backButton;
	private TextView titleView;
	private ImageView bankLogo;// 银行卡logo大图
	private TextView bankNameView;// 银行名称
	private TextView cardTypeView;// 卡类型：借记卡 、贷记卡
	private TextView cardNoView;// 银行卡号后4位
	private TextView accountNameView;// 账户名称
	private TextView identityCardView;// 身份证号
	
	/**
	 * Left package-visible, unlike the private views, so same-package classes such as the watcher
	 * and listener constructed with this activity can reach it.
	 */
	ClearEditText mobileEditText;// 银行预留手机号
	private ImageView mobileDescIcon;// 银行预留手机号说明
	ImageView checkBox;// 用户协议checkBox
	boolean defaultFlag = true;
	private TextView protocolView;// 用户协议文本
	Button submitButton;// 提交按钮

	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));// 返回按钮
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));// 顶部标题

		bankLogo = (ImageView) findViewById(Resource.getResId(context, "R.id.iv_bankPc"));// 银行卡logo
		bankNameView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_bankCategrory"));// 银行卡名称
		cardTypeView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_cardType"));// 卡类型：借记卡 、贷记卡
		cardNoView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_cardNo"));// 银行卡号后4位
		accountNameView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_accountName"));// 账户名称
		identityCardView = (TextView) findViewById(getById("R.id.tv_identityCard"));// 身份证号
		
		mobileEditText = (ClearEditText) findViewById(Resource.getResId(context, "R.id.ct_mobileNo"));// 银行预留手机号
		mobileEditText.formatEnabled = true;
		mobileEditText.splitFirstGroup = true;
		mobileDescIcon = (ImageView) findViewById(Resource.getResId(context, "R.id.iv_mobileDes"));// 银行预留手机号说明
		checkBox = (ImageView) findViewById(getById("R.id.checkbox"));// 用户协议checkBox
		protocolView = (TextView) findViewById(Resource.getResId(context, "R.id.tv_protocol"));// 用户协议文本
		submitButton = (Button) findViewById(getById("R.id.sure"));// 提交按钮
		
		// Half the screen width by 50dp high, with a 25dp top margin and a bottom margin of 30 raw
		// pixels, because setMargins takes pixels. For example, a 1080px-wide display gives a
		// 540px-wide button.
		LinearLayout.LayoutParams llyParams = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2, CommonHelper.dpToPx(context, 50.0F));
		llyParams.gravity = Gravity.CENTER_HORIZONTAL;
		llyParams.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
		submitButton.setLayoutParams(llyParams);

		// 设置TopBarTitle
		titleView.setText(getString("R.string.AddBankCard"));
		// 返回事件
		backButton.setOnClickListener(this);
		// 银行预留手机号说明按钮点击事件
		mobileDescIcon.setOnClickListener(this);
		// 提交按钮事件
		submitButton.setOnClickListener(this);
		// 协议选中、取消选中事件
		checkBox.setOnClickListener(new AddBankCardProtocolClickListener(this));
		// 协议点击事件
		protocolView.setOnClickListener(this);
		// 银行预留手机号editText监听器
		mobileEditText.addTextChangedListener(new AddBankCardTextWatcher(this));
		// 提交按钮逻辑
		submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		// Nothing in this class enables the button again, so enabling it depends on the text
		// watcher and checkbox listener attached above.
		submitButton.setEnabled(false);
	}

	/**
	 * 加载银行logo图片信息
	 * 
	 * @param bankCode
	 *            银行编号
	 * @param bankLogo
	 *            银行logo图片所在容器控件
	 */
	private void loadBankLogo(String bankCode, ImageView bankLogo) {
		// Starts null, so the null check in the guard below always passes and only a non-empty
		// bankCode decides whether an asset is tried.
		Bitmap logoBitmap = null;// 本地logo图片
		InputStream inputStream = null;

		// 加载本地图片
		if (!StringUtil.isEmpty(bankCode) && logoBitmap == null) {
			try {
				// The asset name is built from the code, so a code of "X1" opens
				// bank_mark/logo/X1.png. A missing asset throws IOException, which is caught and
				// leaves the bitmap null.
				inputStream = context.getAssets().open("bank_mark/logo/" + bankCode + ".png");
				if (inputStream != null) {
					// decodeStream returns null for data it cannot decode, which also leads to the
					// default drawable below.
					logoBitmap = BitmapFactory.decodeStream(inputStream);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the stream in finally so it is released whether decoding succeeded or an
				// exception was caught.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Any failure path (empty code, missing asset, undecodable image) ends here with the
		// bundled default bank drawable.
		if (logoBitmap != null) {
			bankLogo.setImageBitmap(logoBitmap);
		} else {
			bankLogo.setImageResource(Resource.getResId(context, "R.drawable.default_bank"));
		}
	}

	private void submitCard() {
		// The dialog is shown before the token request starts, and nothing in this class dismisses
		// it, so the callback has to.
		showFrameDialog(context, getString("R.string.content_loading"), false);
		// Only a token is fetched here; the follow-up work is left to AddBankCardSignCallback,
		// which is given this activity.
		CommonHelper.getInstance().getTokenForRequest(context, new AddBankCardSignCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Each id is resolved by resource name on every click, because this class looks up ids
		// through Resource.getResId instead of R constants.
		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {// 顶部标题文本栏返回按钮点击事件
			finish();
		} else if (v.getId() == Resource.getResId(context, "R.id.iv_mobileDes")) {// 预留手机号说明按钮点击事件
			showDialog_mobile(context, false);
		} else if (v.getId() == Resource.getResId(context, "R.id.tv_protocol")) {// 用户协议点击事件
			Intent intent = new Intent(AddBankCardNextActivity.this, ProtocolActivity.class);
			// The page title passed along is the agreement link's own text, trimmed.
			intent.putExtra("Title", protocolView.getText().toString().trim());
			// equals is called on the literal, so a null fromWhere safely selects the general
			// agreement URL.
			if ("TopUpActivity".equals(fromWhere)) {
				intent.putExtra("Url", "https://mobile.wallet.example/getUserAgreementForRecharge.htm");
			} else {
				intent.putExtra("Url", "https://mobile.wallet.example/getUserAgreement.htm");
			}
			startActivity(intent);
		} else if (v.getId() == Resource.getResId(context, "R.id.sure")) {// 提交按钮事件
			submitCard();
		}
	}

	/**
	 * 签署用户协议url
	 */
	String agreementUrl = "https://mobile.wallet.example/signTheUserAgreement.htm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before setContentView and initViews, since every resource lookup below takes
		// this context.
		context = AddBankCardNextActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_add_bankcard_next"));
		application.addActivity(this);
		requestHelper = new HttpRequester(context);
		// Runs before the Intent is parsed, because that parsing writes straight into the views
		// found here.
		initViews();

		// 解析Intent值
		if (getIntent() != null) {
			accountNameView.setText(getIntent().getStringExtra("accountName"));// 账户名称
			identityCardView.setText(getIntent().getStringExtra("IDNum"));// 身份证号
			bankNameView.setText(getIntent().getStringExtra("BankName"));// 银行名称
			// CardType values "0", "2" and "3" show the DepoistCard string. Any other value,
			// including a missing one, shows CreditCard.
			if ("0".equals(getIntent().getStringExtra("CardType")) || "2".equals(getIntent().getStringExtra("CardType")) || "3".equals(getIntent().getStringExtra("CardType"))) {
				cardTypeView.setText(getStringById("R.string.DepoistCard"));// 卡类型：借记卡
			} else {
				cardTypeView.setText(getStringById("R.string.CreditCard"));// 卡类型：贷记卡
			}
			// Keeps the last four characters, so "1234567890123456" shows "3456". BankNo must be
			// present and at least four characters long for substring to succeed.
			cardNoView.setText(getIntent().getStringExtra("BankNo").substring(getIntent().getStringExtra("BankNo").length() - 4));// 银行卡号后4位
			// 加载银行logo图片信息
			loadBankLogo(getIntent().getStringExtra("BankCode"), bankLogo);
		}

		// 从哪个页面来
		if (getIntent().getExtras() != null) {
			extras = getIntent().getExtras();
			fromWhere = extras.getString("fromWhere");
			// Only the top-up origin changes the screen here; other origins keep the AddBankCard
			// title set in initViews.
			zhbCode = extras.getString("zhb");

			// Overrides the title that initViews already set.
			if ("TopUpActivity".equals(fromWhere)) {// 银行卡充值
				titleView.setText(getString("R.string.recharge"));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate so the application's activity list does not keep this
		// finished screen.
		application.removeActivity(this);
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
}
