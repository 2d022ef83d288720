/*
 * Opens FinancialBuyDetailActivity for the tapped product, passing it as a Parcelable under
 * DETAIL. If the activity has no products loaded, it shows the generic error toast instead.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.tools.Resource;

class FinancialBuyListItemClickListener implements AdapterView.OnItemClickListener {

	final FinancialBuyListActivity activity;
	
	FinancialBuyListItemClickListener (FinancialBuyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.products != null && activity.products.size() > 0)
		{
			Intent intent = new Intent(activity,
					FinancialBuyDetailActivity.class);
			// The position indexes straight into activity.products, the same list the handler gave
			// FinancialSubListAdapter, so list rows and products line up.
			intent.putExtra("DETAIL", (Parcelable) activity.products.get(position));
			activity.startActivity(intent);
		}
		else {
			String message = activity.getResources().getString(
					Resource.getResId(activity.context,
							"R.string.message_error"));
			activity.showToast(message);
		}
	}

}
