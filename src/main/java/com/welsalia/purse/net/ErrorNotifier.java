/*
 * Delivers an IOException from CallbackRequestTask to its callback via onError and logs a warning.
 * If the requester has a context, it then passes the exception text to
 * CommonHelper.showNetworkErrorDefault.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

import java.io.IOException;

class ErrorNotifier implements Runnable {
    final CallbackRequestTask owner;
    private final IOException exception;

    ErrorNotifier(CallbackRequestTask owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    public void run() {
        owner.callback.onError(exception);
        AppUtils.logWarn("exName="+exception.toString());
        if(owner.owner.context!=null){
            // Any exception from showing the message is printed and swallowed; onError has already
            // run by then.
            try {
                CommonHelper.showNetworkErrorDefault(exception.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
