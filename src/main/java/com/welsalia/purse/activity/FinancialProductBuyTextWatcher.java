/*
 * Keeps the amount field well-formed and the buy screen in step as the user types.
 * afterTextChanged applies the same button rule as FinancialProductBuyCheckListener. onTextChanged
 * trims the amount to two decimals, fixes a leading dot or zero, and shows the projected interest
 * from the product's rate and period.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class FinancialProductBuyTextWatcher implements TextWatcher {

	final FinancialProductBuyActivity activity;
	
	FinancialProductBuyTextWatcher(FinancialProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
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

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		double interestTotal = 0d;// 累计利息

		// More than two digits after the first dot are cut off. For 12.345, 6 - 1 - 2 = 3 digits
		// follow the dot, so the text becomes 12.34 and the cursor moves to the end.
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				activity.amountInput.setText(s);
				activity.amountInput.setSelection(s.length());
			}
		}
		// A lone dot becomes 0. and the cursor is placed after both characters.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.amountInput.setText(s);
			activity.amountInput.setSelection(2);
		}

		// A leading zero followed by anything but a dot collapses to just 0, so 05 becomes 0. This
		// call then returns without computing income; the setText call fires the watcher again for
		// the new text.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.amountInput.setText(s.subSequence(0, 1));
				activity.amountInput.setSelection(1);
				return;
			}
		}
		if (!StringUtil.isEmpty(activity.amountInput.getText().toString())) {
			String rateType = "R.string.fina_pay_plan_income";
			String amount = activity.amountInput.getText().toString()
					.trim();
			String incomeText = activity.getResources().getString(
					Resource.getResId(activity.context, rateType));
			// Text that StringUtil.isNumeric rejects shows an income of zero.
			if (!StringUtil.isNumeric(amount)) {// 非数字情况
				incomeText = String.format(incomeText, 0d);
				activity.profitText.setText(incomeText);
			} else {
				double rechargeAmount = Double.parseDouble(amount);
				// Amounts below the product minimum keep interestTotal at 0, so the income line
				// reads zero.
				if (rechargeAmount >= activity.product.getMinAmount()) {
					// The rate string loses its last character and is then divided by 100, so
					// 4.80% becomes 4.80 and then 0.048 before it reaches calcInterest with the
					// amount and product period.
					String rates = activity.product.getProductRate()
							.substring(
									0,
									activity.product.getProductRate()
											.length() - 1);
					double rate = Double.parseDouble(rates) / 100;
					interestTotal = activity.calcInterest(rechargeAmount,
							activity.product.getProductPeriod(), rate);
				}
				incomeText = String.format(incomeText, interestTotal);
				activity.profitText.setText(incomeText);
				activity.profitText.setVisibility(View.VISIBLE);
			}
		}

	}
}
