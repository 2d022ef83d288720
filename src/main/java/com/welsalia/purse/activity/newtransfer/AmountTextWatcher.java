/*
 * Keeps the foreign transfer screen's converted amount and submit button in step with the foreign
 * amount field. onTextChanged updates the clear icon, blanks the converted text when the focused
 * field is emptied, and then refreshes the submit button. afterTextChanged recomputes
 * activity.amountInCny from the activity's rate and unit, recalculates the fee, and writes a
 * two-decimal figure to chinaAmountText. It reads rate, unit and serviceCharge as the activity
 * last set them, so the conversion always uses the most recent exchange data.
 */
package com.welsalia.purse.activity.newtransfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

class AmountTextWatcher implements TextWatcher{

	final NewTransferForeignNextActivity activity;

	AmountTextWatcher(NewTransferForeignNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focus check means text set while the field has no focus leaves the clear icon and
        // the converted amount untouched.
        if (activity.foreignAmountEdit.isFocused()){
            activity.setClearIconVisible(s.length() > 0);
            if (s.length() == 0){
            	activity.chinaAmountText.setText("");
            }
        }
        activity.updateSubmitButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String foreignAmount = activity.foreignAmountEdit.getText().toString().trim();
		if (!StringUtil.isEmpty(foreignAmount)
				&& StringUtil.isNumber(foreignAmount)) {
			double foreignAmountDouble = Double.valueOf(foreignAmount);
			// A zero or negative amount skips recalculation, so amountInCny and the shown text
			// keep their previous values.
			if(foreignAmountDouble > 0) {
				// 除数大于0 再计算
				if (activity.unit > 0) {
					// Computes amount × rate ÷ unit, e.g. 100 at rate 6.5 per unit 1 gives 650.
					// With unit 0 the old amountInCny is kept, so nothing is divided by zero.
					activity.amountInCny = ArithUtils.divideDefault(
							ArithUtils.multiply2(foreignAmount,
									String.valueOf(activity.rate)),
							String.valueOf(activity.unit));
				}
				activity.calculateFee();
				// Version "1" shows the converted amount alone; other versions add serviceCharge,
				// e.g. 650 plus 5 shows 655.00.
				if ("1".equals(AppFlags.version)) {
					activity.chinaAmountText.setText(ArithUtils.scale(
							String.valueOf(activity.amountInCny), 2));
				} else {
					activity.chinaAmountText
							.setText(String
									.valueOf(ArithUtils.scale(ArithUtils.add2(
											String.valueOf(activity.amountInCny),
											String.valueOf(activity.serviceCharge)),
											2)));
				}
			}
		}
	}
	

}
