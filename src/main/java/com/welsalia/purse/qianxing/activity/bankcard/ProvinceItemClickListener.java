/*
 * Returns the tapped province's name and code to the caller with result code 2002, then closes the
 * picker.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final ProviceSelectActivity activity;

	ProvinceItemClickListener(ProviceSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The extras are keyed proviceName and proviceCode. The name comes from the map key
		// bankName, which was set when the list was parsed.
		intent.putExtra("proviceName",
				(String) activity.provinceData.get(position).get("bankName"));
		intent.putExtra("proviceCode", activity.provinceCodes.get(position));

		activity.setResult(2002, intent);
		activity.finish();
	}

}
