/*
 * A clickable text span that passes every click to the listener given at construction, so a plain
 * View.OnClickListener can react to taps on a range of text.
 */
package com.welsalia.purse.activity;

import android.text.style.ClickableSpan;
import android.view.View;

class AmountClickableSpan extends ClickableSpan implements View.OnClickListener {
	private final View.OnClickListener clickListener;
	final AmountActivity activity;

	public AmountClickableSpan(AmountActivity amountActivity, View.OnClickListener listener) {
		this.activity = amountActivity;
		this.clickListener = listener;
	}

	@Override
	public void onClick(View view) {
		clickListener.onClick(view);
	}
}
