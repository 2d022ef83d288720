/*
 * Once a request token arrives, sends the card number with spaces removed to the bank-bin lookup,
 * signed with the user's dKey. The reply goes to BankBinResponseHandler, which reaches the
 * activity through this object's owner field. NewBankAuthActivity.selectBank starts this chain.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class BankBinTokenCallback implements ResultCallback{
	
	final NewBankAuthActivity owner;
	
	BankBinTokenCallback(NewBankAuthActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> parmsMap = new HashMap<String, String>();
		parmsMap.put("token", token);
		parmsMap.put("bankNo", this.owner.bankCardEdit.getText().toString().trim().replace(" ", ""));
		RequestParams param = new RequestParams();
		param.addSignedParamWithKey("reqData", parmsMap, this.owner.application.getUserInfo().getdKey());
		this.owner.requestClient.requestWithCallback("https://mobile.wallet.example/getBankBin.htm", param, new BankBinResponseHandler(this), false, true, null);
	}
}
