/*
 * Performs a pooled request and hands the outcome to SuccessNotifier or ErrorNotifier, which are
 * posted through UiThreadHelper.runOnUiThread, so the callback is not invoked on the worker
 * thread. The notifiers read callback back from this task, which is why that field is
 * package-visible.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.UiThreadHelper;
import com.welsalia.purse.util.AppUtils;

import java.io.IOException;

/**
 * 异步请求task
 */
class CallbackRequestTask implements Runnable {
        final HttpRequester owner;
        private String url;
        private RequestParams params;
        CompletionListener callback;
        /**
         * Holds the cancelable flag; requestWithCallback shows the frame dialog exactly when it is
         * true, so only then is the dialog closed on success.
         */
        boolean showDialog;

        CallbackRequestTask(HttpRequester owner, String url, RequestParams params,CompletionListener callback,boolean canceable) {
            this.owner = owner;
            this.url = url;
            this.params = params;
            this.callback = callback;
            this.showDialog = canceable;
        }

        public void run() {
            try {
                String response = ImageFetcher
                        .fetch(owner.context, url, params.getParams(),
                                owner.buildDefaultHeaders(), params.getFiles(), 15000, 20000);
                UiThreadHelper.runOnUiThread(new SuccessNotifier(this,response));
                AppUtils.logJson(response);
                if(showDialog)
                BaseActivity.closeFrameDialog();
            } catch (IOException e) {
				e.printStackTrace();
				AppUtils.logJson(e.toString());
				UiThreadHelper.runOnUiThread(new ErrorNotifier(this,e));
				BaseActivity.closeFrameDialog();
            }
        }

    }
