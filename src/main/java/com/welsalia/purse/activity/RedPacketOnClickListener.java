/*
 * Dispatches clicks on the red-packet screen by view id. The mode toggle switches between fixed
 * and random packets. The send button checks the balance and the real-name status before
 * submitting. The back and my-packets views navigate away. The toggle's Boolean tag records the
 * current mode (true for fixed), while its text names the mode it would switch to; the text
 * watcher and send callback also read that text.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;

import com.welsalia.purse.R;
import com.welsalia.purse.tools.Resource;

class RedPacketOnClickListener implements View.OnClickListener
{
    final RedPacketAmountSetActivity activity;
    /**
     * Set only when the send button shows the authentication prompt; AuthenticationDialogListener
     * dismisses it through this field.
     */
    Dialog authDialog;

    RedPacketOnClickListener(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The tag must hold a Boolean before any click, because this cast runs before the view id
        // is checked.
        boolean fixed = ((Boolean)activity.modeToggle.getTag()).booleanValue();
        if(view.getId() == Resource.getResId(activity.context, "R.id.tvSendAmountType"))
        {
            // Switching from random to fixed: the amount now means each packet's amount, and the
            // fixed limits saved by the handler are applied, so limitInfo must already be loaded.
            if(!fixed)
            {
                activity.amountTypeLabel.setText(activity.getStringById("R.string.EachAmount"));
                activity.packetTypeLabel.setText(activity.getStringById("R.string.Fixed"));
                activity.modeToggle.setText(activity.getStringById("R.string.ChangeRandom"));
                if(activity.getStringById("R.string.ChangeRandom").equals(activity.modeToggle.getText().toString()))
                {
                    activity.maxCountView.setText(activity.fixedMaxCount);
                    String hint = String.format(activity.getString("R.string.ReturnHint"), new Object[] {
                        activity.fixedActiveTime
                    });
                    activity.setTextValues(activity.hintView, hint);
                    activity.countEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(activity.limitInfo.getFixedRedPacketMaxCount().length())
                    });
                    activity.amountEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(activity.limitInfo.getFixedRedPacketMaxAmount().length())
                    });
                }
                activity.modeToggle.setTag(Boolean.valueOf(true));
                // Both fields are cleared so an amount entered under one mode's meaning is not
                // reused under the other.
                activity.amountEdit.setText("");
                activity.countEdit.setText("");
            } else
            {
                // Switching from fixed to random: the amount becomes the total, and the random
                // limits are reapplied.
                activity.amountTypeLabel.setText(activity.getStringById("R.string.TotalAmount"));
                activity.packetTypeLabel.setText(activity.getStringById("R.string.Random"));
                activity.modeToggle.setText(activity.getStringById("R.string.ChangeFix"));
                if(activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString()))
                {
                    activity.maxCountView.setText(activity.randomMaxCount);
                    String hint = String.format(activity.getString("R.string.ReturnHint"), new Object[] {
                        activity.randomActiveTime
                    });
                    activity.setTextValues(activity.hintView, hint);
                    activity.countEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(activity.limitInfo.getRandomRedPacketMaxCount().length())
                    });
                    activity.amountEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(activity.limitInfo.getRandomRedPacketMaxAmount().length())
                    });
                }
                activity.modeToggle.setTag(Boolean.valueOf(false));
                activity.amountEdit.setText("");
                activity.countEdit.setText("");
            }
        } else
        if(view.getId() == Resource.getResId(activity.context, "R.id.btnSend"))
        {
            // Checks run in order. First, a balance of 10.00 against a total of 12.50 shows the
            // balance toast and disables sending. Next, a user whose real-name flag and member
            // type are both "0" gets the authentication prompt. Only then is the form validated
            // and submitted, and only while canSend holds.
            if(Double.valueOf(activity.balance).doubleValue() < Double.valueOf(activity.totalView.getText().toString().trim()).doubleValue())
            {
                activity.showToast(activity.getStringById("R.string.BalanceNotEnough"));
                activity.sendButton.setBackgroundResource(R.drawable.buttonbg_red4);
                activity.sendButton.setEnabled(false);
                activity.canSend = false;
            } else
            if("0".equals(activity.application.getUserInfo().getRealNameCertification()) && "0".equals(activity.application.getUserInfo().getMemberType()))
                authDialog = activity.showDialog(activity.context, activity.getStringById("R.string.authentication"), null, activity.getStringById("R.string.app_sure"), activity.getStringById("R.string.app_cancle"), new AuthenticationDialogListener(this), null, Boolean.valueOf(true));
            else
            if(activity.canSend && activity.validateInput())
                activity.submitRedPacket();
        } else
        if(view.getId() == Resource.getResId(activity.context, "R.id.setBack"))
            activity.finish();
        else
        if(view.getId() == Resource.getResId(activity.context, "R.id.tvMyRed"))
            RedPacketAmountSetActivity.toActivity(activity.context, RedPacketListActivity.class);
    }
}
