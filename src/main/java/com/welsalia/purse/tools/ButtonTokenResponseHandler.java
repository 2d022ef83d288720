/*
 * Extracts a token from a response and delivers it to the callback. Then, if a button was given,
 * it tags the button true and restyles it with the stored key and value. Errors are ignored.
 */
package com.welsalia.purse.tools;

import android.widget.Button;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CallbackListener;

class ButtonTokenResponseHandler implements CallbackListener {

    private final ResultCallback callback;

    private final String value;

    private final String key;

    private final Button button;

    final CommonHelper utils;

    ButtonTokenResponseHandler(CommonHelper utils, ResultCallback callback, Button button, String key, String value) {
        this.utils = utils;
        this.callback = callback;
        this.button = button;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onError(Exception e) {}

    @Override
    public void onSuccess(String response) {
        String verifyMsg = VerifyMsg.parseJsonToken(response);
        // The callback runs before the button update and receives whatever parseJsonToken returns.
        callback.onResult(verifyMsg);
        if (button != null) {
            button.setTag(true);
            utils.setButtonBackgrounds(button, key, value);
        }
    }
}
