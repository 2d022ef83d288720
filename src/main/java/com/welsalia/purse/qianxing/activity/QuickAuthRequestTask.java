/*
 * Handles the reply to the authentication submit from QuickAuthSubmitCallback. Both paths clear
 * the activity's requesting flag and refresh the submit button. On success, the entered card type,
 * card number, bank code, ID number, real name and verification code are copied into an intent and
 * PhoneCheckActivity is started. On error, the activity's requestValidateCode is called.
 */
package com.welsalia.purse.qianxing.activity;

import android.content.Intent;

import com.welsalia.purse.qianxing.activity.authentica.PhoneCheckActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class QuickAuthRequestTask extends ResponseHandler {
    final QuickAuthSubmitCallback submitCallback;

    QuickAuthRequestTask(QuickAuthSubmitCallback submitCallback, BaseActivity baseActivity) {
        super(baseActivity);
        this.submitCallback = submitCallback;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        this.submitCallback.activity.requesting = false;
        this.submitCallback.activity.updateSubmitButton();
        Intent intent = new Intent(this.submitCallback.activity, PhoneCheckActivity.class);
        // Appending "" turns the CharSequence from getText into a String for the extra.
        intent.putExtra("cardType", this.submitCallback.activity.bankTypeText.getText() + "");
        // Unlike the submit request, this passes the card number with its spaces left in.
        intent.putExtra("cardNumber", this.submitCallback.activity.bankCardNumEdit.getText().toString());
        // The extra keys, including "BankCode" and "veryfyCode", must match what
        // PhoneCheckActivity reads.
        intent.putExtra("BankCode", this.submitCallback.activity.bankCode);
        intent.putExtra("idNum", this.submitCallback.activity.idNumEdit.getText().toString());
        intent.putExtra("realName", this.submitCallback.activity.realNameEdit.getText().toString());
        intent.putExtra("veryfyCode", this.submitCallback.activity.validateCodeEdit.getText().toString());
        this.submitCallback.activity.startActivity(intent);
    }

    @Override
    public void doErrorUiThread(String result) {
        super.doErrorUiThread(result);
        this.submitCallback.activity.requesting = false;
        this.submitCallback.activity.updateSubmitButton();
        // Runs only after the flag is cleared and the button refreshed.
        this.submitCallback.activity.requestValidateCode();
    }
}
