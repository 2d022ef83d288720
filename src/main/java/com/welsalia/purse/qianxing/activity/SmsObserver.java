/*
 * On each change to the SMS store, reads the body of the newest sent message. If it contains
 * EarnMoneyActivity.shareLink, the link is cleared and openRedPacketDialog is called with it. With
 * no pending link it does nothing.
 */
package com.welsalia.purse.qianxing.activity;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS store: once the newest sent message carries the pending share link, the share
 * is recorded and the link cleared.
 */
class SmsObserver extends ContentObserver {
    final EarnMoneyActivity activity;

    SmsObserver(EarnMoneyActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String link = EarnMoneyActivity.shareLink;
        if (link == null) {
            return;
        }
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/sent"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            // Only the first row of the date-descending query is checked, so the link must be in
            // the latest sent message.
            if (cursor.moveToFirst() && cursor.getString(0) != null && cursor.getString(0).contains(link)) {
                // The link is cleared before the dialog opens, so a later change notification
                // stops at the null check instead of opening it again.
                EarnMoneyActivity.shareLink = null;
                activity.openRedPacketDialog(link);
            }
        } finally {
            cursor.close();
        }
    }
}
