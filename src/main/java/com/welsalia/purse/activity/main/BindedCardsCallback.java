/*
 * Updates the bank-card tile on the "my" page from the bound-card count reply. On status "0" it
 * stores the count in the fragment's bankCardCount, which the add-card click later reads to choose
 * between the card list and the add page. Other statuses are shown as a message.
 */
package com.welsalia.purse.activity.main;

import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.BindCardNoInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonParser2;

class BindedCardsCallback implements CallbackListener {
    final MyFragment fragment;

    BindedCardsCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        BindCardNoInfo info = JsonParser2.parseJson(response, BindCardNoInfo.class);
        if(info != null) {
            if("0".equals(info.getStatus())) {
                // getCardNum is converted with Integer.valueOf, so a non-numeric value throws here
                // before the tile changes.
                this.fragment.bankCardCount = Integer.valueOf(info.getCardNum());
                if(this.fragment.bankCardCount > 0) {
                    // With cards bound, only users who are neither agents nor merchants see the
                    // number. For example, a count of 3 shows "3" with the BankCard label for a
                    // regular user, while agents and merchants keep the add-card icon and label.
                    if(!((BaseActivity)this.fragment.getActivity()).isAgents() && !((BaseActivity)this.fragment.getActivity()).isMerchant()) {
                        this.fragment.addBankCardIcon.setVisibility(View.GONE);
                        this.fragment.bankCardNumberText.setVisibility(View.VISIBLE);
                        this.fragment.bankCardNumberText.setText(new StringBuilder(String.valueOf(this.fragment.bankCardCount)).toString());
                        this.fragment.bankCardDesText.setText(this.fragment.getResourceString("R.string.BankCard"));
                    } else {
                        this.fragment.addBankCardIcon.setVisibility(View.VISIBLE);
                        this.fragment.bankCardNumberText.setVisibility(View.GONE);
                        this.fragment.bankCardDesText.setText(this.fragment.getResourceString("R.string.AddBankCard"));
                    }
                }

                // A count of zero shows the add-card state; a negative count matches neither
                // branch and leaves the tile unchanged.
                if(this.fragment.bankCardCount == 0) {
                    this.fragment.addBankCardIcon.setVisibility(View.VISIBLE);
                    this.fragment.bankCardNumberText.setVisibility(View.GONE);
                    this.fragment.bankCardDesText.setText(this.fragment.getResourceString("R.string.AddBankCard"));
                }
            } else {
                CommonHelper.showMessageResult(info.getStatus(), info.getRemark(), this.fragment.context);
            }
        }

    }
}
