/*
 * Keeps the name, number, unsupported-notice and select views of one top-up card row, filled at
 * inflate time and read by TopUpCardAdapter on reuse.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class TopUpCardHolder {

	public TextView cardNameView;
	public TextView cardNoView;
	public TextView unenableView;
	public ImageView selectView;
	final TopUpCardAdapter adapter;
	
	public TopUpCardHolder(TopUpCardAdapter topUpCardAdapter) {
		this.adapter= topUpCardAdapter;
	}

}
