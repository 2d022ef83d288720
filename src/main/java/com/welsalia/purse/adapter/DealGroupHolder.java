/*
 * Holds the date, income and expense text widgets of a group header row, set when the row is
 * inflated and read back when it is recycled.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class DealGroupHolder {

	private TextView consumeTime;
	private TextView payin;
	private TextView payout;
	
	public TextView getConsumeTime() {
		return consumeTime;
	}
	public void setConsumeTime(TextView consumeTime) {
		this.consumeTime = consumeTime;
	}
	public TextView getPayin() {
		return payin;
	}
	public void setPayin(TextView payin) {
		this.payin = payin;
	}
	public TextView getPayout() {
		return payout;
	}
	public void setPayout(TextView payout) {
		this.payout = payout;
	}
}
