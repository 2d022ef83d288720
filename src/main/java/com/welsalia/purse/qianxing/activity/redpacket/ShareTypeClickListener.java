/*
 * Handles taps in ShareTypeSelectActivity's share dialog. It closes the dialog, compares the
 * tapped view's id with resource ids looked up by name, stores a channel code in the static
 * shareChannel, and starts the matching share with the activity's title, content and URL.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

class ShareTypeClickListener implements View.OnClickListener {
    final ShareTypeSelectActivity activity;

    ShareTypeClickListener(ShareTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // The dialog closes for every tap, including a view id that matches no branch.
        activity.shareDialog.dismiss();

        if (btnId == activity.getResource("R.id.wechatFriendShare")) {
            // shareChannel is static, so the last chosen code stays visible to every
            // ShareTypeSelectActivity instance until it is set again.
            ShareTypeSelectActivity.shareChannel = "3";
            activity.shareWeixinWebpage(SendMessageToWX.Req.WXSceneSession, activity.shareTitle, activity.shareContent, activity.shareUrl);
        } else if (btnId == activity.getResource("R.id.wechatZoneShare")) {
            ShareTypeSelectActivity.shareChannel = "5";
            // Both WeChat branches call the same method and differ only in the scene constant:
            // session here, timeline here.
            activity.shareWeixinWebpage(SendMessageToWX.Req.WXSceneTimeline, activity.shareTitle, activity.shareContent, activity.shareUrl);
        } else if (btnId == activity.getResource("R.id.sinaShare")) {
            ShareTypeSelectActivity.shareChannel = "4";
            activity.shareWeibo(activity.shareTitle, activity.shareContent, activity.shareUrl);
        } else if (btnId == activity.getResource("R.id.qqShareLinearLayout")) {
            ShareTypeSelectActivity.shareChannel = "2";
            activity.shareQQ(activity.shareTitle, activity.shareContent, activity.shareUrl);
        } else if (btnId == activity.getResource("R.id.qZoneShareLinearLayout")) {
            ShareTypeSelectActivity.shareChannel = "6";
            activity.shareQZone(activity.shareTitle, activity.shareContent, activity.shareUrl);
        } else if (btnId == activity.getResource("R.id.SMSShareLinearLayout")) {
            ShareTypeSelectActivity.shareChannel = "1";
            activity.sendSmsShare(activity.shareContent);
        } else if (btnId == activity.getResource("R.id.buttonCancel")) {
            activity.shareDialog.dismiss();
        } else if (btnId == activity.getResource("R.id.copy2ClipboardButton")) {
            // The clipboard copy uses the same channel code as SMS and clears the share state at
            // once, as ShareListener does after a completed QQ share.
            ShareTypeSelectActivity.shareChannel = "1";
            activity.copyShareLink(activity.shareContent);
            activity.clearShareState();
        }
    }
}
