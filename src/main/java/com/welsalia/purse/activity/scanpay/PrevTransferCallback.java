/*
 * Performs the pre-transfer step. Once a token arrives, it sends a signed request with the token,
 * payee account and amount. The same account and amount go to PrevTransferResponseCallback so the
 * confirm dialog can be opened with them.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 执行预转账
 *
 */
class PrevTransferCallback implements ResultCallback {
	final ScanPayActivity activity;
	/**
	 * Account and amount are fixed at construction, so the reply handler gets the values from when
	 * payment was started.
	 */
	private final String accountNo;
	private final String amount;

	PrevTransferCallback(ScanPayActivity activity, String accountNo, String amount) {
		this.activity = activity;
		this.accountNo = accountNo;
		this.amount = amount;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("accountNo", accountNo);
		map.put("amount", amount);

		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", map, activity.application.getSession().getdKey());
		activity.requestClient.requestWithCallback("https://mobile.wallet.example/tranferToZHBPrevious.htm", params, new PrevTransferResponseCallback(this, accountNo, amount), false, true, null);
	}
}
