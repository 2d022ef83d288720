/*
 * Holds the delete icon and name text of one auto-complete row; getView fills it once on
 * inflation, stores it as the row tag and reads it back for recycled rows.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserItemHolder {
	private ImageView deleteIcon;
	private TextView nameText;
	final UserAutoAdapter owner;
	
	UserItemHolder(UserAutoAdapter owner) {
		this.owner = owner;
	}
	
	public ImageView getDeleteIcon() {
		return deleteIcon;
	}
	
	public void setDeleteIcon(ImageView deleteIcon) {
		this.deleteIcon = deleteIcon;
	}
	
	public void setNameText(TextView nameText) {
		this.nameText = nameText;
	}
	
	public TextView getNameText() {
		return nameText;
	}
}
