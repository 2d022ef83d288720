/*
 * Tagged twin of SuccessNotifier, posted through UiThreadHelper.runOnUiThread by
 * TaggedCallbackRequestTask to pass the response to onSuccess.
 */
package com.welsalia.purse.net;

import org.json.JSONException;

class TaggedSuccessNotifier implements Runnable {
    final TaggedCallbackRequestTask owner;
    private final String message;

    TaggedSuccessNotifier(TaggedCallbackRequestTask owner, String message){
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        try {
            owner.callback.onSuccess(message);
        } catch (JSONException e) {
            // Only printed; the callback's onError is not informed.
            e.printStackTrace();
        }
    }
}
