/*
 * Ends a country picker: a click puts the chosen CountryCode into an Intent under the key
 * "countryCode", sets it as the RESULT_OK result and finishes the activity. The adapter's context
 * must be an Activity, or the casts throw ClassCastException.
 */
package com.welsalia.purse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welsalia.purse.bean.CountryCode;

class CountryCodeClickListener implements View.OnClickListener {
	
	final CountryCodeAdapter adapter;
	private final CountryCode country;
	
	CountryCodeClickListener(CountryCodeAdapter adapter, CountryCode country) {
		this.adapter = adapter;
		this.country = country;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("countryCode", country);
		((Activity)adapter.context).setResult(Activity.RESULT_OK, intent);
		((Activity)adapter.context).finish();
	}
}
