/*
 * Handles the confirm and back buttons of the foreign transfer entry screen. Confirm runs the
 * activity's input check; if it passes, it sets the shared cash info's isForeign value to "0",
 * copies the trimmed bank and payee fields into it and opens NewTransferForeignNextActivity. Back
 * closes the screen.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.Resource;

class ForeignTransferClickListener implements View.OnClickListener {

    final NewTransferForeignActivity activity;

    ForeignTransferClickListener(NewTransferForeignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(this.activity.context, "R.id.sure")) {
            // When validation fails, nothing is written and no screen opens.
            if (this.activity.validateInput()) {
                // Every field is trimmed. The account number also loses its inner spaces, so "
                // 1234 5678 " is stored as "12345678".
                AppState.getCashInfo().setIsForeign("0");
                // 收款银行名称
                AppState.getCashInfo().setBankName(this.activity.bankNameEdit.getText().toString().trim());
                // 收款银行地址
                AppState.getCashInfo().setOpenAccBankAddress(this.activity.bankAddressEdit.getText().toString().trim());
                // 银行BIC码（SWIFT CODE）
                AppState.getCashInfo().setSwiftCode(this.activity.swiftCodeEdit.getText().toString().trim());
                // 收款方姓名
                AppState.getCashInfo().setBankAccName(this.activity.toNameEdit.getText().toString().trim());
                // 收款方账户
                AppState.getCashInfo().setBankAccNo(this.activity.toBankNoEdit.getText().toString().trim().replace(" ", ""));
                //收款方地址
                AppState.getCashInfo().setReceiverAddress(this.activity.toAddressEdit.getText().toString().trim());
                // 收款人联系电话
                AppState.getCashInfo().setReceiverPhone(this.activity.receiverPhoneEdit.getText().toString().trim());

                // The cash info is filled in before the next screen is started, so the values are
                // already set when it opens.
                Intent intent = new Intent(this.activity, NewTransferForeignNextActivity.class);
                this.activity.startActivity(intent);

            }
        } else if (v.getId() == Resource.getResId(this.activity.context, "R.id.ibBack")) {
            this.activity.finish();
        }
    }
}
