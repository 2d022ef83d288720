/*
 * Caches an invitation row's date, content and channel views.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.TextView;

class InviteHolder {
	TextView dateText;
	TextView amountText;
	TextView typeText;
}
