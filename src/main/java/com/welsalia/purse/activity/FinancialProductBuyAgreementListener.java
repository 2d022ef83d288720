/*
 * Sets the activity's renewal flag to the checkbox state each time it changes; it does not touch
 * the buy button.
 */
package com.welsalia.purse.activity;

import android.widget.CompoundButton;

class FinancialProductBuyAgreementListener implements CompoundButton.OnCheckedChangeListener {

	final FinancialProductBuyActivity activity;
	
	FinancialProductBuyAgreementListener(FinancialProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.renewal = isChecked;
	}

}
