/*
 * Passes the pay password result for the foreign send-SMS button, even when it is empty, to the
 * activity's SMS code request. It also passes a new SmsCodeTimer built from 60000, 1000, the send
 * button and the code field.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

class ForeignBankSureSmsCallback implements ResultCallback {

    final ForeignBankSureClickListener clickListener;

    ForeignBankSureSmsCallback(ForeignBankSureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String pinblock) {
        this.clickListener.activity.sendSmsCode(pinblock, "https://mobile.wallet.example/getTranferToBankSmsVerify.htm", new SmsCodeTimer(60000L, 1000L, this.clickListener.activity.context, this.clickListener.activity.sendSmsButton, this.clickListener.activity.smsCodeEdit));
    }
}
