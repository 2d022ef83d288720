/*
 * Caches an income row's views, kept as the row's tag for recycling.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.View;
import android.widget.TextView;

class IncomeHolder {
	TextView accountText;
	TextView dateText;
	TextView amountText;
	TextView typeText;
	View triangleView;
}
