/*
 * Caches a sent-red row's six text views, kept as the row's tag.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.TextView;

class SendRedHolder {
	TextView redTypeText;
	TextView timeText;
	TextView openText;
	TextView amountText;
	TextView friendsOpenText;
	TextView returnText;
}
