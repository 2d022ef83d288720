/*
 * Handles the reply to the card-number lookup started by BankBinTokenCallback, and reaches
 * NewBankAuthActivity through owner.owner. On status "0" it decrypts dataContent and stores
 * isRecord, bankName and bankCode on the activity. It then shows the bank name if isRecord is "1";
 * otherwise it opens SupportBankActivity under request code 1000, whose result the activity's
 * onActivityResult handles. A network error or a non-"0" status resets clickCount to 0.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Intent;
import android.graphics.Color;

import com.welsalia.purse.activity.SupportBankActivity;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BankBinResponseHandler implements CallbackListener {

	final BankBinTokenCallback owner;
	
	BankBinResponseHandler(BankBinTokenCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Exception e) {
		// Resetting clickCount lets the next tap on the bank row in onClick try the lookup again
		// instead of going straight to the bank list.
		this.owner.owner.clickCount = 0;
	}

	@Override
	public void onSuccess(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		BaseBean baseBean = new BaseBean();
		baseBean.setStatus(JsonUtils.getString(json, "status"));
		baseBean.setRemark(JsonUtils.getString(json, "remark"));

		if ("0".equals(baseBean.getStatus())) {
			String deContent = JsonUtils.getString(json, "dataContent");
			// The dKey is first RSA-decrypted, and the result is the DES key for the content.
			deContent = CryptoUtils.desDecrypt(deContent, RsaUtils.decrypt(this.owner.owner.application.getUserInfo().getdKey()));
			JLog.i(deContent);
			JSONObject dataJson = new JSONObject(deContent);
			
			this.owner.owner.isRecord = JsonUtils.getString(dataJson, "isRecord");
			this.owner.owner.bankName = JsonUtils.getString(dataJson, "bankName");
			this.owner.owner.bankCode = JsonUtils.getString(dataJson, "bankCode");
			if("1".equals(this.owner.owner.isRecord)){
				// Changing the bank hint text also fires the text watcher the activity registered
				// on this view, so the submit button state is re-evaluated.
				this.owner.owner.bankHintView.setText(this.owner.owner.bankName);
				this.owner.owner.bankHintView.setTextColor(Color.parseColor("#5c5c5c"));
			}else{
				// The card was not recognised, so the user picks the bank by hand, using the same
				// request code 1000 as a direct tap on the bank row.
				Intent intent = new Intent(this.owner.owner, SupportBankActivity.class);
				intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
				this.owner.owner.startActivityForResult(intent, 1000);
			}
		} else {
			this.owner.owner.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), this.owner.owner.context);
			this.owner.owner.clickCount = 0;
		}	
	}

}
