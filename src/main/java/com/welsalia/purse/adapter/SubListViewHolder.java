/*
 * Keeps the four TextViews of a FinancialSubListAdapter row: name, date, amount and profit. The
 * adapter sets them right after inflation and stores the holder as the row's tag. The binders then
 * write these views, with contents that differ by report type; in take-out reports the amount view
 * carries type and status labels. Getters return null until the matching setter has run.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class SubListViewHolder {
	private TextView nameView;
	private TextView dateView;
	private TextView amountView;
	private TextView profitView;

	final FinancialSubListAdapter adapter;

	SubListViewHolder(FinancialSubListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView getNameView() {
		return nameView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	public TextView getDateView() {
		return dateView;
	}

	public void setDateView(TextView dateView) {
		this.dateView = dateView;
	}

	public TextView getAmountView() {
		return amountView;
	}

	public void setAmountView(TextView amountView) {
		this.amountView = amountView;
	}

	public TextView getProfitView() {
		return profitView;
	}

	public void setProfitView(TextView profitView) {
		this.profitView = profitView;
	}

}
