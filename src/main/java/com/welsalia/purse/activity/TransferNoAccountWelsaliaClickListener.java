package com.welsalia.purse.activity;

import android.os.Bundle;
import android.view.View;

class TransferNoAccountWelsaliaClickListener implements View.OnClickListener {

	final TransferNoAccountHandler handler;
	
	TransferNoAccountWelsaliaClickListener(TransferNoAccountHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The phone number and amount are carried over as welsaliaNo and amountMoney to the wallet
		// transfer screen.
		bundle.putString("welsaliaNo", handler.activity.phoneNo);
		bundle.putString("amountMoney", handler.activity.amount);
		TransferNoAccountActivity.toActivity(handler.activity.context, TransferWelsaliaPreviousActivity.class, bundle);
	}
}
