/*
 * Dedicated thread that request starts for one call. It runs doRequest, so the listener is
 * answered on this thread, and the thread ends once doRequest returns.
 */
package com.welsalia.purse.net;

class RequestThread extends Thread {
        final HttpRequester owner;
        private final String url;
        private final RequestParams params;
        private final CompletionListener listener;

        RequestThread(HttpRequester owner, String url, RequestParams params,
                      CompletionListener listener) {
            this.owner = owner;
            this.url = url;
            this.params = params;
            this.listener = listener;
        }

        @Override
        public void run() {
            owner.doRequest(url, params, listener);
        }
    }
