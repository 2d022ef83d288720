/*
 * Holds the single text widget of a help row for reuse.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class FinancialHelpHolder {

	private TextView text;
	
	public TextView getText() {
		return text;
	}
	public void setText(TextView text) {
		this.text = text;
	}
}
