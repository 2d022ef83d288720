/*
 * Fills the index screen from a parsed Financial. With a success status, flag 1 switches to profit
 * mode and shows today's income, total amount and historical income to two places, plus the
 * holding count and a formatted total-profit line. Any other flag shows the top product rate and
 * total amount instead. A null result or non-success status only closes the dialog; what 1002
 * shows a network error.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.Financial;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;

class FinancialIndexHandler extends Handler {

	final FinancialIndexActivity activity;

	FinancialIndexHandler(FinancialIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			FinancialIndexActivity.closeFrameDialog();
			activity.financial = (Financial) msg.obj;
			if (activity.financial != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						activity.financial.getStatus())) {
					// Only the exact string 1 selects profit mode; a null or any other flag falls
					// through to the rate display.
					if ("1".equals(activity.financial.getFlag())) {
						activity.updateProfitMode(true);
						activity.txtProfit.setText(ArithUtils.scale(activity.financial.getTodayIncome(), 2));
						activity.totalMoney.setText(ArithUtils.scale(activity.financial.getPersonalTotalAmount(), 2)); 
						activity.yesterdayIncome.setText(ArithUtils.scale(activity.financial.getHistoricalIncome(), 2));
						activity.holdCount.setText(String.valueOf(activity.financial.getFinanceNum()));
						
						// The lab_profit_history resource is a format string that receives the
						// personal total income, passed without ArithUtils.scale unlike the
						// figures above.
						String profit = String.format(activity.getResources().getString(Resource.getResId(activity.context, "R.string.lab_profit_history")), activity.financial.getPersonalTotalIncome());
						activity.profitText.setText(profit);
					} else {
						activity.txtProfit.setText(activity.financial.getMaxProductRate());
						activity.totalMoney.setText(ArithUtils.scale(activity.financial.getPersonalTotalAmount(), 2)); 
						activity.updateProfitMode(false);
					}
				}
			}
			break;

		case 1002:
			FinancialIndexActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
