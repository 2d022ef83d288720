/*
 * Listener type that requestWithDialog reroutes to requestWithCallback, which answers through
 * onSuccess and onError.
 */
package com.welsalia.purse.net;

import org.json.JSONException;

public abstract interface CallbackListener extends CompletionListener {
     void onSuccess(String response) throws JSONException;
     void onError(Exception ex);
}
