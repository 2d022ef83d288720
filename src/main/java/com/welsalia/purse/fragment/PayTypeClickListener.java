/*
 * Click handler for one supported card row: it stores that card's PayType in AppState, shows only
 * the checkbox whose tag matches its index, and records that index via setAmountLimit and the
 * row's label in selectedBankName. It then calls selectPayType(1), which hides the balance mark
 * and schedules the activity to finish.
 */
package com.welsalia.purse.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.PayType;
import com.welsalia.purse.tools.AppState;

/**
 * 选中某张银行卡作为支付方式
 */
class PayTypeClickListener implements OnClickListener {

	final PayStyleFragment owner;
	private final PayType payType;
	private final int index;
	private final TextView bankNameView;

	PayTypeClickListener(PayStyleFragment owner, PayType payType, int j, TextView bankNameView) {
		this.owner = owner;
		this.payType = payType;
		this.index = j;
		this.bankNameView = bankNameView;
	}

	@Override
	public void onClick(View v) {
		AppState.setPayType(payType);
		for (ImageView iv : owner.bankCheckboxes) {
			if (Integer.valueOf(iv.getTag().toString()) == index) {
				AppState.setAmountLimit(index);
				iv.setVisibility(View.VISIBLE);
				owner.selectedBankName = bankNameView.getText().toString();
			} else {
				iv.setVisibility(View.GONE);
			}
		}
		
		owner.selectPayType(1);
	}
}
