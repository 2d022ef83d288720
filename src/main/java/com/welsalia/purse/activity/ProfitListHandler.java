/*
 * Applies the income-list result on the profit list screen. On success it stores the manager, its
 * product list and a new adapter on the activity and binds the list. It then builds the product
 * and month filter popups from the items, or shows a toast when there are none. Other statuses go
 * to the error-code display, and request failures to the network-error display.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.FinancialSubListAdapter;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

//处理子线程传过来的值，去更新ui
class ProfitListHandler extends Handler {

	final FinancialProfitListActivity activity;
	ProfitListHandler(FinancialProfitListActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		String exName = null;
		switch (msg.what) {
		case 1001:

			FinancialProfitListActivity.closeFrameDialog();
			activity.financialManager = (FinancialManager) msg.obj;
			if(activity.financialManager != null) {
				if (ResultCode2.SUCCESS.getCode().equals(activity.financialManager.getStatus())) {
					// The item-click listener shares this list and indexes it by the tapped
					// position.
					activity.products = activity.financialManager.getProducts();
					activity.adapter = new FinancialSubListAdapter(activity, activity.products, 2);
					activity.productListView.setAdapter(activity.adapter);
					// The adapter is set even for an empty or null list, so the earlier rows are
					// always replaced.
					if(activity.financialManager.getProducts() != null && activity.financialManager.getProducts().size() > 0) {
						// 筛选items
						activity.showProductPopup(activity.products);
						activity.showMonthPopup(activity.products);
					} else {
						activity.showToast(activity.getResources().getString(
								Resource.getResId(activity.context, "R.string.fina_period_is_null")));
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

			FinancialProfitListActivity.closeFrameDialog();
			exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	};
}
