/*
 * Handler of TransferBankNextActivity that receives the codes posted by the balance, fee, request
 * id and token callbacks. Balance and fee results fill the screen, a request id success moves on
 * to TransferBankSureActivity, and failures call closeFrameDialog and show errors. A "B00000"
 * status gets one retry: when the token listener then receives a token while loadingState is 1, it
 * posts 259, which calls submitTransfer again.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class TransferBankNextHandler extends Handler
{
    final TransferBankNextActivity activity;

    TransferBankNextHandler(TransferBankNextActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1002:
            // The balance is shown only on a success status; a null parse result or any other
            // status leaves the view unchanged.
            ResultCode balanceResult = (ResultCode) msg.obj;
            if (balanceResult != null)
            {
                if (ResultCode2.SUCCESS.getCode().equals(balanceResult.getStatus()))
                {
                    activity.dailyLimit = balanceResult.getResultValue1();
                    activity.hasMoneyView.setText(activity.dailyLimit);
                }
            }
            break;

        case 1000:
            // The result is stored even when it is null, which keeps the rule link in
            // TransferBankNextClickListener inactive.
            activity.chargeInfo = (ChargeInfo) msg.obj;
            if (activity.chargeInfo != null)
            {
                if (ResultCode2.SUCCESS.getCode().equals(activity.chargeInfo.getCode().getStatus()))
                {
                    String remark = activity.getResources()
                            .getString(Resource.getResId(activity.context, "R.string.transferforeign_once_money"));
                    // The resource string is a format pattern that takes the minimum amount, the
                    // maximum amount and the remaining count for the day, in that order.
                    String remarkString = String.format(remark, activity.chargeInfo.getMinMoney(),
                        activity.chargeInfo.getMaxMoney(), activity.chargeInfo.getDayRemainCount());
                    activity.remarkMoneyView.setText(remarkString);
                    
                    // 设置各种费用选项
                    activity.updateChargeOptions();
                }
                else
                {
                    activity.showErrorCode(activity.chargeInfo.getCode(), activity.context);
                }
            }
            break;

        case 1006:
            TransferBankNextActivity.closeFrameDialog();
            ResultCode requestResult = (ResultCode) msg.obj;
            if (requestResult != null)
            {
                if (!ResultCode2.SUCCESS.getCode().equals(requestResult.getStatus()))
                {
                    // Any non-success status greys out and disables the commit button before the
                    // specific status is examined.
                    activity.commitButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
                    activity.commitButton.setEnabled(false);
                    if ("B00000".equals(requestResult.getStatus()))
                    {
                        // The first "B00000" raises loadingState from 0 to 1 and falls through to
                        // setLoading(true), so one resubmit can follow. A second one makes it 2
                        // and leaves the screen with a toast, and the break skips setLoading.
                        activity.loadingState++;
                        if (activity.loadingState > 1)
                        {
                            TransferBankNextActivity.closeFrameDialog();
                            activity.showToastByEcode(requestResult.getStatus(), requestResult.getRemark(), activity.context);
                            activity.finish(activity.context);
                            break;
                        }
                    }
                    else
                    {
                        TransferBankNextActivity.closeFrameDialog();
                        // Other errors reset loadingState, so a later "B00000" again gets its one
                        // retry.
                        activity.loadingState = 0;
                        activity.showErrorCode(requestResult, activity.context);
                    }
                    activity.setLoading(true);
                }
                else
                {
                    TransferBankNextActivity.closeFrameDialog();
                    // A success that carries no request id is shown as an exception toast. The
                    // return also skips the counter check at the end of the method.
                    if (StringUtil.isEmpty(requestResult.getResultValue1()))
                    {
                        TransferBankNextActivity.closeFrameDialog();
                        String toastStr = activity.getResources()
                                .getString(Resource.getResId(activity.context, "R.string.transfer_exception"));
                        activity.showToast(toastStr);
                        return;
                    }

                    Intent intent = new Intent(activity, TransferBankSureActivity.class);
                    intent.putExtra("cashInfo", activity.cashInfo);
                    intent.putExtra("requestId", requestResult.getResultValue1());
                    activity.startActivity(intent);
                }
            }
            break;

        case 1001:
            TransferBankNextActivity.closeFrameDialog();
            String exName = (String) msg.obj;
            AppUtils.logWarn("exName=" + exName);
            activity.showNetError(exName);
            break;

        case 1003:
            TransferBankNextActivity.closeFrameDialog();
            break;

        case 1007:
            TransferBankNextActivity.closeFrameDialog();
            break;

        // 1009 reports a token failure by exception class name, while 1008 stores a token string
        // in the same field that TransferBankNextResultListener sets.
        case 1009:
            String exName2 = (String) msg.obj;
            AppUtils.logWarn("exName=" + exName2);
            activity.showNetError(exName2);
            break;

        case 1008:
            activity.token = (String) msg.obj;
            break;

        // This code is posted by TransferBankNextResultListener when a token arrives during the
        // single "B00000" retry.
        case 259:
            activity.submitTransfer();
            break;

        default:
            break;
        }

        // BalanceCallback2 and ChargeInfoCallback each raise counter only on success, so a value
        // of 2 means both loads have returned. Resetting it to 0 stops later messages from
        // matching this check.
        if (activity.counter == 2)
        {
            TransferBankNextActivity.closeFrameDialog();
            activity.counter = 0;
        }
    }
}
