/*
 * Opens the detail screen for the tapped product, passing it as a Parcelable under "DETAIL". When
 * the manager has an account-money string, that string is parsed to a double and passed under
 * "ACCOUNTMONEY".
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.util.StringUtil;

class ProductListItemClickListener implements AdapterView.OnItemClickListener {
	
	final FinancialProductListActivity activity;
	ProductListItemClickListener(FinancialProductListActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent i = new Intent(activity, FinancialProductDetailActivity.class);
		i.putExtra("DETAIL", (Parcelable) activity.manager.getProducts().get(position));
		// If the amount is empty, the intent carries no ACCOUNTMONEY extra at all.
		if(!StringUtil.isEmpty(activity.manager.getAccountMoney())){
			i.putExtra("ACCOUNTMONEY", Double.parseDouble(activity.manager.getAccountMoney()));
		}		
		activity.startActivity(i);
	}
}
