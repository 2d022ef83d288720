/*
 * Dispatches clicks on the foreign transfer screen by comparing the view id with ids looked up by
 * resource name. Confirm submits only when checkInput and then checkNeedBindCard both pass, so the
 * bind check is skipped when the input is invalid. The other ids open the currency list, show the
 * charge rules, retry the pay-type lookup, or close the screen.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.TransferTimeActivity;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.Resource;

import java.io.Serializable;

class ForeignNextClickListener implements View.OnClickListener{

	final NewTransferForeignNextActivity activity;

	ForeignNextClickListener(NewTransferForeignNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.sure")){
	// 下一步点击
			if (activity.checkInput() && activity.checkNeedBindCard()) {
				activity.submitTransfer();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.layout_wb")){
			activity.openCurrencyList();
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.tvTransferForeignNext_rule")){
			// The rules screen needs the charge list from the charge-info response, so taps made
			// before that response arrives are ignored.
			if (activity.chargeInfo == null) {
				return;
			}
			Intent intent = new Intent(activity, TransferTimeActivity.class);
			intent.putExtra("isForeign", true);
			intent.putExtra("listCharge", (Serializable)activity.chargeInfo.getListCharge());
			activity.startActivity(intent);
		} else if (v.getId() == activity.getById("R.id.layout_payType")) {
			// Re-checks the card binding only when no pay type is known yet; otherwise the tap
			// does nothing.
			if(AppState.getPayType() == null){
				activity.checkBindCard();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")){
			activity.finish();
		}
	}
}
