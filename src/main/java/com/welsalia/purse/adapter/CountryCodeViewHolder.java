/*
 * Keeps a row's country-name TextView so CountryCodeAdapter can reuse it without another lookup.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class CountryCodeViewHolder {
	private TextView name;

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}
}
