/*
 * Receives the result of a QQ share started from ShareTypeSelectActivity and reports it with a
 * toast. Only a completed share also calls clearShareState; a cancelled or failed share keeps the
 * share state.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 实现IUiListener接口处理的QQ分享信息处理监听器。
 */
class ShareListener implements IUiListener {
    final ShareTypeSelectActivity activity;

    ShareListener(ShareTypeSelectActivity redPacketTypeSelectActivity) {
        this.activity = redPacketTypeSelectActivity;
    }

    @Override
    public void onCancel() {
        activity.showToast("分享取消!");
    }

    @Override
    public void onError(UiError error) {
        activity.showToast("分享失败");
    }

    @Override
    public void onComplete(Object response) {
        activity.showToast("分享成功!");
        activity.clearShareState();
    }
}
