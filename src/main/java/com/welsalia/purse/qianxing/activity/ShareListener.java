/*
 * Reacts to the outcome of a share through the tauth listener. Cancel and error show a toast and
 * reopen the red-packet dialog for the pending link; success shows a toast and dismisses the share
 * dialog. Each outcome clears the static EarnMoneyActivity.shareLink.
 */
package com.welsalia.purse.qianxing.activity;

import com.welsalia.purse.qianxing.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final EarnMoneyActivity activity;

    ShareListener(EarnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // The link must be read before it is cleared below, otherwise the dialog would receive
        // null.
        this.activity.openRedPacketDialog(EarnMoneyActivity.shareLink);
        ToastUtil.show("分享取消!");
        EarnMoneyActivity.shareLink = null;
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show("分享失败");
        this.activity.openRedPacketDialog(EarnMoneyActivity.shareLink);
        EarnMoneyActivity.shareLink = null;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.show("分享成功!");
        this.activity.shareDialog.dismiss();
        EarnMoneyActivity.shareLink = null;
    }
}
