/*
 * Watches the amount field of the red packet amount screen. It cuts input to two decimal places,
 * turns a lone "." into "0.", and warns when the amount is over the random-packet maximum while
 * the toggle shows the ChangeFix label. It also recomputes the total in totalView.
 * afterTextChanged then enables or disables the send button and the activity's canSend flag,
 * depending on whether both the amount and count fields hold text. All state lives on the
 * activity; this watcher only reads and writes its views and fields.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.R;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

class AmountTextWatcher implements TextWatcher {
    /**
     * Activity whose views, limit info and canSend flag this watcher reads and updates.
     */
    final RedPacketAmountSetActivity activity;

    AmountTextWatcher(RedPacketAmountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the characters after the decimal point. For "12.345" that is 6 - 1 - 2 = 3,
            // which is more than 2, so the text is cut to indexOf(".") + 3 characters, giving
            // "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                // Writing back to amountEdit fires this watcher again with the shortened text;
                // setSelection keeps the cursor at the end.
                activity.amountEdit.setText(s);
                activity.amountEdit.setSelection(s.length());
            }
        }
        // Only a text that is exactly "." after trimming becomes "0.", with the cursor placed
        // after both characters.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.amountEdit.setText(s);
            activity.amountEdit.setSelection(2);
        }
        if (!StringUtil.isEmpty(s.toString())) {
            if (activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString().trim())) {
                // Reads amountEdit rather than s. The random-packet maximum is checked only while
                // the toggle label equals the ChangeFix string.
                if (!activity.amountEdit.getText().toString().trim().isEmpty() && Double.parseDouble(activity.amountEdit.getText().toString().trim()) > Double.parseDouble(activity.limitInfo.getRandomRedPacketMaxAmount())) {
                    activity.showToast(activity.getStringById("R.string.PacketAmont_is_not_overlimit") + activity.limitInfo.getRandomRedPacketMaxAmount());
                }
            }
            if (s.length() != 0) {
                if (!activity.countEdit.getText().toString().isEmpty()) {
                    // In ChangeFix mode the total is the entered amount alone. Otherwise it is
                    // amount times count: "1.5" and "4" give 6.0, which ArithUtils.scale is asked
                    // to format to 2 places. Nothing is written here when countEdit is empty;
                    // afterTextChanged sets "0.00" in that case.
                    if (activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString().trim())) {
                        String total = ArithUtils.scale(String.valueOf(Double.parseDouble(s.toString().trim())), 2);
                        activity.totalView.setText(total);
                    } else {
                        String total = ArithUtils.scale(Double.parseDouble(s.toString().trim())
                                * Double.parseDouble(activity.countEdit.getText().toString()
                                .trim()) + "", 2);
                        activity.totalView.setText(total);
                    }
                }
            } else {
                activity.totalView.setText("0.00");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both blocks test the same two conditions, so only one of them acts. An empty amount or a
        // blank count disables sending and clears the total; otherwise the button gets the active
        // background and canSend becomes true. The amount length is not trimmed, so a
        // whitespace-only amount counts as present here.
        if (s.length() == 0 || (activity.countEdit.getText().toString().trim().isEmpty())) {
            activity.sendButton.setBackgroundResource(R.drawable.buttonbg_red4);
            activity.sendButton.setEnabled(false);
            activity.canSend = false;
            activity.totalView.setText("0.00");
        }
        if ((s.length() != 0) && !activity.countEdit.getText().toString().trim().isEmpty()) {
            activity.sendButton.setBackgroundResource(R.drawable.btn_reds_bg);
            activity.sendButton.setEnabled(true);
            activity.canSend = true;
        }
    }
}
