/*
 * Collects a bank, a province and a city for a card, each picked in SelectListActivity under its
 * own request code: 9998 for the bank, 9997 for the province, 9996 for the city. onActivityResult
 * stores each returned name and code in fields and writes the name into the matching hint view,
 * and each hint view has its own text watcher. The city picker needs a province code first, and
 * choosing a different province wipes the city. The next button starts disabled; when pressed, it
 * packs the six values into a BankInfo for GetCashBankCardSureActivity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.model.BankInfo;

/**
 * 类名称：CivilBankCardActivity
 * 类描述：选择银行、省份、城市
 */

public class CivilBankCardActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private ImageView backButton;//返回按钮
	private TextView titleView;//标题
	private LinearLayout bankLayout;//选择银行
	/**
	 * Shows the chosen bank name. Setting its text also fires CivilBankCardFieldWatcher.
	 */
	TextView bankHintView;
	private LinearLayout provinceLayout;//选择省份
	TextView provinceHintView;
	private LinearLayout cityLayout;//选择城市
	TextView cityHintView;
	
	/**
	 * These name and code pairs stay null until their picker returns RESULT_OK. Null values pass
	 * unchanged into BankInfo.
	 */
	private String bankName;//银行名称
	private String provinceName;//省份名称
	private String cityName;//城市名称
	
	
	private String bankCode;//银行代码
	private String provinceCode;//省份代码
	private String cityCode;//城市代码
	Button nextButton;//下一步按钮

	/**
	 * 初始化控件及属性
	 */
	private void initViews() {
		backButton = (ImageView) this.findViewById(getById("R.id.ibBack"));
		titleView = (TextView) this.findViewById(getById("R.id.tvTop_Title"));
		bankLayout = (LinearLayout) findViewById(getById("R.id.lly_selectBank"));
		bankHintView = (TextView) findViewById(getById("R.id.tv_selectBankHint"));
		provinceLayout = (LinearLayout) findViewById(getById("R.id.lly_selectProvince"));
		provinceHintView = (TextView) findViewById(getById("R.id.tv_selectProvinceHint"));
		cityLayout = (LinearLayout) findViewById(getById("R.id.lly_selectCity"));
		cityHintView = (TextView) findViewById(getById("R.id.tv_selectCityHint"));
		
		nextButton = (Button) findViewById(getById("R.id.btnNext"));
		setLayoutParams(nextButton);
		// Starts in the disabled look. Nothing in this class enables the button, so any change
		// depends on the hint-view watchers.
		nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		nextButton.setEnabled(false);
		
		backButton.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		titleView.setText(getString("R.string.CivilBankCard"));//设置标题 
		
		// Each hint view gets a different watcher class.
		bankHintView.addTextChangedListener(new CivilBankCardFieldWatcher(this));
		provinceHintView.addTextChangedListener(new CivilBankCardNumberWatcher(this));
		cityHintView.addTextChangedListener(new CivilBankCardInputWatcher(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		context = this;
		setContentView(getById("R.layout.activity_civilbankcard"));	
		application.addActivity(this);		
		initViews();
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
	
	private void startCitySelect() {
		// provinceCode is set only by a province result, so the city list cannot open before a
		// province is chosen. The province code goes along as the ProvinceCode extra.
		if (provinceCode == null) {
			showToast(getStringById("R.string.FirstSelectProvince"));
		} else {
			Intent intent = new Intent(CivilBankCardActivity.this,
					SelectListActivity.class);
			intent.putExtra("title", getStringById("R.string.SelectCity"));
			intent.putExtra("ProvinceCode", provinceCode);
			startActivityForResult(intent, 9996);
		}

	}
	
	private void startProvinceSelect() {
		Intent intent = new Intent(CivilBankCardActivity.this,
				SelectListActivity.class);
		intent.putExtra("title", getStringById("R.string.SelectProvince"));
		startActivityForResult(intent, 9997);

	}
	
	private void startBankSelect() {
		Intent intent = new Intent(CivilBankCardActivity.this,
				SelectListActivity.class);
		intent.putExtra("title", getStringById("R.string.SelectBank"));
		startActivityForResult(intent, 9998);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//点击 选择银行返回
		if (requestCode == 9998 && resultCode == RESULT_OK) {
			bankName = data.getExtras().getString("BankName");
			bankCode = data.getExtras().getString("BankCode");
			bankHintView.setText(bankName);
		}
		
		//点击省份返回
		if (requestCode == 9997 && resultCode == RESULT_OK) {
			provinceName = data.getExtras().getString("ProvinceName");
			String newProvinceCode = data.getExtras().getString("ProvinceCode");
			// Clears the city only when a province was already set and the new code differs.
			// Picking the first province, or the same one again, keeps the city fields: province
			// "11" then "31" clears the city, while "11" then "11" keeps it.
			if (provinceCode != null && !provinceCode.equals(newProvinceCode)) {
				cityName = null;
				cityCode = null;
				cityHintView.setText("");
			}
			// Assigned after the comparison, so the old code is still there when it is compared.
			provinceCode = newProvinceCode;
			provinceHintView.setText(provinceName);
		}
		
		//点击城市返回
		if (requestCode == 9996 && resultCode == RESULT_OK) {
			cityName = data.getExtras().getString("CityName");
			cityCode = data.getExtras().getString("CityCode");
			cityHintView.setText(cityName);
		}

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		//点击返回按钮
		if (v.getId() == getById("R.id.ibBack")) {
			this.finish();
		}
		//点击选择银行
		if(v.getId()==getById("R.id.lly_selectBank")){
			startBankSelect();
		}
		//点击选择省份
		if(v.getId()==getById("R.id.lly_selectProvince")){
			startProvinceSelect();
		}
		//点击选择城市
		if(v.getId()==getById("R.id.lly_selectCity")){
			startCitySelect();
		}
		//点击下一步
		if (v.getId() == getById("R.id.btnNext")) {
			BankInfo info=new BankInfo();
			// The territory flag is always "1" on this screen.
			info.setTerritoryFlag("1");
			info.setBankCode(bankCode);
			info.setBankName(bankName);
			info.setProvinceName(provinceName);
			info.setProvinceCode(provinceCode);
			info.setCityName(cityName);
			info.setCityCode(cityCode);
			Intent mIntent = new Intent(CivilBankCardActivity.this,
					GetCashBankCardSureActivity.class);
			mIntent.putExtra("BindInfo",info );
			// Also passes flag 1 next to the BindInfo extra. This screen is not finished, so it
			// stays open under the next one.
			mIntent.putExtra("flag", 1);
			startActivity(mIntent);
			
		}
	}
}
