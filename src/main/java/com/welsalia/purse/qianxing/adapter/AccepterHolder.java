/*
 * Caches one sendee row's views, stored on the row as its tag for reuse.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AccepterHolder {
	TextView nameText;
	TextView usernameText;
	CheckBox checkBox;
	ImageView avatarView;
}
