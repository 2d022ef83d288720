/*
 * Completion listener for the city request of the selection list. A reply is parsed into a city
 * list and posted to the activity's handler as message 1003. A failure posts message 1000 carrying
 * only the exception's class name, which SelectListHandler shows as a network error.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class CityListCallback implements CompletionListener {
    final SelectListActivity activity;

    CityListCallback(SelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content) {
        AppUtils.logWarn("content=" + content);
        Message message = activity.handler.obtainMessage();
        message.what = 1003;
        message.obj = ProvinceCity.parseJsonCity(content);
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
