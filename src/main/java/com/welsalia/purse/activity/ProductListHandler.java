/*
 * Applies product-list results on the list screen. A successful response is stored on the activity
 * and bound to the list through a new adapter. Other statuses are shown through the error-code
 * display, and request failures through the network-error display. The item-click listener later
 * reads the stored manager to find the tapped product.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.FinancialProductAdapter2;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class ProductListHandler extends Handler {

	final FinancialProductListActivity activity;
	ProductListHandler(FinancialProductListActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		String exName = null;
		try {
			switch (msg.what) {
			case 1001:

				FinancialProductListActivity.closeFrameDialog();
				// The manager is stored before any check, so a null or failed result also replaces
				// the earlier one.
				activity.manager = (FinancialManager) msg.obj;
				if(activity.manager != null) {                                
					if (ResultCode2.SUCCESS.getCode().equals(activity.manager.getStatus())) {
						FinancialProductAdapter2 adapter = new FinancialProductAdapter2(activity, activity.manager.getProducts());
						activity.listView.setAdapter(adapter);
					} else {
						// 显示失败信息
						ResultCode rc = new ResultCode();
						rc.setStatus(activity.manager.getStatus());
						rc.setRemark(activity.manager.getRemark());
						activity.showErrorCode(rc, activity.context);
					}
				}
				break;

			case 1002:

				FinancialProductListActivity.closeFrameDialog();
				exName = (String) msg.obj;
				AppUtils.logWarn("exName=" + exName);
				activity.showNetError(exName);
				break;
			}
		} catch (Exception e) {
			// Any exception raised while handling, such as a failed cast, is printed and
			// swallowed, and the UI stays as it was.
			e.printStackTrace();
		}
	};
}
