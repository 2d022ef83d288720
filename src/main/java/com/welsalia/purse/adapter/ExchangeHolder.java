/*
 * Holds the name text and radio icon of a choice row, set at inflation and read back when
 * ExchangeAdapter recycles the row.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExchangeHolder {

	private TextView name;
	private ImageView selectIcon;
	
	public TextView getName() {
		return name;
	}
	public void setSelectIcon(ImageView selectIcon) {
		this.selectIcon = selectIcon;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public ImageView getSelectIcon() {
		return selectIcon;
	}
}
