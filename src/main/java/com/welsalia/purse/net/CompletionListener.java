package com.welsalia.purse.net;

public abstract interface CompletionListener {
     void onComplete(String response);
     void onException(Exception ex);
}
