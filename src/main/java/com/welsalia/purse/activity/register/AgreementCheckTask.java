/*
 * Runnable that sets the activity's agreement check box to checked whenever it runs.
 */
package com.welsalia.purse.activity.register;

class AgreementCheckTask implements Runnable {

	final NewRegisterActivity activity;

	AgreementCheckTask(NewRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.agreeCheckBox.setChecked(true, true);
	}
}
