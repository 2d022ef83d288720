/*
 * Passes the pay password result for the domestic send-SMS button, even when it is empty, to the
 * activity's SMS code request. It also passes a new SmsCodeTimer built from 60000, 1000, the send
 * button and the code field.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

class BankSureSmsCallback implements ResultCallback {

    final BankSureClickListener clickListener;

    BankSureSmsCallback(BankSureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String pinblock) {
        clickListener.activity.sendSmsCode(pinblock, "https://mobile.wallet.example/getTranferToBankSmsVerify.htm", new SmsCodeTimer(60000L, 1000L, clickListener.activity.context, clickListener.activity.sendSmsButton, clickListener.activity.smsCodeEdit));
    }
}
