/*
 * Handles the charge-limit results for UserQcodeSetMoneyActivity. Message 1000 stores the
 * ChargeInfo and, on success, puts the minimum and maximum amount into the amount field's hint.
 * The progress dialog is closed when a failure arrives, or once unusedCount, which
 * ChargeInfoCallback4 raises, reaches 3.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.tools.Resource;

class UserQcodeSetMoneyHandler extends Handler {
    final UserQcodeSetMoneyActivity activity;

    UserQcodeSetMoneyHandler(UserQcodeSetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:

                // chargeInfo is replaced even when the result is null or an error.
                activity.chargeInfo = (ChargeInfo) msg.obj;
                if (activity.chargeInfo != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(activity.chargeInfo.getCode().getStatus())) {
                        // The format string takes the minimum and then the maximum amount as its
                        // two arguments.
                        String tip = String.format(
                                activity.getResources().getString(Resource.getResId(activity.context, "R.string.get_once_money")),
                                activity.chargeInfo.getMinMoney(), activity.chargeInfo.getMaxMoney());

                        activity.amountEdit.setHint(tip);

                    } else {
                        activity.showErrorCode(activity.chargeInfo.getCode(), activity.context);
                    }
                }
                break;
            // A failed request closes the dialog at once, whatever the count.
            case 1001:
                UserQcodeSetMoneyActivity.closeFrameDialog();
                break;

        }

        // 请求完成3次后，关闭dialog框
        if (activity.unusedCount == 3) {
            // The check runs after every message, and the count is reset to 0 when it reaches 3.
            // ChargeInfoCallback4 raises the count before this handler sees the message, so the
            // third successful request is the one that closes the dialog.
            UserQcodeSetMoneyActivity.closeFrameDialog();
            activity.unusedCount = 0;
        }
    }

}
