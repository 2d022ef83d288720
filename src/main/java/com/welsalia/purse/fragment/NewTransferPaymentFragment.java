/*
 * Drives the payment-method step of a transfer inside NewTransferActivity. The user either enters
 * a recipient, typed or picked from contacts, for a bank-card transfer, or switches to the
 * merchant tab to choose a bank, province and city or open the cross-border screen. On view
 * creation it binds the views, then fetches the bank list and the cross-border flag. Province and
 * city lists are fetched only when needed, and each new province triggers a city fetch that resets
 * the city to the first entry. Pick screens report back through onActivityResult by request code,
 * and payType together with visibleBank decides which tab, panel and confirm-button state the host
 * shows.
 */
package com.welsalia.purse.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferForeignActivity;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed because the only constructor takes a Context; the lists start empty
 * here and are filled by network callbacks.
 */
@SuppressLint("ValidFragment")
public class NewTransferPaymentFragment extends LifecycleLogFragment implements
		OnClickListener {
	private ClearEditText etContent;
	private LinearLayout transferLayout;
	private ImageView imSelContact;
	private TextView tvLine1, tvLine2, tv1, tv2;
	TextView tvBankNo;
	/**
	 * Request code for the contact picker, handled first in onActivityResult.
	 */
	protected static final int REQUESCODE = 0;
	protected static final int REQUEST_SELECT = 9998;//选择银行
	protected static final int REQUEST_SELECT_PROVINCE = 9997;//选择省份
	protected static final int REQUEST_SELECT_CITY = 9996;//选择城市
	private LinearLayout chooseBanklayout;
	String bankCode,bankName,provinceCode,provinceName,cityCode,cityName;
	private LinearLayout commonUserLayout, layout1, layout2;
	/**
	 * Target height of the host content layout, taken from the host's last position or measured in
	 * adjustPanelHeight; 0 means it has not been measured yet.
	 */
	int index1 = 0;
	int lastHeight = 0; // 面板初始高度
	/**
	 * Indices of the currently chosen entries in listProvince and listCity, compared against pick
	 * results so that picking the same entry again changes nothing.
	 */
	private int provinceCityIndex=0,levelCityIndex=0;
	/**
	 * True while the bank panel is collapsed (layout1Bank shown, layout2Bank hidden); togglePanel
	 * flips it, and false makes validateBankSelection copy the selection into AppState.
	 */
	boolean visibleBank = true;//分行+支行参数关闭，
	/**
	 * Re-evaluates the confirm button after every edit of the recipient field, including edits
	 * made by setText after a contact pick.
	 */
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButton();
		}
	};

	private int payType = 0; // 0代表快速到账（转到银行卡）1代表普通到账（商户转账）;
	/**
	 * Stays -1 until requestForeignSupport succeeds, then holds the server's isSupportForeign
	 * value; layout2 is shown only when it is 1.
	 */
	int flag =-1;//判断是否显示跨境支持是否正常 1为可跨境支持 0为不支持
	private LinearLayout layout1Bank,layout2Bank;//银行 布局
	private LinearLayout provinceLayout,cityLayout;//省市选择
	TextView tvProvince, tvCity;
	List<BindBankInfo> listBank;
	List<ProvinceCity> listProvince;
	List<ProvinceCity> listCity;
	/**
	 * Shared by the province, city and cross-border requests; the bank-list request builds its own
	 * requester from the activity.
	 */
	private HttpRequester httpClient;
	Context mContext;

	public NewTransferPaymentFragment(Context context) {

		httpClient = new HttpRequester(context);
		listBank = new ArrayList<>();
		listProvince = new ArrayList<>();
		listCity = new ArrayList<>();
		this.mContext = context;

	}

	private void init() {
		// Common users get no merchant tab; onClick also rejects taps on it with a toast.
		if(((BaseActivity) getActivity()).isCommonUser()){
			tv2.setVisibility(View.GONE);
			commonUserLayout.setVisibility(View.GONE);
		}
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		imSelContact.setOnClickListener(this);
		chooseBanklayout.setOnClickListener(this);
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		// Both requests start here, from onCreateView, so their callbacks always find the views
		// already bound.
		requestBankList();
		requestForeignSupport();
		etContent.addTextChangedListener(watcher);
		// Sets the initial button state before any typing; it casts the host to
		// NewTransferActivity, so the fragment only works inside that activity.
		updateNextButton();

	}

	//查询省列表
	private void requestProvinceList() {
		// Fetches only while the list is empty; a response that parses to an empty list leaves it
		// empty, so the next call fetches again.
		if (listProvince==null||listProvince.size()==0) {
			RequestParams params = new RequestParams();
			params.addParam("reqData", "");
			CallbackListener  callbackListener = new CallbackListener() {

				@Override
				public void onSuccess(String response) {
					// The first province becomes the default and its cities are requested at once,
					// chaining into requestCityList.
					listProvince = ProvinceCity.parseJsonProvince(response);
					if (listProvince!=null&&listProvince.size()!=0) {
						ProvinceCity province = listProvince.get(0);
						if (province!=null) {
							provinceCode = province.getCode();
							provinceName=province.getName();
							tvProvince.setText(provinceName);
							requestCityList(provinceCode);
						}
					}else {
						tvProvince.setText(getStringByName("R.string.addbank_tv_province") );
					}

				}

				@Override
				public void onError(Exception e) {
				}
			};
			httpClient.requestWithCallback("https://mobile.wallet.example/getProviceList.htm",
					params, callbackListener,false, true,null);
		}
	}

	/**
	 * 查询银行列表
	 */
	private void requestBankList() {
		// Same caching rule as the province list: no request once banks are loaded.
		if (listBank == null || listBank.isEmpty())
		{
			RequestParams params = new RequestParams();
			params.addParam("reqData", "");
			CallbackListener  callbackListener = new CallbackListener() {
				@Override
				public void onSuccess(String response) {
					ThreeCrads card = JsonParser2.parseJson(response,
							ThreeCrads.class);
					if (card != null) {
						// Status "0" is success; any other status is shown through the host's
						// error-code toast and the list is left unchanged.
						if ("0".equals(card.getStatus())) {
							listBank = card.getBankBindList();
							if (listBank!=null && listBank.size()!=0) {
								// The first bank is preselected so validateBankSelection can pass
								// without the user opening the picker.
								BindBankInfo bank = listBank.get(0);
								if (bank!=null) {
									bankCode=bank.getBankCode();
									bankName=bank.getBankName();
									tvBankNo.setText(bankName);

								}
							}
						} else {
							((BaseActivity) getActivity()).showToastByEcode(card.getStatus(), card.getRemark(),getActivity());
						}
					}
				}

				@Override
				public void onError(Exception e) {

				}
			};



			HttpRequester mr = new HttpRequester(getActivity());
			mr.requestWithCallback("https://mobile.wallet.example/getBankList.htm", params,
					callbackListener,true, true,null);
		}
	}

	/**
	 * 展示银行列表
	 */
	private void showBankList() {
		// With no banks loaded it fetches instead of opening the picker, so the user must tap
		// again once the response arrives.
		if (listBank==null||listBank.size()==0) {
			requestBankList();
			return;
		}
		Intent intent = new Intent(mContext, ShowListActivity.class);
		intent.putExtra("listBank", (Serializable) listBank);
		// Tells the list screen which caller opened it.
		intent.putExtra("fromWhere", "NewTransferPaymentfragment");
		intent.putExtra("title", getResources().getString(Resource
				.getResId(mContext, "R.string.transferbank_choose_bank")));
		startActivityForResult(intent, REQUEST_SELECT);
	}
	
	/**
	 * 展示省列表
	 */
	private void showProvinceList() {
		if (listProvince==null||listProvince.size()==0) {
			requestProvinceList();
			return;
		}
		Intent intent = new Intent(getActivity(), ShowListActivity.class);
		intent.putExtra("listProvince", (Serializable) listProvince);
		intent.putExtra("title", getStringByName("R.string.transferbank_choose_province"));
		startActivityForResult(intent,REQUEST_SELECT_PROVINCE);
	}

	/**
	 * 展示城市列表
	 */
	private void showCityList() {
		if (listCity==null||listCity.size()==0) {
			requestCityList(provinceCode);
			return;
		}
		Intent intent = new Intent(getActivity(), ShowListActivity.class);
		// Cities travel under the same "listProvince" key as provinces; only the request code
		// tells the two results apart.
		intent.putExtra("listProvince", (Serializable) listCity);
		intent.putExtra("title", getStringByName("R.string.transferbank_choose_city"));
		startActivityForResult(intent, REQUEST_SELECT_CITY);
	}

	/**
	 * 查询城市列表
	 * 
	 * */
	private void requestCityList(String code) {
		// The province code goes in a map under reqData, while the other requests send an empty
		// string.
		Map<String,String> paramMap = new HashMap<>();
		paramMap.put("proviceCode", code);
		
		RequestParams params = new RequestParams();
		params.addParam("reqData", paramMap);
		
		CallbackListener  callbackListener = new CallbackListener() {

			@Override
			public void onSuccess(String response) {
				listCity = ProvinceCity.parseJsonCity(response);
				// Reset because the first city of the new list becomes the default, so later pick
				// comparisons refer to that entry.
				levelCityIndex=0;
				if (listCity!=null&&listCity.size()!=0) {
					ProvinceCity city = listCity.get(0);
					if (city!=null) {
						cityCode = city.getCode();
						cityName=city.getName();
						tvCity.setText(cityName);
					}
				}else {
					tvCity.setText(getStringByName("R.string.addbank_tv_city") );
				}
			}

			@Override
			public void onError(Exception e) {
			}
		};
		httpClient.requestWithCallback("https://mobile.wallet.example/getCityListByProvice.htm", params, callbackListener, false,true,null);
	}

	public ClearEditText getContentEditText() {
		return etContent;
	}

	/**
	 * Returns visibleBank: true while the bank panel is collapsed.
	 */
	public boolean isPanelHidden() {
		return this.visibleBank;
	}

	public void updateNextButton() {
		// Non-empty input gives an enabled red button; empty input gives the round grey background
		// and a disabled button.
		if (!StringUtil.isEmpty(etContent.getText().toString())) {
			((NewTransferActivity) getActivity()).getSureButton()
					.setBackgroundResource(findIdByName("R.drawable.background_red"));
			((NewTransferActivity) getActivity()).getSureButton().setEnabled(true);
		} else {
			((NewTransferActivity) getActivity()).getSureButton().setBackgroundResource(
					findIdByName("R.drawable.buttonbg_round1"));
			((NewTransferActivity) getActivity()).getSureButton().setEnabled(false);
		}
	}

    // 判断是否支持跨界支持
	public void requestForeignSupport() {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		CallbackListener  callbackListener = new CallbackListener() {

			@Override
			public void onSuccess(String response) throws JSONException {
				// A malformed response throws JSONException out of onSuccess, as its signature
				// allows.
				JSONObject json = new JSONObject(response);
				BaseBean base = new BaseBean();
				base.setRemark(JsonUtils.getString(json, "remark"));
				base.setStatus(JsonUtils.getString(json, "status"));
				if("0".equals(base.getStatus())) {
					// The value is also published through AppState, so other screens can read it.
					flag = JsonUtils.getInt(json, "isSupportForeign");
					AppState.setSupportForeign(flag);
				}else {
					((BaseActivity) getActivity()).showToastByEcode(base.getStatus(), base.getRemark(),mContext);
				}
			}

			@Override
			public void onError(Exception e) {
			}
		};
		httpClient.requestWithCallback("https://mobile.wallet.example/checkSupportForeign.htm",
				params, callbackListener, false,true,null);
	}
	
	/**
	 *  跨界支付参数保存以及校验
	 * 
	 * */
	public boolean validateBankSelection() {
		// Local result, separate from the cross-border flag field of the same name.
		boolean flag = false ;
		if(!StringUtil.isEmpty(bankName)&&!StringUtil.isEmpty(bankCode)) {
			flag = true ;
			// Only with the panel expanded are bank, province and city copied into the shared cash
			// info; with it collapsed only the check runs.
			if(!visibleBank) {
				AppState.getCashInfo().setBankCode(bankCode);
				AppState.getCashInfo().setBankName(bankName);
				AppState.getCashInfo().setProvinceCode(provinceCode);
				AppState.getCashInfo().setCityCode(cityCode);
				AppState.getCashInfo().setProvinceName(provinceName);
				AppState.getCashInfo().setCityName(cityName);
			}
		}else {
			flag = false;
			((BaseActivity) getActivity()).showToast(
					getStringByName("R.string.SelectBankHint"));
		}
		return flag;
	}
	public int getPaymentType() {
		return this.payType;
	}

	public void setPaymentType(int type) {
		this.payType = type;
	}

    /**
     * 刷新到账方式页签
     * payType == 0  转到银行卡
     * payType == 1  商户转账
     */
	public void refreshPaymentTab() {
		// Reads the host's stored heights first, because both the panel animation and togglePanel
		// rely on them.
		lastHeight = ((NewTransferActivity) getActivity())
				.getStepPosition();
		index1 = ((NewTransferActivity) getActivity()).getLastPosition();
		// The bank-card tab always collapses the bank panel and re-runs the height animation for
		// tab 0.
		if (payType == 0) {
			// 刷新至第一页时，选择转到银行卡
			// 选择银行卡时收起分行支行面板
			if (!this.visibleBank) {
				this.visibleBank = true;
			}

			layout2Bank.setVisibility(View.GONE);
			layout1Bank.setVisibility(View.VISIBLE);
			updateNextButtonVisibility(payType);

			adjustPanelHeight(payType);
		} else {
			// Merchant tab with the panel already expanded returns early, leaving tabs and panel
			// as they are.
			if (!this.visibleBank) {
				return;
			}
		}

		if (payType == 0) {
			CommonHelper.setTextColorRes(tv1, findIdByName(" R.color.newTransfer_blue"));
			CommonHelper.setTextColorRes(tv2, findIdByName(" R.color.grey"));
			tvLine1.setVisibility(View.VISIBLE);
			tvLine2.setVisibility(View.INVISIBLE);
			transferLayout.setVisibility(View.VISIBLE);
			// For the bank-card tab both bank layouts end hidden and the recipient input layout is
			// shown.
			layout1Bank.setVisibility(View.GONE);


		} else if (payType == 1) {

			// The merchant tab opens only when the host reports "1"; otherwise a notice dialog
			// appears and the tab styling does not change.
			if( "1".equals(((NewTransferActivity) getActivity()).getSupportBankTxn2())) {
				layout1.setVisibility(View.VISIBLE);				
				requestProvinceList();// 获取省列表，刷新当前选择的省市信息
				// 若跨界返回“0”（不跨界），则不显示跨界部分
				if(flag!=-1&&flag==1&&"1".equals(((NewTransferActivity) getActivity()).getSupportBankTxn2())) {
					layout2.setVisibility(View.VISIBLE);
				}
				
				switchPanel(payType);	
			}
			else{
				CommonHelper.showConfirmDialog(mContext,
						getStringByName("R.string.notsupport"),
						getStringByName("R.string.app_sure"),
						null, null,
						null,"#467CD4");
			}
		}
	}

	/**
	 *  动画效果ToTwo
	 * 
	 * */
	public void togglePanel() {
		// Expanding animates from half the step height up to index1, for example lastHeight 800
		// and index1 1200 go from 400 to 1200.
		if (visibleBank) {
			visibleBank = false;
			layout2Bank.setVisibility(View.VISIBLE);
			layout1Bank.setVisibility(View.GONE);
			AnimationUtil.animateHeight(
					((NewTransferActivity) getActivity()).getContentLayout(),
					lastHeight / 2, index1, null);
		} else {
			visibleBank = true;
			layout2Bank.setVisibility(View.GONE);
			layout1Bank.setVisibility(View.VISIBLE);
		}

		// Always passes 1, so the button is shown and enabled while expanded and hidden while
		// collapsed.
		updateNextButtonVisibility(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout and most ids are resolved by name through findIdByName; commonUserLayout uses the
		// generated R.id directly.
		View view = inflater.inflate(findIdByName("R.layout.fragment_newtransfer_payment"),
				container, false);

		imSelContact = (ImageView) view.findViewById(findIdByName("R.id.chooseContact"));
		etContent = (ClearEditText) view.findViewById(findIdByName("R.id.tv_content"));
		tvBankNo = (TextView) view.findViewById(findIdByName("R.id.tv_bank"));
		commonUserLayout = (LinearLayout) view.findViewById(R.id.payment_nocommon_layout);
		tvLine1 = (TextView) view.findViewById(findIdByName("R.id.payment_line1"));
		tvLine2 = (TextView) view.findViewById(findIdByName("R.id.payment_line2"));
		tv2 = (TextView) view.findViewById(findIdByName("R.id.payment_tv2"));
		tv1 = (TextView) view.findViewById(findIdByName("R.id.payment_tv"));
		transferLayout = (LinearLayout) view
				.findViewById(findIdByName("R.id.transfer_layout"));
		chooseBanklayout = (LinearLayout) view
				.findViewById(findIdByName("R.id.chooseBank_layout"));
		provinceLayout= (LinearLayout) view
				.findViewById(findIdByName("R.id.province_layout"));
		cityLayout= (LinearLayout) view 
				.findViewById(findIdByName("R.id.city_layout"));
		
		tvProvince = (TextView) view
				.findViewById(findIdByName("R.id.tv_province"));
		tvCity = (TextView) view
				.findViewById(findIdByName("R.id.tv_city"));

		layout1 = (LinearLayout) view.findViewById(findIdByName("R.id.layout1"));
		layout2 = (LinearLayout) view.findViewById(findIdByName("R.id.layout2"));

		layout1Bank = (LinearLayout) view.findViewById(findIdByName("R.id.banklayout1"));
		layout2Bank = (LinearLayout) view.findViewById(findIdByName("R.id.banklayout2"));
		

		// init must run after every view above is bound, since it sets listeners on them.
		init();
		return view;
	}

	public void adjustPanelHeight(int payType) {
		// Records the pay type in AppState before any animation starts.
		AppState.setPayCount(payType);
		// With no height known yet, it waits for the next pre-draw to measure the laid-out
		// content, then stores it in the host with setLastPosition so later calls take the else
		// branch.
		if (index1 == 0) {
			layout2Bank.setVisibility(View.INVISIBLE);
			index1 = ((NewTransferActivity) getActivity()).getStepPosition();
			((NewTransferActivity) getActivity()).getContentLayout()
					.getViewTreeObserver()
					.addOnPreDrawListener(new OnPreDrawListener() {

						@Override
						public boolean onPreDraw() {
							((NewTransferActivity) getActivity())
									.getContentLayout().getViewTreeObserver()
									.removeOnPreDrawListener(this);
							index1 = ((NewTransferActivity) getActivity())
									.getContentLayout().getHeight();
							AppUtils.logVerbose("height1======" + index1);
							AnimationUtil.animateHeight(
									((NewTransferActivity) getActivity())
											.getContentLayout(), 0, index1, null);
							((NewTransferActivity) getActivity())
									.setLastPosition(index1);
							// Returning false cancels that frame's draw; the animation then grows
							// the layout from 0 to the measured height.
							return false;
						}
					});
		} else {
			// 因为到账方式布局是从index1跳转到初始位置lastHeight
			if (payType == 0) {
				// Bank-card tab goes from index1 back to the initial height, for example 1200 down
				// to 800.
				AnimationUtil.animateHeight(
						((NewTransferActivity) getActivity())
								.getContentLayout(), index1, lastHeight, null);
			} else {
				// Merchant tab starts at a third of lastHeight, for example 900 gives 300, and
				// grows to index1, with 500L as an extra argument.
				AnimationUtil.animateHeight(
						((NewTransferActivity) getActivity())
								.getContentLayout(), lastHeight / 3, index1,
						null, 500L);
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESCODE && resultCode == Activity.RESULT_OK) {
			ContentResolver resolver = getActivity().getContentResolver();
			// 取得电话本中开始一项的光标
			Cursor cursor = resolver.query(data.getData(), null, null, null,
					null);
			// A null or empty cursor ends handling with the recipient field unchanged.
			if (cursor == null) {
				return;
			}
			if (cursor != null && cursor.getCount() == 0) {
				cursor.close();
				return;
			}
			cursor.moveToFirst();
			// 取得联系人名字
			String name = cursor.getString(cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			// The _ID of the picked contact row is used as CONTACT_ID to look up that contact's
			// phone rows.
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
			cursor.close();
			Cursor phone = resolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[]{String.valueOf(contactId)}, null);
			// Each number overwrites the field, so the last phone row wins, and every setText
			// fires the watcher.
			while (phone.moveToNext()) {
				String usernumber = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				etContent.setText(StringUtil.normalizePhoneNumber(usernumber));
			}
			phone.close();
		}
		//跳转银行卡选择界面
		if (requestCode == REQUEST_SELECT &&resultCode == Activity.RESULT_OK) {
			BindBankInfo  bankInfo = (BindBankInfo ) data
					.getSerializableExtra("bank");
			// A null result leaves the previous bank selection in place.
			if (bankInfo != null) {
				bankName = bankInfo.getBankName();
				bankCode = bankInfo.getBankCode();
				tvBankNo.setText(bankName);
			}
		}
		//跳转省市选择页面
		if (requestCode ==REQUEST_SELECT_PROVINCE &&resultCode == Activity.RESULT_OK) {
			// The picker returns an index, defaulting to 0. Example: current 0, pick 3 unchecks
			// entry 0, checks entry 3 and requests cities for province 3.
			int provinceIndex =data
					.getIntExtra("provinceCityIndex", 0);
			ProvinceCity province = listProvince
					.get(provinceIndex);
			if (province != null&&provinceCityIndex!=provinceIndex) {
				ProvinceCity  oldProvince = listProvince.get(provinceCityIndex);
				if (oldProvince != null) {
					oldProvince.setChoose(false);
				}
				province.setChoose(true);
				
				provinceCityIndex=provinceIndex;
				provinceName=province.getName();
				provinceCode=province.getCode();
				tvProvince.setText(provinceName);
				// The callback replaces listCity and resets levelCityIndex to 0.
				requestCityList(provinceCode);
			}
		}
		//跳转城市选择页面
		if (requestCode ==REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK) {
			int levelCity =data
					.getIntExtra("provinceCityIndex", 0);
			ProvinceCity city = listCity
					.get(levelCity);
			// Same rule as provinces: re-picking the current city is ignored.
			if (city != null&&levelCityIndex!=levelCity) {
				ProvinceCity  oldCity = listCity.get(levelCityIndex);
				if (oldCity != null) {
					oldCity.setChoose(false);
				}
				city.setChoose(true);
				
				levelCityIndex=levelCity;
				cityName=city.getName();
				cityCode=city.getCode();
				tvCity.setText(cityName);
			}
		}
	}

	public void switchPanel(int fromWhere) {
		// Blocked only when flag is 0 and the host reports "0"; refreshPaymentTab calls this only
		// after the host reports "1", so from there this branch is never taken.
		if(flag == 0&&"0".equals(((NewTransferActivity) getActivity()).getSupportBankTxn2())) {// 提示不支持跨界，不进行动画切换
			CommonHelper.showConfirmDialog(mContext,
					getStringByName("R.string.notsupport"),
					getStringByName("R.string.app_sure"),
					null, null,
					null,"#467CD4");
		}else {
			CommonHelper.setTextColorRes(tv2,
					findIdByName(" R.color.newTransfer_blue"));
			CommonHelper.setTextColorRes(tvLine2,
					findIdByName(" R.color.newTransfer_blue"));
			CommonHelper.setTextColorRes(tv1,
					findIdByName(" R.color.grey"));
			tvLine2.setVisibility(View.VISIBLE);
			tvLine1.setVisibility(View.INVISIBLE);
			// Hides the recipient input and shows the collapsed bank panel.
			transferLayout.setVisibility(View.GONE);// 选择商户账号转账
			layout1Bank.setVisibility(View.VISIBLE);

			updateNextButtonVisibility(fromWhere);

			adjustPanelHeight(fromWhere);
		}
	}

	public void updateNextButtonVisibility(int fromWhere) {
		// 0 shows the button with state based on the input text; 1 depends on visibleBank; any
		// other value changes nothing.
		if (fromWhere == 0) {
			((NewTransferActivity) getActivity()).getSureButton().setVisibility(
					View.VISIBLE);
			updateNextButton();
		} else if (fromWhere == 1) {
			if (visibleBank) {
				((NewTransferActivity) getActivity()).getSureButton().setVisibility(
						View.GONE);
			} else {
				((NewTransferActivity) getActivity()).getSureButton().setVisibility(
						View.VISIBLE);
				((NewTransferActivity) getActivity())
						.getSureButton()
						.setBackgroundResource(findIdByName("R.drawable.background_red"));
				((NewTransferActivity) getActivity()).getSureButton().setEnabled(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 快速到账
		if (id == findIdByName("R.id.payment_tv")) {
			payType = 0; // 0代表快速到账（转到银行卡）1代表普通到账（商户转账）;
			refreshPaymentTab();
		} else if (id == findIdByName("R.id.payment_tv2")) {// 商户转账
			// Common users get a toast and payType stays as it was.
			if(((BaseActivity) getActivity()).isCommonUser()){
				CommonHelper.showToast(getStringByName("R.string.EnterShHint"), getActivity());
			}else{
				payType = 1;
				refreshPaymentTab();
			}
			// 选择联系人
		} else if (id == findIdByName("R.id.chooseContact")) {
			CommonHelper.closeContactsCursor(getActivity());
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, REQUESCODE);
		}
		// 选择银行
		else if (id == findIdByName("R.id.chooseBank_layout")) {
			showBankList();
		}
		// 展开或收起银行选择面板
		else if (id == findIdByName("R.id.layout1")) {
			// AppState pay count is 1 for the panel toggle and 2 for the cross-border entry, while
			// adjustPanelHeight stores payType itself.
			AppState.setPayCount(1);
			togglePanel();
		}
		// 进入跨境转账页面
		else if (id == findIdByName("R.id.layout2" )) {
			AppState.setPayCount(2);
			((BaseActivity) getActivity()).toActivity(NewTransferForeignActivity.class);
		}
		// 省选择
		else if (id == findIdByName("R.id.province_layout")) {
			showProvinceList();
		}
		// 市选择
		else if (id == findIdByName("R.id.city_layout")) {
			showCityList();
		}
	}
}
