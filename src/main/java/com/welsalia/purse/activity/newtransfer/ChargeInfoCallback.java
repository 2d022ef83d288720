/*
 * Handles the charge-info response for the foreign transfer screen by parsing it into
 * activity.chargeInfo. On success it shows a notice with the minimum, the maximum and the
 * remaining daily count, starts the exchange-rate request, updates the charge method and stores
 * the limits. A non-success status goes to showErrorCode, and a response that fails to parse does
 * nothing.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.Resource;

class ChargeInfoCallback implements CallbackListener{

	final NewTransferForeignNextActivity activity;

	ChargeInfoCallback(NewTransferForeignNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String results) {
		activity.chargeInfo = ChargeInfo.parseJson(results);
		if (activity.chargeInfo != null){
			if (ResultCode2.SUCCESS.getCode().equals(activity.chargeInfo.getCode().getStatus())){
				String notice = activity.getResources().getString(Resource.getResId(activity.context, "R.string.transferforeign_once_money"));
				// Fills the resource's placeholders in the order minimum, maximum, remaining daily
				// count.
				notice = String.format(notice, activity.chargeInfo.getMinMoney(), activity.chargeInfo.getMaxMoney(), activity.chargeInfo.getDayRemainCount());
				activity.remarkText.setText(notice);
				activity.requestExchangeRate();
    			activity.updateChargeMethod();
    			activity.maxAmount = activity.chargeInfo.getMaxMoney();
    			activity.minAmount = activity.chargeInfo.getMinMoney();
			}else {
				activity.showErrorCode(activity.chargeInfo.getCode(), activity.context);
			}
		}
	}

	@Override
	public void onError(Exception err) {
		
	}
}
