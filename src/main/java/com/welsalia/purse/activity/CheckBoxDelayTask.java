/*
 * Runnable that ticks the protocol check box on the activity when it runs.
 */
package com.welsalia.purse.activity;

class CheckBoxDelayTask implements Runnable {

	final GetCashBankCardSureActivity activity;
	CheckBoxDelayTask(GetCashBankCardSureActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.protocolCheckBox.setChecked(true, true);
	}

}
