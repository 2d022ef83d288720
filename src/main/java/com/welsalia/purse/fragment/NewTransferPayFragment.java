/*
 * A transfer form fragment that holds the amount and remark fields. On view creation it draws the
 * limit text with the current values and then requests charge and limit data; ChargeInfoCallback
 * stores the reply in the package-visible fields and calls updateLimitViews again. Amount, remark
 * and transfer limit may be set before the views exist and are applied once they do. validateInput
 * checks the entry against the fetched limits, and updateNextButton enables the host
 * NewTransferActivity's confirm button only while an amount is entered.
 */
package com.welsalia.purse.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.newtransfer.NewTransferActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class NewTransferPayFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Both limits start at 0 and are replaced only when ChargeInfoCallback receives a success
	 * status.
	 */
	double maxMoney = 0;
	double minMoney = 0;
	ChargeInfo chargeInfo;

	Context context;
	HttpRequester charger;

	int dayRemainCount = 0;//可用次数

	/**
	 * Created once with the fragment and reused, so updateLimitViews can remove and re-add this
	 * same instance.
	 */
	TextWatcher amountWatcher = new CheckedChangeListener(this);

	public NewTransferPayFragment() {
	}

	public NewTransferPayFragment(Context context) {
		this.context = context;
		charger = new HttpRequester(context);
		
	}

	private void requestChargeInfo() {
		
		Map<String, String> map = new HashMap<String, String>();
		// The value "4" is passed through CryptoUtils.desEncrypt with a key from RsaUtils.decrypt
		// of the user's dKey, then wrapped under reqData.
		map.put("tranferType", CryptoUtils.desEncrypt("4",RsaUtils.decrypt(PurseApplication.getInstance().getUserInfo().getdKey())));
		RequestParams params = new RequestParams();
		params.addParam("reqData", map);
		
		// With the no-argument constructor, charger and context are created here from the host
		// activity.
		if (charger == null) {
			context = getActivity();
			charger = new HttpRequester(context);
		}
		charger.requestWithCallback("https://mobile.wallet.example/getChargeAndLimit.htm", params, new ChargeInfoCallback(this), false, true, null);
	}

	

	void updateLimitViews(int dayRemainCount, double min, double max) {
		// The reply can arrive after the fragment has left its activity, and this check skips the
		// view updates in that case.
		if (getActivity() == null) {
			return;
		}
		String limitText = String.format(getResourceString("R.string.transferlimit1"), dayRemainCount);
		limitLabelView.setText(limitText);
		
		limitLabelView2.setText(getResourceString("R.string.transferx") + transferLimit);
				
		String minmax = String.format(getResourceString("R.string.transferlimit3"), min, max);
		amountEdit.setHint(minmax);

		((BaseActivity) getActivity()).setPricePoint(amountEdit);
		// Removing before adding keeps a single copy of the watcher attached however many times
		// this method runs.
		amountEdit.removeTextChangedListener(amountWatcher);
		amountEdit.addTextChangedListener(amountWatcher);
		
		updateNextButton();
		
		// Re-applies the stored amount and remark, so values set before the views existed reach
		// the fields.
		setAmountText(amountText);
		setRemarkText(remarkText);
	}

	private ClearEditText amountEdit;
	private TextView limitLabelView2;
	private TextView limitLabelView;
	private ClearEditText remarkEdit;

	public ClearEditText getAmountEdit() {
		return amountEdit;
	}

	public ClearEditText getRemarkEdit() {
		return remarkEdit;
	}
	
	public String getTransferLimit() {
		return transferLimit;
	}
	private String transferLimit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getResourceId("R.layout.fragment_newtransfer_paynext"), container, false);
		
		remarkEdit = (ClearEditText) view.findViewById(getResourceId("R.id.transfer_remark"));
		amountEdit = (ClearEditText) view.findViewById(getResourceId("R.id.transfer_amount"));
		limitLabelView2 = (TextView) view.findViewById(getResourceId("R.id.limitTv2"));
		limitLabelView = (TextView) view.findViewById(getResourceId("R.id.limitTv1"));
		
		// Runs once with the starting zero values so the labels and hint exist before the request
		// returns.
		updateLimitViews(dayRemainCount, minMoney, maxMoney);
		
		requestChargeInfo();
		return view;
	}

	public void setTransferLimit(String limit) {
		// The limit is stored first so updateLimitViews can apply it later; the label is updated
		// now only if the view already exists.
		transferLimit = limit;
		if (limitLabelView2 != null) {
			limitLabelView2.setText(getResourceString("R.string.transferx") + limit);
		}
	}

	String amountText;
	public void setAmountText(String text) {
		amountText = text;
		if (amountEdit != null) {
			amountEdit.setText(text);
		}
	}
	String remarkText;
	public void setRemarkText(String text) {
		remarkText = text;
		if (remarkEdit != null) {
			remarkEdit.setText(text);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == getResourceId("R.id.tv_type1")) {

		}
	}

	public void updateNextButton() {
		if (amountEdit != null) {
			String amount = amountEdit.getText().toString();
			// Any non-empty text enables the button; the amount itself is checked only in
			// validateInput.
			if (!StringUtil.isEmpty(amount)) {
				((NewTransferActivity)getActivity()).getSureButton().setBackgroundResource(this.getResourceId("R.drawable.background_red"));
				((NewTransferActivity)getActivity()).getSureButton().setEnabled(true);
			} else {
				((NewTransferActivity)getActivity()).getSureButton().setBackgroundResource(this.getResourceId("R.drawable.buttonbg_round1"));
				((NewTransferActivity)getActivity()).getSureButton().setEnabled(false);
			}
		}
	}

	public boolean validateInput() {
		// Returns false until a charge reply has been parsed.
		if (chargeInfo == null) {
			return false;
		}
		String amount = amountEdit.getText().toString();
		String remark = remarkEdit.getText().toString();
		// Checks run in this order: remark characters, empty amount, amount format, minimum,
		// maximum, remaining day money, then remaining count. The first failure shows its toast
		// and stops. For min 10, max 5000 and amount "6000", the minimum check passes and the
		// maximum check rejects it.
		if(StringUtil.containsIllegalChars(remark)) {
			((BaseActivity) getActivity())
			.showToast(getResourceString("R.string.getcash_input_remark_des") + getResourceString("R.string.input_content_lawless"));
			return false;
		} else if (StringUtil.isEmpty(amount)) {
			((BaseActivity) getActivity())
					.showToast(getResourceString("R.string.transferbanknext_input_amount") + getResourceString("R.string.no_null"));
			return false;
		} else if (!StringUtil.isValidAmount(amount)) {
			((BaseActivity) getActivity())
					.showToast(getResourceString("R.string.input_amount_error"));
			return false;
		} else {
			double amt = Double.valueOf(amount);
			if (amt < minMoney) {
				((BaseActivity) getActivity())
						.showToast(getResourceString("R.string.transferdinpay_less_once_money"));
				return false;
			} else if (amt > maxMoney) {
				((BaseActivity) getActivity())
						.showToast(getResourceString("R.string.transferdinpay_more_once_money"));
				return false;
			} else if (amt > chargeInfo.getDayRemainMoney()) {
				((BaseActivity) getActivity())
						.showToast(getResourceString("R.string.exceedLimit"));
				return false;
			} 

			// A remaining count of zero or below rejects the transfer even when the amount is
			// within all limits.
			if (dayRemainCount < 0 || dayRemainCount == 0) {
				((BaseActivity) getActivity())
						.showToast(getResourceString("R.string.exceedLimitTimes"));
				return false;
			}

			return true;
		}
	}
}
