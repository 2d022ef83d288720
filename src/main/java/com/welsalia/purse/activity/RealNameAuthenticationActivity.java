/*
 * Collects the data for real-name verification: the account holder's name, an identity number, a
 * bank picked from a list or detected from the card number, and a province and city chosen through
 * ShowListActivity. Province and city lists are fetched on demand with HttpRequester and cached in
 * provinces and cities. The chosen entries are tracked both by index and by a choose flag on each
 * ProvinceCity. Every edit to a watched field re-runs updateSubmitButton, which enables submission
 * only once all six inputs are filled. Submitting and detecting the bank from the card number both
 * first obtain a token through CommonHelper and then continue in their callback objects.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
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

public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout bankLayout;

	private LinearLayout provinceLayout;
	private LinearLayout cityLayout;
	private TextView provinceView;
	private TextView cityView;
	private String provinceName;
	private String cityName;
	/**
	 * Stays null until a province is picked in onActivityResult, and showCityList refuses to load
	 * cities while it is null.
	 */
	String provinceCode;
	String cityCode;

	private ImageView backButton;
	private TextView titleView;
	private TextView rightTextView;
	ClearEditText accountNameEdit;
	ClearEditText identityNoEdit;
	TextView bankHintView;
	ClearEditText bankCardNoEdit;

	HttpRequester requester;
	List<ProvinceCity> provinces;
	List<ProvinceCity> cities;

	String selectedHint;
	/**
	 * Stays null until SupportBankActivity returns a bank with result code 1001.
	 */
	String bankCode = null;
	String bankName = "";
	/**
	 * Counts taps on the bank row since the last bank was chosen. Only the first tap may start
	 * card-number detection, and later taps open the bank list. It is reset to 0 when a bank comes
	 * back.
	 */
	int bankClickCount = 0;

	private int pendingCount = 0;
	private int cityIndexPending = 0;

	/**
	 * Index into provinces of the current choice, or -1 before any choice. It is used to clear the
	 * old entry's choose flag and to ignore a re-pick of the same entry.
	 */
	private int provinceIndex = -1;
	/**
	 * Index into cities of the current choice, or -1. It goes back to -1 whenever a different
	 * province empties the city cache.
	 */
	private int cityIndex = -1;

	Context context;
	String extraValue;

	private Button submitButton;

	private void initViews() {

		provinceLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.rly_selectProvince"));
		provinceView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_selectProvince"));
		rightTextView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_rightTx"));
		accountNameEdit = (ClearEditText) findViewById(Resource.getResId(
				context, "R.id.ct_AccountName"));
		identityNoEdit = (ClearEditText) findViewById(Resource.getResId(
				context, "R.id.ct_identityNo"));
		bankLayout = (LinearLayout) findViewById(Resource.getResId(context,
				"R.id.rly_selectBank"));
		bankHintView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tv_selectBankHint"));
		bankCardNoEdit = (ClearEditText) findViewById(Resource.getResId(
				context, "R.id.ct_BankCardNo"));
		cityView= (TextView) findViewById(getById("R.id.tv_city"));
		cityLayout=(LinearLayout) findViewById(getById("R.id.city_layout"));

		bankCardNoEdit.formatEnabled = true;

		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));// 导航文件名称
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));// 导航返回按钮
		submitButton = (Button) findViewById(getById("R.id.sure"));// 确定按钮
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));// 导航返回按钮

		// 适应屏幕从密度
		setLayoutParams(submitButton);

		submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleView.setText(getString("R.string.userinfo_tv_realname_verify"));
		// 更改右导航文件名称
		rightTextView.setText(getString("R.string.SupportBank"));
		// 监听右导航按钮
		rightTextView.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);

		accountNameEdit.addTextChangedListener(textWatcher);
		identityNoEdit.addTextChangedListener(textWatcher);
		bankCardNoEdit.addTextChangedListener(textWatcher);
		bankHintView.addTextChangedListener(textWatcher);
		provinceView.addTextChangedListener(textWatcher);
		cityView.addTextChangedListener(textWatcher);

		// Member type "1", or type "0" with an account id whose length is not 15, locks the name
		// and identity fields and fills them from the server through loadMemberInfo. For example,
		// type "0" with an 11-character id is locked, while a 15-character id leaves both fields
		// editable.
		if ("1".equals(application.getUserInfo().getMemberType())
				|| ("0".equals(application.getUserInfo().getMemberType()) && !(application
						.getUserInfo().getAccountId().length() == 15))) {
			accountNameEdit.setSureDelete(false);
			accountNameEdit.setEnabled(false);
			identityNoEdit.setSureDelete(false);
			identityNoEdit.setEnabled(false);
			loadMemberInfo();
		}
		// Added after the shared watcher, so each card-number edit runs updateSubmitButton first
		// and BankCardNoWatcher second.
		bankCardNoEdit.addTextChangedListener(new BankCardNoWatcher(this));

		bankCardNoEdit.setOnFocusChangeListener(new RealNameFocusListener(this));
	}

	/**
	 * Shared by all six watched fields. Every edit re-checks the button, and a field cleared to
	 * empty gets one more check once the text is final.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateSubmitButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				updateSubmitButton();
			}
		}
	};

	/**
	 * 加载城市列表
	 */
	private void loadCities(String provinceCode) {
		// Sends the province code wrapped under reqData and hands the response to a
		// CityListListener bound to this activity.
		Map<String, Object> objectMap = new HashMap<String, Object>();
		objectMap.put("proviceCode", provinceCode);
		RequestParams params = new RequestParams();
		params.addParam("reqData", objectMap);
		requester.requestWithCallback("https://mobile.payservice.example/getCityListByProvice.htm",
				params, new CityListListener(
				this), false, true, null);

	}

	/**
	 * 更新提交按钮背景
	 */
	final void updateSubmitButton() {
		// Enabled only when the name and identity number are non-blank, the bank row no longer
		// shows the SelectBankHint placeholder, and the province, city and card number are
		// non-empty per StringUtil.isEmpty. For example, with every field filled but the bank
		// still at its hint, the button stays disabled on the buttonbg_round1 background.
		if (accountNameEdit.getText().toString().trim().isEmpty()
				|| identityNoEdit.getText().toString().trim().isEmpty()
				|| bankHintView.getText().toString().trim()
						.equals(getString("R.string.SelectBankHint"))
				|| StringUtil.isEmpty(provinceView.getText()
						.toString())
				|| StringUtil.isEmpty(cityView.getText()
						.toString())
				|| StringUtil.isEmpty(bankCardNoEdit.getText().toString())) {
			submitButton.setBackgroundResource(Resource.getResId(context,
					"R.drawable.buttonbg_round1"));
			submitButton.setEnabled(false);
		} else {
			submitButton.setBackgroundResource(Resource.getResId(context,
					"R.drawable.background_red"));
			submitButton.setEnabled(true);
		}
	}

	

	/**
	 * 识别银行卡
	 */
	final void scanBankCard() {

		// Bank detection from the card number runs only after a request token is obtained;
		// BankBinTokenCallback receives this activity to carry it on.
		CommonHelper.getInstance().getTokenForRequest(context,
				new BankBinTokenCallback(this));
	}

	/**
	 * 保存账户信息
	 */
	private void submitAuth() {

		// Like scanBankCard, the save request waits for a token and continues in
		// SaveAccountTokenCallback.
		CommonHelper.getInstance().getTokenForRequest(context,
				new SaveAccountTokenCallback(this));
	}

	/**
	 * 查询省份列表
	 */
	private void loadProvinces() {

		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		requester.requestWithCallback("https://mobile.payservice.example/getProviceList.htm",
				params, new ProvinceListListener(this), false, true, null);
	}

	/**
	 * 查询个人信息
	 */
	private void loadMemberInfo() {

		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		requester.requestWithCallback("https://mobile.payservice.example/getMemberCommonInfo.htm",
				params, new RealNameInfoListener(
				this), true, true, null);
	}

	/**
	 * 显示省列表
	 */
	final void showProvinceList() {

		// An empty or missing cache triggers a fetch instead of opening the picker, so on that tap
		// this method shows no list.
		if (provinces == null || provinces.size() == 0) {
			loadProvinces();
		} else {
			Intent i = new Intent(context, ShowListActivity.class);
			i.putExtra("listProvince", (Serializable) provinces);
			i.putExtra("title",
					getString("R.string.transferbank_choose_province"));
			// Request code 9997 routes the picked index back to the province branch of
			// onActivityResult.
			startActivityForResult(i, 9997);
		}
	}

	/**
	 * 显示城市列表
	 */
	final void showCityList() {

		// A province must be chosen first because the city request is keyed by provinceCode.
		if (provinceCode == null) {
			showToast(getStringById("R.string.FirstSelectProvince"));
		} else if (cities == null || cities.size() == 0) {
			loadCities(provinceCode);
		} else {
			Intent i = new Intent(context, ShowListActivity.class);
			i.putExtra("listProvince", (Serializable) cities);
			i.putExtra("title",
					getString("R.string.transferbank_choose_city"));
			// Request code 9996 routes the picked index back to the city branch of
			// onActivityResult.
			startActivityForResult(i, 9996);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		// SupportBankActivity reports a chosen bank with result 1001 for request 1000. The bank
		// name replaces the placeholder hint, which through the text watcher can enable the submit
		// button, and the tap count restarts.
		if (requestCode == 1000 && resultCode == 1001) {
			
			bankName = data.getStringExtra("BankName");
			bankHintView.setText(bankName);
			bankHintView.setTextColor(Color.parseColor("#5c5c5c"));
			bankCode = data.getStringExtra("BankCode");
			bankClickCount = 0;
		}

		if (requestCode == 9997 && resultCode == RESULT_OK) {

			// A missing index extra falls back to 0, the first province.
			int index = data.getIntExtra("provinceCityIndex", 0);

			ProvinceCity provinceCity = provinces.get(index);

			// Re-picking the current province changes nothing, so a city list that is already
			// loaded is kept.
			if (provinceCity != null && provinceIndex != index) {
				if (provinceIndex > -1) {
					ProvinceCity oldProvinceCity = provinces.get(provinceIndex);
					if (oldProvinceCity != null) {
						oldProvinceCity.setChoose(false);
					}
				}

				provinceCity.setChoose(true);

				provinceIndex = index;

				provinceName = provinceCity.getName();
				provinceCode = provinceCity.getCode();
				provinceView.setText(provinceName);

				// 切换省份后，重置城市
				if (cities != null) {
					cities.clear();
					cityIndex = -1;
					cityView.setText("");
				}
			}
		}
		
		if (requestCode == 9996 && resultCode == RESULT_OK) {

			int index = data.getIntExtra("provinceCityIndex", 0);

			// Same bookkeeping as the province branch, except that nothing depends on the city and
			// so nothing is reset.
			ProvinceCity cityInfo = cities.get(index);

			if (cityInfo != null && cityIndex != index) {
				if (cityIndex > -1) {
					ProvinceCity oldCity = cities.get(cityIndex);
					if (oldCity != null) {
						oldCity.setChoose(false);
					}
				}

				cityInfo.setChoose(true);
				cityIndex = index;

				cityName = cityInfo.getName();
				cityCode = cityInfo.getCode();

				cityView.setText(cityName);

			}
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == Resource.getResId(context, "R.id.ibBack")) {

			finish();
		} else if (v.getId() == Resource.getResId(context, "R.id.tvTop_rightTx")) {

			// Opens the supported-bank list for viewing only; without startActivityForResult, no
			// bank comes back from this path.
			Intent intent = new Intent(RealNameAuthenticationActivity.this, SupportBankActivity.class);// 此处设置跳转的Activity
			intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
			startActivity(intent);
		} else if (v.getId() == Resource.getResId(context, "R.id.rly_selectBank")) {

			// Example: with a card number typed and the bank still on its hint, the first tap
			// calls scanBankCard. A second tap, or a tap with an empty card number, opens the list
			// for request 1000 instead.
			bankClickCount++;
			JLog.i(bankClickCount + "");
			if (bankClickCount == 1
					&& !bankCardNoEdit.getText().toString().trim().isEmpty()
					&& getString("R.string.SelectBankHint").equals(
							bankHintView.getText().toString().trim())) {
				scanBankCard();
			} else {

				Intent intent = new Intent(RealNameAuthenticationActivity.this, SupportBankActivity.class);// 此处设置跳转的Activity
				intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
				startActivityForResult(intent, 1000);
			}

		} else if (v.getId() == Resource.getResId(context, "R.id.sure")) {

			submitAuth();
		} else if (v.getId() == Resource.getResId(context,
					"R.id.rly_selectProvince")) {
			showProvinceList();
		} else if (v.getId() == Resource.getResId(context,
					"R.id.city_layout")) {
			showCityList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Set before setContentView and initViews, because both resolve resource ids through
		// context.
		context = this;

		setContentView(Resource.getResId(context,
				"R.layout.activity_realnameauthentication"));

		application.addActivity(this);

		// Must exist before initViews, which may call loadMemberInfo and so use requester.
		requester = new HttpRequester(context);

		initViews();// 初始化并监听相关控件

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
