package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.welsalia.purse.util.StringUtil;

/**
 * Normalises the group amount field as it is typed and rolls back values that checkMaxMoney
 * rejects for the current packetType.
 */
class GroupAmountWatcher
    implements TextWatcher
{

    GroupAmountWatcher(SetGroupRedAmount activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable)
    {
        activity.refreshTotalAmount();
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
        // Keeps the pre-edit text so a rejected edit can be put back.
        activity.oldMoneyText = charsequence.toString();
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // keep at most two decimal places
        if(charsequence.toString().contains(".") && (-1 + charsequence.length() - charsequence.toString().indexOf(".")) > 2)
        {
            // Keeps the dot plus two digits, e.g. "12.345" becomes "12.34".
            charsequence = charsequence.toString().subSequence(0, 3 + charsequence.toString().indexOf("."));
            activity.redpacketMoneyEdit.setText(charsequence);
            activity.redpacketMoneyEdit.setSelection(charsequence.length());
        }
        // A lone "." becomes "0." with the cursor after the dot.
        if(charsequence.toString().trim().substring(0).equals("."))
        {
            charsequence = (new StringBuilder("0")).append(charsequence).toString();
            activity.redpacketMoneyEdit.setText(charsequence);
            activity.redpacketMoneyEdit.setSelection(2);
        }
        // A leading zero not followed by a dot collapses to "0", e.g. "05" becomes "0".
        if(charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1 && !charsequence.toString().substring(1, 2).equals("."))
        {
            activity.redpacketMoneyEdit.setText(charsequence.subSequence(0, 1));
            activity.redpacketMoneyEdit.setSelection(1);
        } else
        {
            // Reset to 12 on every accepted edit, because an earlier rejection may have tightened
            // the cap.
            activity.redpacketMoneyEdit.setFilters(new InputFilter[] {
                new android.text.InputFilter.LengthFilter(12)
            });
            String s = charsequence.toString();
            if(activity.checkMaxMoney(activity.packetType, s))
            {
                // Restores the pre-edit text and caps the length at the rejected text's length.
                // Each setText runs this watcher again.
                activity.redpacketMoneyEdit.setText(activity.oldMoneyText);
                if(!StringUtil.isEmpty(activity.redpacketMoneyEdit.getText().toString()))
                    activity.redpacketMoneyEdit.setSelection(activity.redpacketMoneyEdit.getText().toString().length());
                activity.redpacketMoneyEdit.setFilters(new InputFilter[] {
                    new android.text.InputFilter.LengthFilter(s.length())
                });
            }
        }
    }

    final SetGroupRedAmount activity;
}
