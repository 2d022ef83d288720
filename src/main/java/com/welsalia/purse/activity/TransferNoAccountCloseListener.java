/*
 * Closes the no-account transfer screen on any click by calling the activity's finish overload
 * with its context.
 */
package com.welsalia.purse.activity;

import android.view.View;

class TransferNoAccountCloseListener implements View.OnClickListener {
	
	final TransferNoAccountActivity activity;
	
	TransferNoAccountCloseListener(TransferNoAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(activity.context);
	}

}
