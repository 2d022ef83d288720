/*
 * Holds the name, daily-profit and amount text widgets of a product row. FinancialProductAdapter
 * sets them when it inflates the row and reads them back when the row is recycled.
 */
package com.welsalia.purse.adapter;

import android.widget.TextView;

class FinancialProductHolder {

	private TextView productName;
	
	private TextView day;
	
	private TextView buyMoney;

	public TextView getProductName() {
		return productName;
	}

	public void setProductName(TextView productName) {
		this.productName = productName;
	}


	public TextView getDay() {
		return day;
	}

	public void setDay(TextView day) {
		this.day = day;
	}

	public TextView getBuyMoney() {
		return buyMoney;
	}

	public void setBuyMoney(TextView buyMoney) {
		this.buyMoney = buyMoney;
	}
	
}
