/*
 * Handles the server's reply to a bank card lookup. A status of "0" means the encrypted
 * dataContent is decrypted, its fields are copied onto the activity reached through bankActivity,
 * and the screen either shows the bank name or opens the supported-bank list. Any other status
 * shows an error toast. Both that branch and a request error reset bankClickCount to 0.
 */
package com.welsalia.purse.activity;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BankInfoCallback implements CallbackListener {
	final BankBinCallback bankActivity;

	BankInfoCallback(BankBinCallback bankActivity) {
		this.bankActivity = bankActivity;
	}

	@Override
	public void onSuccess(String msg) throws JSONException {
		JSONObject objo = new JSONObject(msg);
		BaseBean baseBean = new BaseBean();
		baseBean.setStatus(JsonUtils.getString(objo, "status"));
		baseBean.setRemark(JsonUtils.getString(objo, "remark"));
		if ("0".equals(baseBean.getStatus())) {
			// The session's dKey is RSA-decrypted first, and the result then serves as the DES key
			// for dataContent.
			String data = CryptoUtils.desDecrypt(JsonUtils.getString(objo, "dataContent"), RsaUtils.decrypt(bankActivity.activity.application.getSession().getdKey()));
			JLog.i(data);

			JSONObject obj1 = new JSONObject(data);
			bankActivity.activity.hintValue = JsonUtils.getString(obj1, "isRecord");
			bankActivity.activity.bankName = JsonUtils.getString(obj1, "bankName");
			bankActivity.activity.bankCode = JsonUtils.getString(obj1, "bankCode");
			bankActivity.activity.cardKind = JsonUtils.getString(obj1, "cardKind");
			// Only an isRecord of exactly "1" puts the bank name in the hint view. Any other value
			// opens SupportBankActivity with request code 1000, so the choice returns to the
			// activity under that code.
			if ("1".equals(bankActivity.activity.hintValue)) {
				bankActivity.activity.bankHintView.setText(bankActivity.activity.bankName);
			}
			else
			{
				Intent intent = new Intent(bankActivity.activity, SupportBankActivity.class);
				intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
				bankActivity.activity.startActivityForResult(intent, 1000);

			}
		} else {
			// 获取银行卡面板信息失败
			bankActivity.activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), bankActivity.activity.context);
			bankActivity.activity.bankClickCount = 0;
		}
	}

	@Override
	public void onError(Exception e) {
		bankActivity.activity.bankClickCount = 0;
	}
}
