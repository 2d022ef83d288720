/*
 * Holds a bank row's name and icon views, kept as the row's tag.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankItemHolder {
	TextView bankName;
	ImageView bankImage;
}
