/*
 * Receives the outcome of a share. It shows a toast for cancel, failure or success unless a
 * payment is pending, then closes the share dialog and clears the static reference to it. Failure
 * and success also refresh the screen when no payment is pending.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.qianxing.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener
    implements IUiListener
{
    final RedPacketAmountSetActivity activity;

    ShareListener(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
        if(!activity.payPending)
            ToastUtil.show(activity.getStringById("R.string.ShareCancle"));
        RedPacketAmountSetActivity.dismissShareDialog(activity, RedPacketAmountSetActivity.shareDialogRef);
        // Clearing the field after dismissing leaves no handle to the closed dialog in the shared
        // static reference.
        RedPacketAmountSetActivity.shareDialogRef = null;
    }

    @Override
    public void onError(UiError uiError)
    {
        // On failure the dialog is closed only when no payment is pending; cancel and success
        // always close it.
        if(!activity.payPending)
        {
            ToastUtil.show(activity.getStringById("R.string.ShareFailure"));
            RedPacketAmountSetActivity.dismissShareDialog(activity, RedPacketAmountSetActivity.shareDialogRef);
            RedPacketAmountSetActivity.shareDialogRef = null;
            activity.refresh();
        }
    }

    @Override
    public void onComplete(Object response)
    {
        if(!activity.payPending)
        {
            ToastUtil.show(activity.getStringById("R.string.ShareSuccessfull"));
            activity.refresh();
        }
        RedPacketAmountSetActivity.dismissShareDialog(activity, RedPacketAmountSetActivity.shareDialogRef);
        RedPacketAmountSetActivity.shareDialogRef = null;
    }
}
