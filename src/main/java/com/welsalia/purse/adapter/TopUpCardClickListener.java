/*
 * Marks the clicked card as the top-up adapter's selection by writing its member bind id and the
 * card into the adapter, then notifies it so every row redraws with the mark on the new card.
 */
package com.welsalia.purse.adapter;

import android.view.View;

import com.welsalia.purse.bean.BindBankInfo;

class TopUpCardClickListener implements View.OnClickListener {
	
	final TopUpCardAdapter adapter;
	private final BindBankInfo card;
	
	TopUpCardClickListener(TopUpCardAdapter topUpCardAdapter, BindBankInfo bankInfo) {
		this.adapter = topUpCardAdapter;
		this.card = bankInfo;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedId = card.getMemberBindId();
		adapter.selectedCard = card;
		adapter.notifyDataSetChanged();
	}

}
