/*
 * Watches the single-packet amount field on SetRedAmount. onTextChanged rewrites the text to at
 * most two decimals, a leading 0. and no extra digits after a leading zero, then warns when the
 * value exceeds maxAmount. afterTextChanged shows the total for all recipients and updates the
 * confirm button.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class SingleAmountWatcher
    implements TextWatcher
{

    SingleAmountWatcher(SetRedAmount activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable)
    {
        if(editable.length() == 0)
        {
            // An empty field shows a zero total instead of parsing an empty string.
            activity.totalMoneyText.setText("0.00元");
        } else
        {
            // The total is the typed amount times the recipient count, to two decimals: 2.5 with 3
            // recipients shows 7.50元.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            double amount = Double.valueOf(activity.moneyEdit.getText().toString()).doubleValue();
            activity.totalMoneyText.setText((new StringBuilder(String.valueOf(decimalFormat.format(amount * activity.accepters.size())))).append("元").toString());
        }
        // Runs for empty and non-empty text alike, so the button state follows every change.
        activity.updateConfirmButton();
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // keep at most two decimal places
        if(charSequence.toString().contains(".") && (-1 + charSequence.length() - charSequence.toString().indexOf(".")) > 2)
        {
            // Example: 3.456 keeps the point and the two characters after it, giving 3.45.
            charSequence = charSequence.toString().subSequence(0, 3 + charSequence.toString().indexOf("."));
            activity.moneyEdit.setText(charSequence);
            activity.moneyEdit.setSelection(charSequence.length());
        }
        if(charSequence.toString().trim().substring(0).equals("."))
        {
            // A bare point becomes 0., with the cursor after the point.
            charSequence = (new StringBuilder("0")).append(charSequence).toString();
            activity.moneyEdit.setText(charSequence);
            activity.moneyEdit.setSelection(2);
        }
        if(charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals("."))
        {
            activity.moneyEdit.setText(charSequence.subSequence(0, 1));
            activity.moneyEdit.setSelection(1);
        } else
        {
            // Reads the field rather than charSequence, so it sees the corrections made above.
            String s = activity.moneyEdit.getText().toString();
            // The cap is reset to 12 on each pass, which lifts a cap set by an earlier
            // over-maximum value.
            activity.moneyEdit.setFilters(new InputFilter[] {
                new android.text.InputFilter.LengthFilter(12)
            });
            if(!TextUtils.isEmpty(s))
            {
                double amount = Double.parseDouble(s);
                // No check runs until PersonalLimitCallback has set maxAmount. A value over the
                // maximum stays in the field; only the toast and the length cap follow.
                if(activity.maxAmount != null && amount > Double.parseDouble(activity.maxAmount))
                {
                    activity.showToast((new StringBuilder("单个红包金额为")).append(activity.minAmount).append("-").append(activity.maxAmount).append("元").toString());
                    // Caps the length at the current text, so it cannot grow until a change brings
                    // it back under the maximum.
                    activity.moneyEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(s.length())
                    });
                }
            }
        }
    }

    final SetRedAmount activity;
}
