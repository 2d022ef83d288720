package com.welsalia.purse.net;

import org.json.JSONException;

public abstract interface CallbackListener {
     void onSuccess(String response) throws JSONException;
     void onError(Exception ex);
}
