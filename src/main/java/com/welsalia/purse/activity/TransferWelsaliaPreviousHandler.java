/*
 * Applies each network result of TransferWelsaliaPreviousActivity to the screen. The account
 * lookup (1000) leads to commit(), and commit's reply (1004) hands the form and request id to
 * TransferWelsaliaActivity. The balance and charge replies fill the limit texts. After each
 * message the shared mode counter is checked, so the frame dialog closes once both query replies
 * are in.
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

/**
 * 消息处理器
 * 
 */
class TransferWelsaliaPreviousHandler extends Handler
{

    final TransferWelsaliaPreviousActivity activity;

    TransferWelsaliaPreviousHandler(TransferWelsaliaPreviousActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Same codes as TransferWelsaliaHandler, except that 1004 carries a ResultCode with a
        // request id and 1001 closes the progress dialog.
        switch (msg.what)
        {
            case 259:
                // Sent by PreviousResultListener when a token arrives while commitState is 1.
                activity.commit();
                break;
            case 1000:
                ResultCode result = (ResultCode) msg.obj;
                if (result != null)
                {
                    // remark takes the name before the status is checked, so an error reply also
                    // overwrites it.
                    activity.remark = result.getResultValue1();
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())
                            && !StringUtil.isEmpty(activity.remark))
                    {
                        // A found name moves straight on to the submission, whose reply comes back
                        // as 1004.
                        activity.commit();
                    }
                    // && binds before ||, so this branch covers SUCCESS with an empty name, or
                    // ACCOUNT_IS_NOT_EXIST with any name. It closes the frame dialog and shows a
                    // toast rather than a dialog.
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())
                            && StringUtil.isEmpty(activity.remark)
                            || ResultCode2.ACCOUNT_IS_NOT_EXIST.getCode().equals(result.getStatus()))
                    {
                        TransferWelsaliaPreviousActivity.closeFrameDialog();
                        activity.showToast(activity.getString(Resource.getResId(activity.context,
                                "R.string.check_accountno_error")));
                    }
                    else
                    {
                        activity.showErrorCode(result, activity.context);
                    }
                }
                break;
            case 1001:
                // On lookup failure only the frame dialog is closed; no message is shown.
                TransferWelsaliaPreviousActivity.closeFrameDialog();
                break;
            case 1002:
                activity.token = (String) msg.obj;
                break;
            case 1004:
                TransferWelsaliaPreviousActivity.closeFrameDialog();
                ResultCode resultCode = (ResultCode) msg.obj;
                if (resultCode != null)
                {
                    if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus()))
                    {
                        // A success without a request id stops here with the transfer_exception
                        // toast, and return also skips the mode check below.
                        if (StringUtil.isEmpty(resultCode.getResultValue1()))
                        {
                            activity.showToast(activity.getResources().getString(
                                    Resource.getResId(activity.context, "R.string.transfer_exception")));
                            return;
                        }

                        // Passes the trimmed account number, the amount and the request id to
                        // TransferWelsaliaActivity as the "welsaliaNo", "amountMoney" and
                        // "requestId" extras.
                        Intent intent = new Intent(activity, TransferWelsaliaActivity.class);
                        intent.putExtra("welsaliaNo", activity.welsaliaNoEdit.getText().toString().trim());
                        intent.putExtra("amountMoney", activity.amountEdit.getText().toString().trim());
                        intent.putExtra("requestId", resultCode.getResultValue1());
                        activity.startActivity(intent);
                    }
                    else
                    {
                        // On any non-success status the commit button is greyed and disabled, the
                        // error is shown and the verify code is refreshed. Unlike the other
                        // handler, there is no B00000 resubmit.
                        activity.commitButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
                        activity.commitButton.setEnabled(false);
                        activity.showErrorCode(resultCode, activity.context);
                        activity.refreshVerifyCode(true);
                    }
                }
                break;
            case 1005:
                TransferWelsaliaPreviousActivity.closeFrameDialog();
                String exName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName);
                activity.showNetError(exName);
                break;
            case 1008:
                activity.chargeInfo = (ChargeInfo) msg.obj;
                if (activity.chargeInfo != null)
                {
                    if (ResultCode2.SUCCESS.getCode().equals(activity.chargeInfo.getCode().getStatus()))
                    {
                        // Filled with the min amount, the max amount and the day's remaining
                        // count, in that order.
                        String remark = String.format(
                                activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.transferforeign_once_money")),
                                activity.chargeInfo.getMinMoney(), activity.chargeInfo.getMaxMoney(),
                                activity.chargeInfo.getDayRemainCount());
                        activity.remarkMoneyText.setText(remark);
                    }
                    else
                    {
                        activity.showErrorCode(activity.chargeInfo.getCode(), activity.context);
                    }
                }
                break;
            case 1009:
                TransferWelsaliaPreviousActivity.closeFrameDialog();
                String exName1 = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName1);
                activity.showNetError(exName1);
                break;
            case 1010:
                ResultCode resultCode1 = (ResultCode) msg.obj;
                if (resultCode1 != null)
                {
                    if (ResultCode2.SUCCESS.getCode().equals(resultCode1.getStatus()))
                    {
                        activity.dayMaxMoney = resultCode1.getResultValue1();
                        activity.hasMoneyText.setText(activity.dayMaxMoney);
                    }
                }
                break;
        }
        // PreviousBalanceCallback and PreviousChargeInfoCallback each add 1 to mode on a reply, so
        // the frame dialog closes and mode resets to 0 after both. A failed request leaves the
        // count short.
        if (activity.mode == 2)
        {
            TransferWelsaliaPreviousActivity.closeFrameDialog();
            activity.mode = 0;
        }
    }
}
