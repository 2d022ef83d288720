/*
 * Pooled task for listener-style calls, submitted by requestWithDialog and requestWithDialogSync.
 * It fetches with the default headers and reports to the listener on the worker thread, then
 * closes the frame dialog if the caller showed one.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.util.AppUtils;

import java.io.IOException;

/**
 * 异步请求task
 */
class RequestTask implements Runnable {
        final HttpRequester owner;
        private String url;
        private RequestParams params;
        private CompletionListener listener;
        /**
         * True when the submitting method showed the frame dialog, because it carries that
         * method's cancelable flag; only then is the dialog closed.
         */
        boolean showDialog;

        RequestTask(HttpRequester owner, String url, RequestParams params,CompletionListener listener,boolean canceable) {
            this.owner = owner;
            this.url = url;
            this.params = params;
            this.listener = listener;
            this.showDialog = canceable;
        }

        public void run() {
            try {
                String response = ImageFetcher
                        .fetch(owner.context, url, params.getParams(),
                                owner.buildDefaultHeaders(), params.getFiles(), 15000, 20000);
                // The dialog is closed after the listener returns, so the listener runs while the
                // dialog is still showing.
                listener.onComplete(response);
                AppUtils.logJson(response);
                if(showDialog)
                BaseActivity.closeFrameDialog();
            } catch (IOException e) {
                e.printStackTrace();
                listener.onException(e);
                AppUtils.logJson(e.toString());
                if(showDialog)
                BaseActivity.closeFrameDialog();
            }
        }

    }
