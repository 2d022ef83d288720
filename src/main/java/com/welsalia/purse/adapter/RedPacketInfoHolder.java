/*
 * Keeps the text views and the extra row view of one red-packet record row so RedPacketInfoAdapter
 * can refill it on reuse.
 */
package com.welsalia.purse.adapter;

import android.view.View;
import android.widget.TextView;

class RedPacketInfoHolder {
	TextView nameView;
	TextView userNameView;
	TextView moneyView;
	TextView timeView;
	TextView blessView;
	View rowView;
	
	final RedPacketInfoAdapter adapter;
	RedPacketInfoHolder(RedPacketInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
