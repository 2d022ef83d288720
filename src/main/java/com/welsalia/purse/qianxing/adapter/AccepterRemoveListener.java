/*
 * Handles the remove icon for accepters that came from the server. It drops the entry, passes its
 * id to the screen's onSendeeAdded, redraws the list and refreshes the selected count.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.welsalia.purse.qianxing.model.Accepter;

class AccepterRemoveListener implements OnClickListener {

	private final RedSendeeAdapter adapter;
	private final Accepter accepter;
	private final int position;

	public AccepterRemoveListener(RedSendeeAdapter adapter, int position, Accepter accepter) {
		this.adapter = adapter;
		this.position = position;
		this.accepter = accepter;
	}

	public void onClick(View v) {
		// The position was captured when the row was bound; the redraw that follows rebinds the
		// rows with their current indexes.
		adapter.accepters.remove(position);
		adapter.activity.onSendeeAdded(accepter.getId());
		adapter.notifyDataSetChanged();
		adapter.activity.updateSelectedCount();
	}
}
