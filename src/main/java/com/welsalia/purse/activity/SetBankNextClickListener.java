/*
 * Opens AddBankActivity from the next button of the bank screen, passing the card the handler last
 * selected as the bindBank extra.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

class SetBankNextClickListener implements View.OnClickListener {
	final SetBankActivity activity;

	SetBankNextClickListener(SetBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context,
				"R.id.btnSetBank_Next")) {
			Intent intent = new Intent(activity, AddBankActivity.class);
			intent.putExtra("bindBank", activity.selectedBank);
			activity.startActivity(intent);
		}
	}
}
