/*
 * Converts a typed foreign amount into the local amount and keeps the amount field, the commit
 * button and several NewGetCashActivity fields in step with it. afterTextChanged reads
 * foreignAmountEdit, multiplies it by exchangeRate, divides by exchangeUnit, then recomputes the
 * service charge and writes the scaled result into amountEdit. ExchangeCallback fills exchangeRate
 * and exchangeUnit. convertedAmount is stored before computeServiceCharge is called. onTextChanged
 * clears the amount when the foreign field is emptied while focused, and enables or disables
 * commit while amountEdit has focus.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

class AmountTextWatcher implements TextWatcher {

    final NewGetCashActivity activity;

    AmountTextWatcher(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text comes from foreignAmountEdit directly rather than from s.
        String foreignAmount = activity.foreignAmountEdit.getText().toString().trim();
        if (StringUtil.isEmpty(foreignAmount) || !StringUtil.isNumber(foreignAmount)) {
            return;
        }

        double amount = Double.valueOf(foreignAmount);
        // Written as !(amount > 0) so that zero, negatives and NaN all stop here.
        if (!(amount > 0)) {
            return;
        }

        // 按汇率换算金额
        activity.convertedAmount = ArithUtils.divideDefault(ArithUtils.multiply2(foreignAmount,
                String.valueOf(activity.exchangeRate)),
                String.valueOf(activity.exchangeUnit));
        // For example, a foreign amount of 50 at rate 6.5 per unit 100 gives 50 × 6.5 ÷ 100 = 3.25
        // as convertedAmount.
        activity.computeServiceCharge();

        // With version "1" the field shows only the converted sum to two places. Otherwise the
        // service charge is added first, e.g. 3.25 + 0.50 shows 3.75.
        if ("1".equals(AppFlags.version)) {
            activity.amountEdit.setText(ArithUtils.scale(String.valueOf(activity.convertedAmount), 2));
        } else {
            activity.amountEdit.setText(ArithUtils.scale(ArithUtils.
                    add2(String.valueOf(activity.convertedAmount),
                            String.valueOf(activity.serviceCharge)), 2) + "");
        }

        // exchangeAmount copies the displayed text, so in the non-"1" branch it includes the
        // charge.
        activity.exchangeAmount = activity.amountEdit.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 删空了自动把金额清空
        if (activity.foreignAmountEdit.isFocused()) {
            // s is the text of the field that fired. An empty foreign field clears the amount and
            // resets exchangeAmount to "0".
            int length = s.length();
            if (length == 0) {
                activity.amountEdit.setText("");
                activity.exchangeAmount = "0";
            }
        }

        // The commit button state follows amountEdit only while it has focus. Trimmed blank text
        // disables it and sets the grey background.
        if (activity.amountEdit.isFocused()) {
            if (!activity.amountEdit.getText().toString().trim().isEmpty()) {
                activity.commitButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
                activity.commitButton.setEnabled(true);
            } else {
                activity.commitButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
                activity.commitButton.setEnabled(false);
            }
        }
    }
}
