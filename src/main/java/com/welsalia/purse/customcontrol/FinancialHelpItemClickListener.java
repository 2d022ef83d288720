/*
 * When a help entry in the popup's list is tapped, this listener closes the popup and opens
 * FinancialHelpContentActivity with the tapped item passed under the extra key "help".
 */
package com.welsalia.purse.customcontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.activity.FinancialHelpContentActivity;

import java.io.Serializable;
import java.util.List;

class FinancialHelpItemClickListener implements AdapterView.OnItemClickListener {
	final FinancialHelpPopup popup;
	private final Activity activity;
	private final List items;
	FinancialHelpItemClickListener(FinancialHelpPopup popup,Activity activity, List items) {
		this.popup = popup;
		this.activity = activity;
		this.items = items;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.dismiss();
		Intent intent = new Intent(activity, FinancialHelpContentActivity.class);
		// The item is cast to Serializable so it can go into the Intent, so every element of items
		// must be Serializable or the cast throws.
		intent.putExtra("help", (Serializable) items.get(position));
		activity.startActivity(intent);
	}


}
