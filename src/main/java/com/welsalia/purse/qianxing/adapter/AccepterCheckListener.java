/*
 * Reacts to a sendee row's checkbox by writing the new checked flag onto the Accepter at the row's
 * bound position in the adapter's list. It then asks the owning screen to recount selections.
 */
package com.welsalia.purse.qianxing.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.welsalia.purse.qianxing.model.Accepter;

class AccepterCheckListener implements OnCheckedChangeListener {
	
	private final RedSendeeAdapter adapter;
	private final int position;

	public AccepterCheckListener(RedSendeeAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// data init
		Accepter accepter = adapter.accepters.get(position);
		if (isChecked) {
			accepter.setChecked(true);
		} else {
			accepter.setChecked(false);
		}
		adapter.activity.updateSelectedCount();
	}
}
