/*
 * Caches the name, period and annual-rate TextViews of one product row. FinancialProductAdapter2
 * sets them once when it inflates the row and reads them on every rebind. Each getter returns null
 * until its setter has run. The holder also keeps the adapter that created it.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class ProductViewHolder {
	private TextView nameView;
    private TextView dayView;
    private TextView rateView;
    
    
    final FinancialProductAdapter2 adapter;
    
    ProductViewHolder(FinancialProductAdapter2 adapter){
    	this.adapter = adapter;
    }

	public TextView getNameView() {
		return nameView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	public TextView getDayView() {
		return dayView;
	}

	public void setDayView(TextView dayView) {
		this.dayView = dayView;
	}

	public TextView getRateView() {
		return rateView;
	}

	public void setRateView(TextView rateView) {
		this.rateView = rateView;
	}
    
	
}
