/*
 * Keeps the red-packet form consistent as the user types: the send button is enabled only when the
 * edited text and the amount field are both non-empty, and totalView is recomputed. The text
 * passed to onTextChanged is treated as the packet count, since a "0" clears countEdit and the
 * total multiplies it by the amount. Until limitInfo has been loaded by the activity's handler,
 * only the button state is updated.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.R;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

class RedPacketAmountTextWatcher
    implements TextWatcher
{
    final RedPacketAmountSetActivity activity;

    RedPacketAmountTextWatcher(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The two conditions are exact complements, so one branch runs on every edit and canSend
        // always matches the button's enabled state.
        if(editable.length() == 0 || activity.amountEdit.getText().toString().trim().isEmpty())
        {
            activity.sendButton.setBackgroundResource(R.drawable.buttonbg_red4);
            activity.sendButton.setEnabled(false);
            activity.canSend = false;
        }
        if(editable.length() != 0 && !activity.amountEdit.getText().toString().trim().isEmpty())
        {
            activity.sendButton.setBackgroundResource(R.drawable.btn_reds_bg);
            activity.sendButton.setEnabled(true);
            activity.canSend = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // limitInfo stays null until a limits reply arrives, and the checks below read its
        // maximums.
        if(activity.limitInfo != null)
        {
            // Only the exact text "0" is rejected and the count field emptied; "00" or "01" do not
            // match and pass on.
            if("0".equals(s.toString()))
            {
                activity.showToast(activity.getStringById("R.string.PacketNum_is_not_null"));
                activity.countEdit.setText("");
            }
            if(!StringUtil.isEmpty(s.toString()))
            {
                // The toggle shows the mode it would switch to, so the ChangeFix label means
                // random mode is active and the count is checked against the random maximum. Going
                // over the maximum only shows a toast and does not change the field.
                if(activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString().trim()) && !activity.countEdit.getText().toString().trim().isEmpty() && Double.parseDouble(activity.countEdit.getText().toString().trim()) > Double.parseDouble(activity.limitInfo.getRandomRedPacketMaxCount()))
                    activity.showToast((new StringBuilder(String.valueOf(activity.getStringById("R.string.PacketNum_is_not_overlimit")))).append(activity.limitInfo.getRandomRedPacketMaxCount()).toString());
                if(activity.getStringById("R.string.ChangeRandom").equals(activity.modeToggle.getText().toString().trim()) && !activity.countEdit.getText().toString().trim().isEmpty() && Double.parseDouble(activity.countEdit.getText().toString().trim()) > Double.parseDouble(activity.limitInfo.getFixedRedPacketMaxCount()))
                    activity.showToast((new StringBuilder(String.valueOf(activity.getStringById("R.string.PacketNum_is_not_overlimit")))).append(activity.limitInfo.getFixedRedPacketMaxCount()).toString());
                if(s.length() != 0)
                {
                    if(!activity.amountEdit.getText().toString().trim().isEmpty())
                    {
                        // In random mode the amount field already holds the total, so it is only
                        // rounded to two decimals, e.g. "5" shows as 5.00.
                        if(activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString().trim()))
                        {
                            activity.totalView.setText(ArithUtils.scale((new StringBuilder()).append(Double.valueOf(activity.amountEdit.getText().toString().trim())).toString(), 2));
                            return;
                        }
                        // In fixed mode the amount is per packet, so the total is count times
                        // amount: 3 packets of 2.5 give 7.5, shown as 7.50. A count or amount that
                        // does not parse shows 0.00.
                        try
                        {
                            activity.totalView.setText(ArithUtils.scale((new StringBuilder()).append(Double.valueOf(s.toString().trim()).doubleValue() * Double.valueOf(activity.amountEdit.getText().toString().trim()).doubleValue()).toString(), 2));
                            return;
                        }
                        catch(NumberFormatException e)
                        {
                            activity.totalView.setText("0.00");
                        }
                        return;
                    }
                } else
                {
                    activity.totalView.setText("0.00");
                    return;
                }
            }
        }
    }
}
