/*
 * Handles the share menu's buttons. The menu is closed first, then the clicked id is mapped to a
 * channel code passed to shareRedPacket. For each channel, an analytics event is logged unless
 * AppFlags.isRefreshing is set. The cancel button refreshes the screen instead of sharing, and the
 * copy button uses code 11 and logs no event.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.config.AppFlags;
import com.umeng.analytics.MobclickAgent;

class RedPacketShareClickListener
    implements android.view.View.OnClickListener
{
    final RedPacketAmountSetActivity activity;

    RedPacketShareClickListener(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // The menu closes before any id is compared, so it also closes for ids that match no
        // branch.
        activity.closeShareMenu();
        // Codes by view id are wechatFriendShare 3, wechatZoneShare 5, sinaShare 4,
        // qqShareLinearLayout 2, qZoneShareLinearLayout 6 and SMSShareLinearLayout 1; what each
        // code does is decided by shareRedPacket.
        if(id == activity.getById("R.id.wechatFriendShare"))
        {
            RedPacketAmountSetActivity.shareRedPacket(activity, 3);
            if(!AppFlags.isRefreshing)
                MobclickAgent.onEvent(activity.context, "redpacketshare", "\u7ea2\u5305\u5fae\u4fe1\u597d\u53cb\u5206\u4eab");
        } else
        if(id == activity.getById("R.id.wechatZoneShare"))
        {
            RedPacketAmountSetActivity.shareRedPacket(activity, 5);
            if(!AppFlags.isRefreshing)
                MobclickAgent.onEvent(activity.context, "redpacketshare", "\u7ea2\u5305\u5fae\u4fe1\u670b\u53cb\u5708\u5206\u4eab");
        } else
        if(id == activity.getById("R.id.sinaShare"))
        {
            RedPacketAmountSetActivity.shareRedPacket(activity, 4);
            if(!AppFlags.isRefreshing)
                MobclickAgent.onEvent(activity.context, "redpacketshare", "\u7ea2\u5305\u65b0\u6d6a\u5fae\u535a\u5206\u4eab");
        } else
        if(id == activity.getById("R.id.qqShareLinearLayout"))
        {
            RedPacketAmountSetActivity.shareRedPacket(activity, 2);
            if(!AppFlags.isRefreshing)
                MobclickAgent.onEvent(activity.context, "redpacketshare", "\u7ea2\u5305QQ\u5206\u4eab");
        } else
        if(id == activity.getById("R.id.qZoneShareLinearLayout"))
        {
            RedPacketAmountSetActivity.shareRedPacket(activity, 6);
            if(!AppFlags.isRefreshing)
                MobclickAgent.onEvent(activity.context, "redpacketshare", "\u7ea2\u5305QQ\u7a7a\u95f4\u5206\u4eab");
        } else
        if(id == activity.getById("R.id.SMSShareLinearLayout"))
        {
            RedPacketAmountSetActivity.shareRedPacket(activity, 1);
            if(!AppFlags.isRefreshing)
                MobclickAgent.onEvent(activity.context, "redpacketshare", "\u7ea2\u5305\u77ed\u4fe1\u606f\u5206\u4eab");
        } else
        if(id == activity.getById("R.id.buttonCancel"))
            activity.refresh();
        else
        if(id == activity.getById("R.id.copy2ClipboardButton"))
            RedPacketAmountSetActivity.shareRedPacket(activity, 11);
    }
}
