/*
 * Keeps the name text, bank icon and selection radio of one row for BankListAdapter2, which sets
 * all three at inflation and reads them back when a recycled row is refilled.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankListViewHolder {
	private TextView nameView;
	private ImageView iconView;
	private ImageView selectView;

	public TextView getNameView() {
		return nameView;
	}

	public void setSelectView(ImageView selectView) {
		this.selectView = selectView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	public ImageView getSelectView() {
		return selectView;
	}

	public void setIconView(ImageView iconView) {
		this.iconView = iconView;
	}

	public ImageView getIconView() {
		return iconView;
	}
}
