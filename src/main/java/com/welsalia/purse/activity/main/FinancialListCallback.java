/*
 * Fills the wealth-management balance text and the income text on the "my" page from the financial
 * list reply. It rounds the total amount and the historical income to two decimals when the flag
 * is "1".
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.model.Financial;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.ArithUtils;

class FinancialListCallback implements CallbackListener {
    final MyFragment fragment;

    FinancialListCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        Financial financial = Financial.parseJson(response);
        if(financial != null) {
            if("0".equals(financial.getStatus())) {
                // A flag other than "1" is treated as no holdings, and both texts read 0.00.
                if("1".equals(financial.getFlag())) {
                    this.fragment.financialBalanceText.setText(ArithUtils.scale(financial.getPersonalTotalAmount(), 2));
                    this.fragment.yesterdayRevenueText.setText(ArithUtils.scale(financial.getHistoricalIncome(), 2));
                } else {
                    this.fragment.financialBalanceText.setText("0.00");
                    this.fragment.yesterdayRevenueText.setText("0.00");
                }
            } else if(!"C000078".equals(financial.getStatus())) {
                CommonHelper.showMessageResult(financial.getStatus(), financial.getRemark(), this.fragment.context);
            }
        }

    }
}
