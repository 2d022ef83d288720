/*
 * Recomputes the next button whenever the protocol check box changes.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.view.CheckedChangeListener;
import com.welsalia.purse.view.SmoothCheckBox;

class ProtocolCheckedListener implements CheckedChangeListener {

	final GetCashBankCardSureActivity activity;
	ProtocolCheckedListener(GetCashBankCardSureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
		// The new checked state is ignored here.
		activity.updateNextButton();
	}

}
