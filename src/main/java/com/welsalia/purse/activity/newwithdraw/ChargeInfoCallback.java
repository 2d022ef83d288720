/*
 * Handles the charge-info reply on the withdraw screen. It closes the progress dialog and parses
 * the JSON into activity.chargeInfo. On a success status it writes a limit hint and calls
 * showAvailableChargeMethod. Common users get a min/max hint; others also see the remaining daily
 * count. onError calls onSuccess(null), so a failure skips parsing but still closes the dialog and
 * may still start the account-info load.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.text.TextUtils;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class ChargeInfoCallback implements CallbackListener {
    final NewGetCashActivity activity;

    ChargeInfoCallback(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.closeFrameDialog();

        if (!TextUtils.isEmpty(json)) {
            // chargeInfo is overwritten even when the status is not success. GetCashClickListener
            // only checks it for null before opening the rule screen.
            activity.chargeInfo = ChargeInfo.parseJson(json);
            if (activity.chargeInfo != null &&
                    ResultCode2.SUCCESS.getCode().equals(activity.chargeInfo.getCode().getStatus())) {
                String moneyTip = null;
                if (activity.isCommonUser()) {
                    moneyTip = String.format(activity.getResources().getString(
                            Resource.getResId(activity.context, "R.string.transferlimit_money_hint")),
                            activity.chargeInfo.getMinMoney(), activity.chargeInfo.getMaxMoney());
                    activity.remarkMoneyView.setText(moneyTip);
                } else {
                    moneyTip = String.format(activity.getResources().getString(
                            Resource.getResId(activity.context, "R.string.transferforeign_once_money")),
                            activity.chargeInfo.getMinMoney(),
                            activity.chargeInfo.getMaxMoney(),
                            activity.chargeInfo.getDayRemainCount());
                    activity.remarkMoneyView.setText(moneyTip);
                }
                activity.showAvailableChargeMethod();
            }
        }

        // Account info is loaded only while dayMaxMoney is empty. ChargeInfoRetryCallback then
        // stores it and requests exchange rates, so that rate request follows this reply.
        if (TextUtils.isEmpty(activity.dayMaxMoney)) {
            CommonHelper.getInstance().loadAccountInfo(activity.context, new ChargeInfoRetryCallback(this), false);
        }
    }

    @Override
    public void onError(Exception e) {
        // TextUtils.isEmpty(null) is true, so the parsing block is skipped.
        onSuccess(null);
    }
}
