/*
 * Holds the name TextView of one help row, so FinancialHelpAdapter2 can refill a recycled row
 * without looking the view up again.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class HelpViewHolder {
	private TextView nameView;
    
	final FinancialHelpAdapter2 adapter;
    
    HelpViewHolder(FinancialHelpAdapter2 adapter){
    	this.adapter = adapter;
    }

	public TextView getNameView() {
		return nameView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}
    
	
}
