/*
 * Runs one request on an HttpRequester pool thread and reports to the listener on that same
 * thread, without touching the frame dialog. It reads the requester's context and builds a fresh
 * default header map each time it runs.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.util.AppUtils;

import java.io.IOException;

/**
     * 线程池请求task，不关闭Dialog。
     */
    class AsyncRequestTask implements Runnable {
        final HttpRequester owner;
        private String url;
        private RequestParams params;
        private CompletionListener listener;

        AsyncRequestTask(HttpRequester owner, String url, RequestParams params,
                         CompletionListener listener) {
            this.owner = owner;
            this.url = url;
            this.params = params;
            this.listener = listener;
        }

        public void run() {
            try {
                String response = ImageFetcher
                        .fetch(owner.context, url, params.getParams(),
                                owner.buildDefaultHeaders(), params.getFiles(), 15000,20000);
                // onComplete runs on the pool thread, so a listener that updates views must move
                // to the UI thread itself.
                listener.onComplete(response);
                AppUtils.logJson(response);
            } catch (IOException e) {
                e.printStackTrace();
                listener.onException(e);
                AppUtils.logJson(e.toString());
            }
        }
    }
