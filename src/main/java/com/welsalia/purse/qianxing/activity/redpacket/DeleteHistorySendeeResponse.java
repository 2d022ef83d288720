/*
 * Receives the reply to a delete-history request. The completion handler is empty, so success
 * changes nothing on screen, and errors fall to the inherited ResponseHandler behaviour.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

/**
 * 删除选中的历史记录返回处理
 */
class DeleteHistorySendeeResponse extends ResponseHandler {
    final DeleteHistorySendeeCallback deleteCallback;

    DeleteHistorySendeeResponse(DeleteHistorySendeeCallback deleteCallback, BaseActivity activity) {
        super(activity);
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void doCompleteOnUiThread(String response) {

    }
}
