/*
 * Keeps the six text views of one sent-packet row so RedPacketSendAdapter can refill a recycled
 * row without new lookups.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class RedPacketSendHolder {

	TextView typeView;
	TextView timeView;
	TextView openStatusView;
	TextView moneyView;
	TextView friendsView;
	TextView returnView;
	
	final RedPacketSendAdapter adapter;
	
	RedPacketSendHolder(RedPacketSendAdapter adapter){
		this.adapter = adapter;
	}
}
