/*
 * Handles the Next button of the foreign transfer form. After validateInput() passes, it copies
 * the trimmed form fields into a CashInfo and starts TransferForeignNextActivity with it as the
 * "cashInfo" extra. Clicks on any other view are ignored.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.tools.Resource;

class TransferForeignNextClickListener implements View.OnClickListener
{

    final TransferForeignActivity activity;

    TransferForeignNextClickListener(TransferForeignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferForeign_Next"))
        {
            // A fresh CashInfo is made on every tap, even one that fails validation, so values
            // from an earlier tap never carry over. isForeign is set to "0" before validation
            // runs.
            activity.cashInfo = new CashInfo();
            activity.cashInfo.setIsForeign("0");
            if (activity.validateInput())
            {
                activity.cashInfo.setBankName(activity.bankNameEdit.getText().toString().trim());
                activity.cashInfo.setOpenAccBankAddress(activity.bankAddressEdit.getText().toString().trim());
                activity.cashInfo.setSwiftCode(activity.swiftCodeEdit.getText().toString().trim());
                activity.cashInfo.setBankAccName(activity.toNameEdit.getText().toString().trim());
                // Inner spaces are stripped from the account number as well, so "1234 5678"
                // becomes "12345678".
                activity.cashInfo.setBankAccNo(activity.toBankNoEdit.getText().toString().trim().replace(" ", ""));
                activity.cashInfo.setReceiverAddress(activity.toAddressEdit.getText().toString().trim());
                activity.cashInfo.setReceiverPhone(activity.receiverPhoneEdit.getText().toString().trim());
                Intent intent = new Intent(activity, TransferForeignNextActivity.class);
                intent.putExtra("cashInfo", activity.cashInfo);
                activity.startActivity(intent);
            }
        }
    }
}
