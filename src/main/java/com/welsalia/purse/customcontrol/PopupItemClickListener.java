/*
 * Routes a row tap in PopupListWindow back to the activity that opened it, passing filterType and
 * the tapped string. bizId picks the target: 1 calls onPopupItemSelected on
 * FinancialBuyListActivity, 2 calls filterBy on FinancialProfitListActivity, and 3 calls
 * onFilterSelected on FinancialTakeOutListActivity.
 */
package com.welsalia.purse.customcontrol;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.activity.FinancialBuyListActivity;
import com.welsalia.purse.activity.FinancialProfitListActivity;
import com.welsalia.purse.activity.FinancialTakeOutListActivity;

import java.util.List;

/**
 * PopupListWindow 的列表点击监听
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final PopupListWindow popup;
	private final int bizId;
	private final Activity activity;
	private final int filterType;
	private final List list;
	PopupItemClickListener(PopupListWindow popup, int bizId,
			Activity activity, int filterType, List list) {
		this.popup=popup;
		this.bizId = bizId;
		this.activity = activity;
		this.filterType = filterType;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// bizId must match the activity's real class, or the cast throws ClassCastException; any
		// other id selects nothing.
		switch(bizId){
			case 1:
				FinancialBuyListActivity activity = (FinancialBuyListActivity)this.activity;
				activity.onPopupItemSelected(filterType, (String)this.list.get(pos));
				break;
			case 2:
				FinancialProfitListActivity profitActivity = (FinancialProfitListActivity)this.activity;
				profitActivity.filterBy(filterType, (String)this.list.get(pos));
				break;
			case 3:
				FinancialTakeOutListActivity takeOutActivity = (FinancialTakeOutListActivity)this.activity;
				takeOutActivity.onFilterSelected(filterType, (String)this.list.get(pos));
				break;
			default:
			break;
		}
		// The window is closed after every tap, including taps made under an unknown bizId.
		popup.dismiss();
	}
}
