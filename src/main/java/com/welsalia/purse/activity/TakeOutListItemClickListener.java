/*
 * Opens the take-out detail screen for the tapped entry, passing it as a Parcelable under
 * "DETAIL". When the activity's product list is null or empty, it shows an error toast instead.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.tools.Resource;

class TakeOutListItemClickListener implements AdapterView.OnItemClickListener {
	
	final FinancialTakeOutListActivity activity;
	TakeOutListItemClickListener(FinancialTakeOutListActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		if(activity.products != null && activity.products.size() > 0) {
			Intent intent = new Intent(activity, FinancialTakeOutDetailActivity.class);
			// The position indexes the same list the handler built the adapter from.
			intent.putExtra("DETAIL", (Parcelable) activity.products.get(position));
			activity.startActivity(intent);
		} else {
			activity.showToast(activity.getResources().getString(
					Resource.getResId(activity.context, "R.string.message_error")));
		}
	}
}
