/*
 * Applies the take-out list result on its screen. On success it stores the manager, its products
 * and a new adapter on the activity and binds the list view. It then builds the product, month and
 * type filters from the items. Other statuses go to the error-code display, and request failures
 * to the network-error display.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.FinancialSubListAdapter;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

class TakeOutListHandler extends Handler {
	
	final FinancialTakeOutListActivity activity;
	TakeOutListHandler(FinancialTakeOutListActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		String exName = null;
		switch (msg.what) {
		case 1001:

			FinancialTakeOutListActivity.closeFrameDialog();
			activity.financialManager = (FinancialManager) msg.obj;
			if(activity.financialManager != null) {
				if (ResultCode2.SUCCESS.getCode().equals(activity.financialManager.getStatus())) {
					// The item-click listener shares this list and indexes it by the tapped
					// position.
					activity.products = activity.financialManager.getProducts();
					activity.productAdapter = new FinancialSubListAdapter(activity, activity.products, 3);
					activity.listView.setAdapter(activity.productAdapter);
					// The filters are built only when there are items. An empty result leaves the
					// list blank with no message.
					if(activity.products != null && activity.products.size() > 0) {
						// 筛选items
						activity.showProductFilter(activity.products);
						activity.showMonthFilter(activity.products);
						activity.showTypeFilter(activity.products);
					}
				} else {
					// 显示失败信息
					ResultCode rc = new ResultCode();
					rc.setStatus(activity.financialManager.getStatus());
					rc.setRemark(activity.financialManager.getRemark());
					activity.showErrorCode(rc, activity.context);
				}
			}
			break;

		case 1002:

			FinancialTakeOutListActivity.closeFrameDialog();
			exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	};
}
