/*
 * Collects the details of an overseas bank account: bank name, bank address, payee address and
 * SWIFT code. Each field gets its own text watcher, and the Next button starts disabled. On Next,
 * checkInputs requires every trimmed field to be non-empty. The values are then packed into a
 * BankInfo with territory flag "0" and passed to GetCashBankCardSureActivity for confirmation.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

/***
 * NAME: 境外银行卡绑定
 * <br>
 */
public class ForigenBankCardActivity extends BaseActivity implements View.OnClickListener{

	ClearEditText bankNameEdit;//银行名称
	ClearEditText bankAddressEdit;//银行地址
	ClearEditText swiftEdit;//SWIFT
	ClearEditText addressEdit;//收款人地址
	Button nextButton;
	private TextView titleView;
	private ImageView backImage;
	private Context context;

	
	private void initViews() {
		backImage = (ImageView)findViewById(getById("R.id.ibBack"));
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		bankNameEdit = (ClearEditText) findViewById(getById("R.id.ct_BankName"));
		bankAddressEdit = (ClearEditText) findViewById(getById("R.id.ct_BankAddress"));
		swiftEdit=(ClearEditText) findViewById(getById("R.id.ct_SWIFT"));
		addressEdit = (ClearEditText) findViewById(getById("R.id.ct_Address"));
		nextButton = (Button) findViewById(getById("R.id.btnNext"));
		setLayoutParams(nextButton);
		// Next starts disabled with the round1 background; none of this class's own methods
		// enables it again.
		nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));// 绑定卡不能点
		nextButton.setEnabled(false);
		backImage.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		titleView.setText(getStringById("R.string.ForigenBankCard"));
		// Each of the four fields gets its own watcher class, and each watcher is given this
		// activity.
		bankNameEdit.addTextChangedListener(new ForeignCardTextWatcher(this));
		bankAddressEdit.addTextChangedListener(new BankAddressWatcher(this));
		swiftEdit.addTextChangedListener(new SwiftWatcher(this));
		addressEdit.addTextChangedListener(new AddressWatcher(this));
		
	}
	
	/**
	 * NAME: 校验用户输入合法性
	 * <br>
	 */
	private boolean checkInputs() {
		// Checks run in a fixed order: bank name, bank address, payee address, then SWIFT. Only
		// the first empty field gets a toast. Input is valid only when all four fields are
		// non-empty after trimming.
		boolean r = false;
		String name = bankNameEdit.getText().toString().trim();
		String address = bankAddressEdit.getText().toString().trim();
		String receiptorAddress = addressEdit.getText().toString().trim();
		String swift = swiftEdit.getText().toString().trim();
		if(StringUtil.isEmpty(name)){
			showToast(getString("R.string.lawlessBankName"));
		}else if(StringUtil.isEmpty(address)){
			showToast(getString("R.string.lawlessBankAddress"));
		}else if(StringUtil.isEmpty(receiptorAddress)){
			showToast(getString("R.string.lawlessAddress"));
		}else if(StringUtil.isEmpty(swift)){
			showToast(getString("R.string.lawlessSwift"));
		}else{
			r = true;
		}
		return r;
	}
	
	
	@Override
	public void onClick(View v) {
		
		// The ids are resolved through context, which onCreate sets before the views and listeners
		// exist.
		if(v.getId()==Resource.getResId(context, "R.id.ibBack")){
			finish();
		}else if(v.getId()==Resource.getResId(context, "R.id.btnNext")){
			if(checkInputs()) {
			    BankInfo bankCard = new BankInfo();
			    //境外
				bankCard.setTerritoryFlag("0");
				bankCard.setBankName(bankNameEdit.getText().toString().trim());
				bankCard.setBankAddress(bankAddressEdit.getText().toString().trim());
				bankCard.setReceiptorAddress(addressEdit.getText().toString().trim());
				// The SWIFT code is stored in the BankInfo router number field.
				bankCard.setRouterNumber(swiftEdit.getText().toString().trim());
				Intent intent = new Intent(this,GetCashBankCardSureActivity.class);
				intent.putExtra("BindInfo", bankCard);
				// The confirm screen gets the card under "BindInfo" and the integer 2 under
				// "flag". This screen stays open underneath it.
				intent.putExtra("flag", 2);
				startActivity(intent);
			}
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initViews, because onClick resolves ids through this field.
		context = ForigenBankCardActivity.this;
		setContentView(getById("R.layout.activity_forigenbankcard"));
		application.addActivity(this);
		initViews();
		
	}

	protected void onDestroy()
	{
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
