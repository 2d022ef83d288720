package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Watches the personal packet amount. The shown total is the per-packet amount times the number of
 * accepters.
 */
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
            activity.totalMoneyText.setText("0.00元");
        } else
        {
            // Two fixed decimals, e.g. 2.5 for 3 accepters shows "7.50元".
            DecimalFormat decimalformat = new DecimalFormat("######0.00");
            double amount = Double.valueOf(activity.moneyEdit.getText().toString()).doubleValue();
            activity.totalMoneyText.setText((new StringBuilder(String.valueOf(decimalformat.format(amount * activity.accepters.size())))).append("元").toString());
        }
        // Runs on every change, including when the field is emptied.
        activity.updateConfirmButton();
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // keep at most two decimal places
        if(charsequence.toString().contains(".") && (-1 + charsequence.length() - charsequence.toString().indexOf(".")) > 2)
        {
            charsequence = charsequence.toString().subSequence(0, 3 + charsequence.toString().indexOf("."));
            activity.moneyEdit.setText(charsequence);
            activity.moneyEdit.setSelection(charsequence.length());
        }
        if(charsequence.toString().trim().substring(0).equals("."))
        {
            charsequence = (new StringBuilder("0")).append(charsequence).toString();
            activity.moneyEdit.setText(charsequence);
            activity.moneyEdit.setSelection(2);
        }
        if(charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1 && !charsequence.toString().substring(1, 2).equals("."))
        {
            activity.moneyEdit.setText(charsequence.subSequence(0, 1));
            activity.moneyEdit.setSelection(1);
        } else
        {
            // Reads the field rather than charsequence, so it sees the corrections made above.
            String s = activity.moneyEdit.getText().toString();
            activity.moneyEdit.setFilters(new InputFilter[] {
                new android.text.InputFilter.LengthFilter(12)
            });
            if(!TextUtils.isEmpty(s))
            {
                double amount = Double.parseDouble(s);
                // Only the maximum is checked, and only once maxAmount is loaded. An amount over
                // it stays in the field, the cap stops further typing, and a toast shows the
                // range.
                if(activity.maxAmount != null && amount > Double.parseDouble(activity.maxAmount))
                {
                    activity.showToast((new StringBuilder("单个红包金额为")).append(activity.minAmount).append("-").append(activity.maxAmount).append("元").toString());
                    activity.moneyEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(s.length())
                    });
                }
            }
        }
    }

    final SetRedAmount activity;
}
