/*
 * Warns when a typed value is over the fixed-packet maximum from limitInfo. This happens only
 * while the mode toggle shows the ChangeRandom label and both the amount and count fields hold
 * text.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.util.StringUtil;

class MaxFixedAmountWatcher implements TextWatcher {
    final RedPacketAmountSetActivity activity;

    MaxFixedAmountWatcher(RedPacketAmountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!StringUtil.isEmpty(s.toString())) {
            if (activity.getStringById("R.string.ChangeRandom").equals(activity.modeToggle.getText().toString().trim())) {
                if (!activity.amountEdit.getText().toString().trim().isEmpty() && !activity.countEdit.getText().toString().trim().isEmpty()) {
                    // Compares the watched text s, not amountEdit. With a limit of "200", an entry
                    // of "250" shows the PacketAmont_is_not_overlimit toast followed by "200". The
                    // input is neither altered nor blocked, and the send button state is not
                    // touched here.
                    if (Double.parseDouble(s.toString().trim()) > Double.parseDouble(activity.limitInfo.getFixedRedPacketMaxAmount())) {
                        activity.showToast(activity.getStringById("R.string.PacketAmont_is_not_overlimit") + activity.limitInfo.getFixedRedPacketMaxAmount());
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
