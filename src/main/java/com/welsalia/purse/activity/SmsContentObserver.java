package com.welsalia.purse.activity;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches content://sms while a red packet is shared by SMS: a change means the message went out.
 */
class SmsContentObserver extends ContentObserver {
    final RedpacketInfoActivity activity;

    SmsContentObserver(RedpacketInfoActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (RedpacketInfoActivity.pendingShareText != null) {
            activity.onSmsReturned(RedpacketInfoActivity.pendingShareText);
        }
    }
}
