package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for ItemAdapter, keeping the label and icon views.
 */
class ItemHolder {
	final ItemAdapter owner;
	TextView label;
	ImageView icon;

	ItemHolder(ItemAdapter owner) {
		this.owner = owner;
	}
}
