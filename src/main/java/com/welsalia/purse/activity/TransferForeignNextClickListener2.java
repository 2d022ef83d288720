/*
 * Dispatches clicks on the foreign-transfer screen by resource id: the commit button submits only
 * after validateAmount passes, the currency button opens the currency list, and the rule link
 * opens TransferTimeActivity with the loaded charge list.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

import java.io.Serializable;

class TransferForeignNextClickListener2 implements View.OnClickListener {
	
	final TransferForeignNextActivity activity;

	TransferForeignNextClickListener2(TransferForeignNextActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferForeignNext_commit")) {
			if (activity.validateAmount()) {
				activity.submitTransfer();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferForeignNext_moneyType")) {
			activity.openCurrencyList();
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.tvTransferForeignNext_rule")) {
			// The charge list comes from the charge-info response, so the rule link does nothing
			// until that has arrived.
			if (activity.chargeInfo == null) {
				return;
			}
			Intent intent = new Intent(activity, TransferTimeActivity.class);
			intent.putExtra("isForeign", true);
			intent.putExtra("listCharge", (Serializable) activity.chargeInfo.getListCharge());
			activity.startActivity(intent);
		}
	}

}
