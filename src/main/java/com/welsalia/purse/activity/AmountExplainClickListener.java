/*
 * On click, passes AmountActivity.toH5 a title from the authentication_infos string and a fixed
 * address for the explanation page.
 */
package com.welsalia.purse.activity;

import android.view.View;

class AmountExplainClickListener implements View.OnClickListener {
	
	final AmountActivity activity;
	AmountExplainClickListener(AmountActivity amountActivity) {
		
		this.activity = amountActivity;
	}

	@Override
	public void onClick(View v) {
		activity.toH5(
				activity.getString("R.string.authentication_infos"),
				"https://mobile.wallet.example/getAproveExplain.htm");
	}

}
