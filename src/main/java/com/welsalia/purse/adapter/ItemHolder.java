package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for IndexMenuAdapter, keeping the label and icon views.
 */
class ItemHolder {
	final IndexMenuAdapter owner;
	TextView label;
	ImageView icon;

	ItemHolder(IndexMenuAdapter owner) {
		this.owner = owner;
	}
}
