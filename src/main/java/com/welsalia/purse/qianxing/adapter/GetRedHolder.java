/*
 * Caches a row's views; blessContainer is shown or hidden as one block.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.View;
import android.widget.TextView;

class GetRedHolder {
	TextView nameText;
	TextView usernameText;
	TextView moneyText;
	TextView timeText;
	TextView blessText;
	View blessContainer;
}
