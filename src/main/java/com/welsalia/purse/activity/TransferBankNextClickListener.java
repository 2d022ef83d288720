/*
 * Handles the two clickable views of TransferBankNextActivity. The commit button submits only
 * after validateInput passes, and the rule text opens TransferTimeActivity with the fee list from
 * the loaded ChargeInfo.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

import java.io.Serializable;

class TransferBankNextClickListener implements View.OnClickListener
{
    final TransferBankNextActivity activity;

    TransferBankNextClickListener(TransferBankNextActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBankNext_Commit"))
        {
            if (activity.validateInput())
            {
                activity.submitTransfer();
            }
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.tvTransferBankNext_rule"))
        {
            // chargeInfo stays null until the handler's 1000 case stores a parsed result, so a tap
            // before then does nothing.
            if (activity.chargeInfo == null)
            {
                return;
            }
            Intent intent = new Intent(activity, TransferTimeActivity.class);
            // The cast to Serializable selects the putExtra overload that stores a serializable
            // value.
            intent.putExtra("listCharge", (Serializable) activity.chargeInfo.getListCharge());
            activity.startActivity(intent);
        }
    }
}
