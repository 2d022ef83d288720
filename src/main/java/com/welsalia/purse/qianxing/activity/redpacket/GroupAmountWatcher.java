/*
 * Watches the group amount field and rewrites the text as it is typed. It cuts the text to two
 * decimals, turns a bare point into 0., and drops digits after a leading zero. It rolls back to
 * the previous text when checkMaxMoney returns true for the current packetType. beforeTextChanged
 * saves the old text that the roll-back uses, and afterTextChanged asks the screen to recompute
 * its total.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.welsalia.purse.util.StringUtil;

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

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
        activity.oldMoneyText = charSequence.toString();
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // keep at most two decimal places
        if(charSequence.toString().contains(".") && (-1 + charSequence.length() - charSequence.toString().indexOf(".")) > 2)
        {
            // Example: 12.345 has the point at index 2, so -1 + 6 - 2 = 3 decimals; subSequence(0,
            // 5) keeps 12.34.
            charSequence = charSequence.toString().subSequence(0, 3 + charSequence.toString().indexOf("."));
            activity.redpacketMoneyEdit.setText(charSequence);
            activity.redpacketMoneyEdit.setSelection(charSequence.length());
        }
        if(charSequence.toString().trim().substring(0).equals("."))
        {
            // A lone point becomes 0., with the cursor placed after it at index 2.
            charSequence = (new StringBuilder("0")).append(charSequence).toString();
            activity.redpacketMoneyEdit.setText(charSequence);
            activity.redpacketMoneyEdit.setSelection(2);
        }
        if(charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals("."))
        {
            activity.redpacketMoneyEdit.setText(charSequence.subSequence(0, 1));
            activity.redpacketMoneyEdit.setSelection(1);
        } else
        {
            // Each pass first resets the length cap to 12, so a cap set by an earlier roll-back is
            // lifted once the value passes the check again.
            activity.redpacketMoneyEdit.setFilters(new InputFilter[] {
                new android.text.InputFilter.LengthFilter(12)
            });
            // s is the local text after the corrections above, not a fresh read of the field.
            String s = charSequence.toString();
            if(activity.checkMaxMoney(activity.packetType, s))
            {
                // Restores the text saved in beforeTextChanged; setText runs this watcher again on
                // the restored text.
                activity.redpacketMoneyEdit.setText(activity.oldMoneyText);
                if(!StringUtil.isEmpty(activity.redpacketMoneyEdit.getText().toString()))
                    activity.redpacketMoneyEdit.setSelection(activity.redpacketMoneyEdit.getText().toString().length());
                // Caps the length at the length of the rejected text, so typing cannot make the
                // value longer until a later change passes the check.
                activity.redpacketMoneyEdit.setFilters(new InputFilter[] {
                    new android.text.InputFilter.LengthFilter(s.length())
                });
            }
        }
    }

    final SetGroupRedAmount activity;
}
