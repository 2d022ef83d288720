/*
 * Applies FinancialBuyListCallback's messages on the activity's handler, closing the frame dialog
 * first in both cases. What 1001 stores the parsed FinancialManager; on a success status it fills
 * the list and both filter popups from the products, otherwise it shows the status and remark as
 * an error. What 1002 shows a network error from the exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.FinancialSubListAdapter;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class FinancialBuyListHandler extends Handler {

	final FinancialBuyListActivity activity;
	
	FinancialBuyListHandler(FinancialBuyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception raised while updating views is printed and swallowed here instead of
		// propagating out of handleMessage.
		try {
			switch (msg.what) {
			case 1001:
				FinancialBuyListActivity.closeFrameDialog();
				activity.financialManager = (FinancialManager) msg.obj;
				// A null result only closes the dialog; no error or list is shown.
				if (activity.financialManager != null) {
					if (ResultCode2.SUCCESS.getCode().equals(activity.financialManager.getStatus())) {
						activity.products = activity.financialManager.getProducts();
						activity.adapter = new FinancialSubListAdapter(activity, activity.products, 1);
						activity.listView.setAdapter(activity.adapter);
						activity.showProductPopup(activity.products);
						activity.showMonthPopup(activity.products);
					} else {
						// The failure status and remark are copied into a new ResultCode because
						// showErrorCode takes that type.
						ResultCode code = new ResultCode();
						code.setStatus(activity.financialManager.getStatus());
						code.setRemark(activity.financialManager.getRemark());
						activity.showErrorCode(code, activity.context);
					}
				}
				break;
	
			case 1002:
				FinancialBuyListActivity.closeFrameDialog();
				String exName = (String) msg.obj;
				AppUtils.logWarn("exName=" + exName);
				activity.showNetError(exName);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
