/*
 * Shows the user's holdings from FinancialManagerCallback's messages, and both handled codes close
 * the frame dialog first. On what 1001 with a success status it sets the total amount and total
 * income texts, then lists the products or toasts the no-product message when there are none. A
 * non-success status is shown as an error built from status and remark. What 1002 shows a network
 * error.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.FinancialProductAdapter;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class FinancialManagerHandler extends Handler {

	final FinancialManagerActivity activity;
	
	FinancialManagerHandler(FinancialManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			FinancialManagerActivity.closeFrameDialog();
			// Stored on the activity because FinancialManagerItemClickListener later reads its
			// products by list position.
			activity.financialManager = (FinancialManager) msg.obj;
			if (activity.financialManager != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						activity.financialManager.getStatus())) {
					// Concatenating with an empty string shows the raw value with no two-place
					// rounding.
					activity.totalMoneyText.setText(activity.financialManager
							.getPersonalTotalAmount() + "");
					activity.profitHistoryText.setText(activity.financialManager
							.getPersonalTotalIncome() + "");
					if (activity.financialManager.getProducts() != null
							&& activity.financialManager.getProducts().size() > 0) {
						FinancialProductAdapter adapter = new FinancialProductAdapter(
								activity, activity.financialManager.getProducts());
						activity.productList.setAdapter(adapter);
					} else {
						String message = activity.getResources().getString(Resource.getResId(activity.context, "R.string.lab_no_product2"));
						activity.showToast(message);
					}
				} else {
					ResultCode code = new ResultCode();
					code.setStatus(activity.financialManager.getStatus());
					code.setRemark(activity.financialManager.getRemark());
					activity.showErrorCode(code, activity.context);
				}
			}
			break;

		case 1002:
			FinancialManagerActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
