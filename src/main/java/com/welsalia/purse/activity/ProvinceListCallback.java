/*
 * Completion listener for the province request of the selection list. A reply is run through
 * ProvinceCity.parseJsonProvinceFilter and posted as message 1002, and a failure posts message
 * 1000 with the exception's class name. Both go to the activity's handler, so the list is updated
 * on that handler's thread.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ProvinceListCallback implements CompletionListener {
    final SelectListActivity activity;

    ProvinceListCallback(SelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content) {
        AppUtils.logWarn("content=" + content);
        Message message = activity.handler.obtainMessage();
        message.what = 1002;
        message.obj = ProvinceCity.parseJsonProvinceFilter(content);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message message = activity.handler.obtainMessage();
        message.obj = e.getClass().getName();
        message.what = 1000;
        message.sendToTarget();
    }
}
