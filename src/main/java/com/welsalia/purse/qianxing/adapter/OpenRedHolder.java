/*
 * Caches a row's type, time, sender and amount views.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.TextView;

class OpenRedHolder {
	TextView redTypeText;
	TextView timeText;
	TextView senderText;
	TextView amountText;
}
