/*
 * Records whether the protocol box is ticked and re-evaluates the buy button. The button gets the
 * active background and becomes clickable only when the box is ticked and the trimmed amount is
 * non-empty; otherwise it is greyed and unclickable. FinancialProductBuyTextWatcher applies the
 * same rule when the amount changes.
 */
package com.welsalia.purse.activity;

import android.widget.CompoundButton;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class FinancialProductBuyCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FinancialProductBuyActivity activity;
	
	FinancialProductBuyCheckListener(FinancialProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.protocolAgreed = isChecked;
		if (activity.protocolAgreed == true
				&& !StringUtil.isEmpty(activity.amountInput.getText()
						.toString().trim())) {
			activity.buyButton
					.setBackgroundResource(Resource
							.getResId(
									activity.context,
									"R.drawable.btn_financial_bg"));
			activity.buyButton.setClickable(true);
		} else {
			activity.buyButton
					.setBackgroundResource(Resource
							.getResId(
									activity.context,
									"R.drawable.btn_black_false"));
			activity.buyButton.setClickable(false);
		}
	}

}
