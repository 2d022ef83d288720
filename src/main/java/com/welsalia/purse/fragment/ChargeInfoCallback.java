/*
 * Receives the charge and limit reply for NewTransferPayFragment. It parses the JSON into the
 * fragment's chargeInfo, and on a success status copies the minimum, maximum and remaining daily
 * count into the fragment and refreshes its limit views. Any other status goes to
 * CommonHelper.handleErrorCode.
 */
package com.welsalia.purse.fragment;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class ChargeInfoCallback implements CallbackListener {
	final NewTransferPayFragment fragment;
	ChargeInfoCallback(NewTransferPayFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String json) {
		// chargeInfo is stored even for a failure status, so validateInput then checks against the
		// min and max left from before, which start at 0.
		fragment.chargeInfo = ChargeInfo.parseJson(json);
		if (fragment.chargeInfo != null) {
			if (ResultCode2.SUCCESS.getCode().equals(fragment.chargeInfo.getCode().getStatus())) {
				fragment.minMoney = fragment.chargeInfo.getMinMoney();
				fragment.maxMoney = fragment.chargeInfo.getMaxMoney();
				fragment.dayRemainCount = fragment.chargeInfo.getDayRemainCount();
				fragment.updateLimitViews(fragment.dayRemainCount, fragment.minMoney, fragment.maxMoney);
			} else {
				CommonHelper.handleErrorCode(fragment.chargeInfo.getCode().getStatus(), fragment.chargeInfo.getCode().getRemark(), fragment.context);
			}
		}
	}
	@Override
	public void onError(Exception e) {
		
	}
	
}
