/*
 * Handles the server reply to a withdrawal request: it closes the loading dialog, parses the reply
 * for a request id and, on a success status with a non-empty id, opens the confirmation screen.
 * The selected bank card, amounts, fee, remark and exchange details are copied from the
 * originating activity into intent extras.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

/**
 * 提现请求回调
 * 
 *
 */
class GetCashRequestCallback implements CallbackListener {
	final NewGetCashActivity activity;
	
	GetCashRequestCallback(NewGetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
		NewGetCashActivity.closeFrameDialog();
		// A null parse result falls through every branch, so the screen stays as it is and no
		// message is shown.
		ResultCode resultCode = ResultCode.parseJson(data, "requestId");
		if (resultCode != null) {
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				String reqId = resultCode.getResultValue1();
				// A success status without an id shows a generic withdrawal-exception toast
				// instead of navigating.
				if (!StringUtil.isEmpty(reqId)) {
					Intent intent = new Intent(activity, NewGetCashSureActivity.class);
					intent.putExtra("bankCardNo", activity.selectedBank.getBankCardLastFour());
					intent.putExtra("bankName", activity.selectedBank.getBankName());
					intent.putExtra("bankCode", activity.selectedBank.getBankCode());
					intent.putExtra("bindId", activity.bindId);
					// The charge method is sent as a String, so the receiving screen has to read
					// it with getStringExtra.
					intent.putExtra("chargeMethod", String.valueOf(activity.chargeMethod));
					intent.putExtra("serviceCharge", activity.serviceCharge);
					intent.putExtra("amountMoney", activity.amount); // 提现输入金额
					intent.putExtra("remark", activity.remarkEdit.getText().toString().trim());
					intent.putExtra("cxCurrencyCode", activity.currencyCode);// 外币币种代码
					intent.putExtra("currencyAmount", activity.exchangeAmount); // 外币实际额度
					intent.putExtra("territoryFlag", activity.selectedBank.getTerritoryFlag());
					intent.putExtra("exCurrenCyName", activity.exCurrencyName);
					intent.putExtra("rates", activity.exchangeRate);
					intent.putExtra("units", activity.exchangeUnit);
					activity.startActivity(intent);
				} else {
					activity.showToast(activity.getResources().getString(
							Resource.getResId(activity.context, "R.string.withdrawal_exception")));	
				}
			} else {
				// Non-success statuses show a message chosen from the status code and the remark.
				activity.showToastByEcode(resultCode.getStatus(), resultCode.getRemark(), activity.context);
			}
		}
	}

	@Override
	public void onError(Exception e) {

	}
}
