/*
 * Removes a non-server accepter's row by its bound position and redraws the list, without calling
 * back to the screen.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class RemoveListener implements OnClickListener {

	private final RedSendeeAdapter adapter;
	private final int position;

	public RemoveListener(RedSendeeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.accepters.remove(position);
		adapter.notifyDataSetChanged();
	}
}
