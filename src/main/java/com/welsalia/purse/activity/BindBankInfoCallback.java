/*
 * Receives the bound card details for the rebind screen and stores them on the activity as
 * bankInfo, which later requests read. When the payload decrypts, the card, bank, province, city
 * and phone fields are filled. A non-zero status then shows an error toast.
 */
package com.welsalia.purse.activity;

import android.text.TextUtils;

import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BindBankInfoCallback implements CallbackListener {

	final ReBindCardActivity activity;

	BindBankInfoCallback(com.welsalia.purse.activity.ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String val) throws JSONException {
		// The progress dialog is closed first, so it goes away on every successful reply whatever
		// the payload holds.
		ReBindCardActivity.closeFrameDialog();
		String baseBean = activity.dataContentDecrypt(val);
		// When decryption yields nothing, the whole reply is parsed as BindBankInfo so its status
		// and remark still reach the check below; no fields are filled in that case.
		if (TextUtils.isEmpty(baseBean)) {
			activity.bankInfo = GsonParser.fromJson(val, BindBankInfo.class);
		} else {
			activity.bankInfo = GsonParser.fromJson(baseBean, BindBankInfo.class);
			// The envelope's status and remark are copied onto the parsed bean so the status check
			// below sees them.
			JSONObject json = new JSONObject(val);
			activity.bankInfo.setRemark(JsonUtils.getString(json, "remark"));
			activity.bankInfo.setStatus(JsonUtils.getString(json, "status"));
			activity.setTextValues(activity.cardNoView, StringUtil.formatCardNo(activity.bankInfo.getBankCardNo(), 10));
			// An English locale shows the bank code in the bank view; any other language shows the
			// bank name.
			if ("en".equals(activity.getResources().getConfiguration().locale.getLanguage())) {
				activity.setTextValues(activity.bankView, activity.bankInfo.getBankCode());
			} else {
				activity.setTextValues(activity.bankView, activity.bankInfo.getBankName());
			}
			activity.setTextValues(activity.provinceView, activity.bankInfo.getProvinceName());
			activity.setTextValues(activity.cityHintView, activity.bankInfo.getCityName());
			// An empty reserved mobile leaves the phone field's current text in place.
			if (!TextUtils.isEmpty(activity.bankInfo.getBankReserveMobile())) {
				activity.phoneEdit.setText(activity.bankInfo.getBankReserveMobile());
			}
		}
		if (activity.bankInfo != null) {
			// Only a status other than "0" shows the toast; any fields already filled above stay
			// as they are.
			if (!"0".equals(activity.bankInfo.getStatus())) {
				activity.showToastByEcode(activity.bankInfo.getStatus(), activity.bankInfo.getRemark(), activity.context);
			}
		}

	}

}
