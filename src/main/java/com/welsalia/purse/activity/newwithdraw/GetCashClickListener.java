/*
 * Dispatches clicks on the withdraw screen by comparing the view id with ids resolved by name
 * through Resource.getResId. Commit either sends the user to rebind the selected card, or checks
 * input, shows a progress dialog and fetches a token. GetCashResultListener passes that token to
 * submitRecharge. The other ids open the bank list, the charge-rule screen or the currency list,
 * or close the activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.activity.TransferTimeActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

import java.io.Serializable;

class GetCashClickListener implements View.OnClickListener {

    final NewGetCashActivity activity;

    GetCashClickListener(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnGetCash_Commit")) {
            // With no selected bank, commit does nothing.
            if (activity.selectedBank != null) {
                // Card flags "101", "100" and "001" go to ReBindCardActivity with request code 801
                // instead of withdrawing. Any other flag, null included, takes the withdraw path.
                if ("101".equals(activity.selectedBank.getCardFlag())
                        || "100".equals(activity.selectedBank.getCardFlag())
                        || "001".equals(activity.selectedBank.getCardFlag())) {

                    Intent intent = new Intent(activity.context, ReBindCardActivity.class);
                    intent.putExtra("memberBindId", activity.selectedBank.getMemberBindId());
                    intent.putExtra("functionType", "tx");
                    activity.startActivityForResult(intent, 801);
                } else {
                    // When checkInput fails nothing is sent. Otherwise the dialog is shown before
                    // the asynchronous token fetch starts.
                    if (activity.checkInput()) {
                        activity.showFrameDialog(activity.context,
                                activity.getString("R.string.content_committing"), false);

                        CommonHelper.getInstance().getTokenForRequest(activity.context,
                                new GetCashResultListener(this));
                    }
                }
            }
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.llyGetCash_choose_bank")) {
            activity.showBankList();
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.tvGetCash_rule")) {
            // Opens only when a bank is selected and chargeInfo is set by ChargeInfoCallback.
            // Territory flag "0" adds isForeign=true.
            if (activity.selectedBank != null && activity.chargeInfo != null) {
                // The screen opens only when a bank is selected and chargeInfo is set.
                Intent intent = new Intent(activity, TransferTimeActivity.class);
                if ("0".equals(activity.selectedBank.getTerritoryFlag())) {
                    intent.putExtra("isForeign", true);
                }
                // The cast requires getListCharge to return a Serializable list, because putExtra
                // needs one here.
                intent.putExtra("listCharge", (Serializable) activity.chargeInfo.getListCharge());
                activity.startActivity(intent);
            }
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferForeignNext_moneyType")) {
            activity.showCurrencyList();
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
            activity.finish();
        }
    }
}
