/*
 * Maps the clicked share button to a mode code and calls requestShareUrlFromServer with it. The
 * popup is dismissed after every click, including buttonCancel, which requests nothing.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final RedpacketInfoActivity activity;

    ShareClickListener(RedpacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Codes by id: SMSShareLinearLayout 1, qqShareLinearLayout 2, wechatFriendShare 3,
        // sinaShare 4, wechatZoneShare 5, qZoneShareLinearLayout 6, copy2ClipboardButton 11. Ids
        // are looked up by name through getById on each click, so a view matching none of them
        // only closes the popup.
        if (id == activity.getById("R.id.wechatFriendShare")) {
            activity.requestShareUrlFromServer(3);
        } else if (id == activity.getById("R.id.wechatZoneShare")) {
            activity.requestShareUrlFromServer(5);
        } else if (id == activity.getById("R.id.sinaShare")) {
            activity.requestShareUrlFromServer(4);
        } else if (id == activity.getById("R.id.qqShareLinearLayout")) {
            activity.requestShareUrlFromServer(2);
        } else if (id == activity.getById("R.id.qZoneShareLinearLayout")) {
            activity.requestShareUrlFromServer(6);
        } else if (id == activity.getById("R.id.SMSShareLinearLayout")) {
            activity.requestShareUrlFromServer(1);
        } else if (id == activity.getById("R.id.buttonCancel")) {
        } else if (id == activity.getById("R.id.copy2ClipboardButton")) {
            activity.requestShareUrlFromServer(11);
        }
        activity.dismissSharePopup();
    }
}
