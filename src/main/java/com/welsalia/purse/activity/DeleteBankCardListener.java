/*
 * Handles the delete option in the bank card long-press dialog. It dismisses the dialog, records
 * the selected card's bind id on the activity and opens the delete screen with request code 1000.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.bean.BindBankInfo;

class DeleteBankCardListener implements View.OnClickListener {

	final MyBankCardLongClickListener owner;
	private final int position;

	DeleteBankCardListener(MyBankCardLongClickListener myBankCardLongClickListener, int position) {
		owner = myBankCardLongClickListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.activity.dialog.dismiss(); // 取消弹出框

		// position indexes the list view, so it must still match the adapter's data when the click
		// arrives.
		final BindBankInfo bank = (BindBankInfo) owner.activity.bankListView.getItemAtPosition(position);
		owner.activity.selectedBank = bank.getMemberBindId();
		Intent intent = new Intent(owner.activity, DeleteBindBankCardActivity.class);
		intent.putExtra("memberBindId", owner.activity.selectedBank);
		owner.activity.startActivityForResult(intent, 1000);
		// When deleteOk is set, the card is removed from bankList, the adapter is refreshed and
		// the add button state is updated.
		if (owner.activity.deleteOk) {
			owner.activity.bankList.remove(bank);
			owner.activity.adapter.notifyDataSetChanged();
			owner.activity.refreshAddButton();
		}
	}

}
