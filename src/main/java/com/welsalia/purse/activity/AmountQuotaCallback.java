/*
 * Handles the account quota response for AmountActivity. A status of "0" means success: the user's
 * data key is first RSA-decrypted, then used to DES-decrypt the dataContent field. The result is
 * parsed into an AccountQuota, which fills the animated balance, a quota line chosen by user type
 * and the surplus quota line. Any other status shows a toast for that status code and remark, and
 * network errors are ignored.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.bean.AccountQuota;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AmountQuotaCallback implements CallbackListener {
	
	final AmountActivity activity;
	AmountQuotaCallback(AmountActivity amountActivity) {
		this.activity = amountActivity;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String strDesRet) throws JSONException {
		BaseBean base = JsonParser2.parseJson(strDesRet, BaseBean.class);
		// The raw JSON is parsed a second time to read dataContent; malformed input throws
		// JSONException out of onSuccess before any status check.
		JSONObject jsonData = new JSONObject(strDesRet);
		
		if (base != null && "0".equals(base.getStatus())) {
			String dataContent = JsonUtils.getString(jsonData,
					"dataContent");
			String dk = RsaUtils.decrypt(activity.application.getUserInfo()
					.getdKey());
			dataContent = CryptoUtils.desDecrypt(dataContent, dk);
			JLog.v(dataContent);
			AccountQuota quota = JsonParser2.parseJson(dataContent,
					AccountQuota.class);
			// A null quota stops here, before the quota layout is made visible.
			if (quota == null) {
				return;
			}
			// The balance animation starts only for a numeric amount; otherwise amountText keeps
			// its old value, but the quota lines are still shown.
			if (CommonHelper.isNumeric(quota.getAccountAmount())) {
				activity.amountText.withNumber(quota.getAccountAmount())
						.start();
			}
			activity.quotaLayout.setVisibility(View.VISIBLE);

			String line1;
			// User type "01" uses the amount_quotab template, and every other type, including
			// null, uses amount_quotaa; both are filled with the pay quota.
			if ("01".equals(quota.getUserType())) {
				line1 = String.format(activity.getString("R.string.amount_quotab"), quota.getPayQuota());
			} else {
				line1 = String.format(activity.getString("R.string.amount_quotaa"), quota.getPayQuota());
			}

			activity.setTextValues(activity.quotaText, line1);

			String line2 = String.format(activity.getString("R.string.amount_line2"), quota.getSurplusQuota());
			activity.setTextValues(activity.line2Text, line2);
		} else if (base != null) {
			// Reached for any status other than "0"; a null BaseBean matches neither branch and
			// nothing is shown.
			activity.showToastByEcode(base.getStatus(),
					base.getRemark(),activity.context);
		}
	}
}
