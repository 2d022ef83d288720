/*
 * Keeps the type, time, sender and amount views of one received-packet row for
 * RedPacketOpenAdapter to refill on reuse.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class RedPacketOpenHolder {

	TextView typeView;
	TextView timeView;
	TextView senderView;
	TextView amountView;
	final RedPacketOpenAdapter adapter;
	
	RedPacketOpenHolder(RedPacketOpenAdapter adapter){
		this.adapter = adapter;
	}
}
