/*
 * Handles a tap on a bank row by returning that bank's name and id to the calling screen, then
 * closes the picker.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final CreaditSelectBank activity;

	BankItemClickListener(CreaditSelectBank activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("Bank", activity.banks.get(position).getName());
		intent.putExtra("BankCode", activity.banks.get(position).getId());
		// The caller receives result code 2001 with the extras Bank and BankCode. The position
		// indexes activity.banks, so that list must keep the adapter's order.
		activity.setResult(2001, intent);
		activity.finish();
	}
}
