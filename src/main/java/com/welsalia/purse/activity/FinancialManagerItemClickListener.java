/*
 * Opens FinancialBuyDetailActivity for the tapped holding, passing the product at the clicked
 * position as a Parcelable under DETAIL.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class FinancialManagerItemClickListener implements AdapterView.OnItemClickListener {

	final FinancialManagerActivity activity;
	
	FinancialManagerItemClickListener(FinancialManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity,
				FinancialBuyDetailActivity.class);
		// Reads the products of the FinancialManager the handler stored; the adapter was built
		// from that same list, so the positions match.
		intent.putExtra("DETAIL", (Parcelable) activity.financialManager.getProducts().get(position));
		activity.startActivity(intent);

	}

}
