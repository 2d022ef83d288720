/*
 * Follows the same flow as CallbackRequestTask, but takes its headers from buildHeaders(tag),
 * which adds a tn header. Results go through TaggedSuccessNotifier or TaggedErrorNotifier, posted
 * via UiThreadHelper.runOnUiThread.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.UiThreadHelper;
import com.welsalia.purse.util.AppUtils;

import java.io.IOException;

/**
 * 异步请求task
 */
class TaggedCallbackRequestTask implements Runnable {
    final HttpRequester owner;
    private String url;
    private RequestParams params;
    CompletionListener callback;
    /**
     * Holds the cancelable flag; requestWithCallbackTag showed the frame dialog exactly when it is
     * true, so success closes it only then.
     */
    boolean showDialog;
    private String tag;

    public TaggedCallbackRequestTask(HttpRequester owner, String url, RequestParams params, CompletionListener callback, boolean canceable, String tag) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.showDialog = canceable;
        this.tag = tag;
    }

    public void run() {
        try {
            String response = ImageFetcher
                    .fetch(owner.context, url, params.getParams(),
                            owner.buildHeaders(tag), params.getFiles(), 15000, 20000);
            UiThreadHelper.runOnUiThread(new TaggedSuccessNotifier(this,response));
            AppUtils.logJson(response);
            if(showDialog)
                BaseActivity.closeFrameDialog();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.logJson(e.toString());
            UiThreadHelper.runOnUiThread(new TaggedErrorNotifier(this,e));
            // The failure path closes the frame dialog without checking showDialog.
            BaseActivity.closeFrameDialog();
        }
    }

}
