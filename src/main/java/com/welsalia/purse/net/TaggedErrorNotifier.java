/*
 * Tagged twin of ErrorNotifier. It calls onError first and logs a warning, then, if the requester
 * has a context, passes the exception text to CommonHelper.showNetworkErrorDefault.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

import java.io.IOException;

class TaggedErrorNotifier implements Runnable {
    final TaggedCallbackRequestTask owner;
    private final IOException exception;

    TaggedErrorNotifier(TaggedCallbackRequestTask owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    public void run() {
        owner.callback.onError(exception);
        AppUtils.logWarn("exName="+exception.toString());
        if(owner.owner.context != null){
            // Failures while showing the message are printed and swallowed, so they do not escape
            // the posted runnable.
            try {
                CommonHelper.showNetworkErrorDefault(exception.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
