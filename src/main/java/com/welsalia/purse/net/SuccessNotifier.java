/*
 * Posted through UiThreadHelper.runOnUiThread by CallbackRequestTask, it passes the response to
 * the callback's onSuccess.
 */
package com.welsalia.purse.net;

import org.json.JSONException;

class SuccessNotifier implements Runnable {
    final CallbackRequestTask owner;
    private final String message;

    SuccessNotifier(CallbackRequestTask owner, String message){
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        try {
            owner.callback.onSuccess(message);
        } catch (JSONException e) {
            // A JSONException is only printed; onError is not called for it.
            e.printStackTrace();
        }
    }
}
