/*
 * Returns the tapped city's display name and code to the caller with result code 2003, then closes
 * the city picker.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CitySelectActivity activity;
	
	CityItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The display name sits under the map key bankName. The code comes from cityNames at the
		// same index, which holds codes rather than names.
		intent.putExtra("cityName",
				(String) activity.cities.get(position).get("bankName"));
		intent.putExtra("cityCode", activity.cityNames.get(position));
		
		activity.setResult(2003, intent);
		activity.finish();
	}
}
