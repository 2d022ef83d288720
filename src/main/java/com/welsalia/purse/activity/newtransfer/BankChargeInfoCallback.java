/*
 * Handles the charge-info response for the bank transfer screen. It calls fetchPayInfo before
 * parsing, so that call runs even when ChargeInfo.parseJson yields null. On a success status it
 * copies the minimum, maximum and remaining daily count into activity fields, shows them in
 * remarkMoneyView, and then calls applyChargeMethods. Other statuses go to
 * CommonHelper.showMessageResult, and onError does nothing.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

/**
 * 充值信息回调
 *
 */
class BankChargeInfoCallback implements CallbackListener {
	final NewTransferBankActivity activity;

	BankChargeInfoCallback(NewTransferBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {
		
	}
	
	@Override
	public void onSuccess(String json) {
		activity.fetchPayInfo();
		
        activity.chargeInfo = ChargeInfo.parseJson(json);
        
        if (activity.chargeInfo != null) {
            if (ResultCode2.SUCCESS.getCode().equals(activity.chargeInfo.getCode().getStatus())) {
                activity.minMoney = activity.chargeInfo.getMinMoney();
                activity.maxMoney = activity.chargeInfo.getMaxMoney();
                activity.dayRemainTimes = activity.chargeInfo.getDayRemainCount();
                
                // The three values fill the format string's placeholders in this order: min, max,
                // remaining count.
                String notice = String.format(activity.getResources().getString(activity.getById("R.string.transferforeign_once_money")), 
                		activity.chargeInfo.getMinMoney(), 
                		activity.chargeInfo.getMaxMoney(), 
                		activity.chargeInfo.getDayRemainCount());
                
                activity.remarkMoneyView.setText(notice);
                
                activity.applyChargeMethods();
            } else {
                // 出错提示
            	CommonHelper.showMessageResult(
            			activity.chargeInfo.getCode().getStatus(), 
            			activity.chargeInfo.getCode().getRemark(), 
            			activity.context);
            }
        }
	}
}
