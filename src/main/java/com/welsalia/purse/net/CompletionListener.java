package com.welsalia.purse.net;

import org.json.JSONException;

/**
 * Request listener of HttpRequester. A listener implements either onComplete/onException or,
 * as a CallbackListener, onSuccess/onError; each pair answers for the other, so either kind of
 * listener may be passed to any request method.
 */
public abstract interface CompletionListener {
     default void onComplete(String response) {
          try {
               onSuccess(response);
          } catch (JSONException e) {
               onError(e);
          }
     }
     default void onException(Exception ex) {
          onError(ex);
     }
     default void onSuccess(String response) throws JSONException {
          onComplete(response);
     }
     default void onError(Exception ex) {
          onException(ex);
     }
}
