/*
 * Reacts to the outcome of a share reported through IUiListener. Each outcome shows a toast,
 * dismisses the share popup and clears the static pendingShareText. On cancel and error,
 * onSmsReturned is first called with the pending text; a completed share skips that call.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.qianxing.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener2 implements IUiListener {
    final RedpacketInfoActivity activity;

    ShareListener2(RedpacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtil.show(activity.getStringById("R.string.ShareCancle"));
        activity.onSmsReturned(RedpacketInfoActivity.pendingShareText);
        activity.dismissSharePopup();
        // pendingShareText is static, so it is cleared after each outcome so that the next share
        // does not see leftover text.
        RedpacketInfoActivity.pendingShareText = null;
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show(activity.getStringById("R.string.ShareFailure"));
        activity.onSmsReturned(RedpacketInfoActivity.pendingShareText);
        activity.dismissSharePopup();
        RedpacketInfoActivity.pendingShareText = null;
    }

    @Override
    public void onComplete(Object result) {
        ToastUtil.show(activity.getStringById("R.string.ShareSuccessfull"));
        activity.dismissSharePopup();
        RedpacketInfoActivity.pendingShareText = null;
    }
}
