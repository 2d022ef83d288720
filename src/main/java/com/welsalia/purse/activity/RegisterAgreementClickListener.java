/*
 * Closes RegisterAgreementActivity on any click, whatever view it is attached to.
 */
package com.welsalia.purse.activity;

import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
	final RegisterAgreementActivity activity;

	RegisterAgreementClickListener(RegisterAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
