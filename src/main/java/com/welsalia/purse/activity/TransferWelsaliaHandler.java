/*
 * Applies each network result of TransferWelsaliaActivity to the screen. The callbacks post coded
 * messages, and each case reads msg.obj and updates fields such as remark, token, chargeInfo and
 * dayMaxMoney before showing a dialog or toast. After every message the shared sendCount is
 * checked, so the frame dialog closes once both the balance and charge replies are in. commitState
 * and TransferWelsaliaResultListener together drive one automatic resubmit after a B00000 status.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

/**
 * 消息处理器
 * 
 */
class TransferWelsaliaHandler extends Handler
{

    final TransferWelsaliaActivity activity;

    TransferWelsaliaHandler(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Codes are set by the callbacks: 259 by TransferWelsaliaResultListener, 1000 by
        // UserNameCallback, 1004 and 1005 by PayResultCallback, 1008 and 1009 by
        // ChargeInfoCallback2, and 1010 by BalanceCallback3. Any other code only reaches the
        // sendCount check below.
        switch (msg.what)
        {
            // Posted by TransferWelsaliaResultListener when a token arrives while commitState is
            // 1, so commit() runs again.
            case 259:
                activity.commit();
                break;
            case 1000:
                ResultCode result = (ResultCode) msg.obj;
                if (result != null)
                {
                    // remark takes the lookup's resultValue1 before the status is checked, so it
                    // is overwritten even on an error reply.
                    activity.remark = result.getResultValue1();
                    // && binds tighter than ||, so the dialog shows either for SUCCESS with an
                    // empty resultValue1 or for ACCOUNT_IS_NOT_EXIST whatever the name.
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus()) && StringUtil.isEmpty(activity.remark)
                            || ResultCode2.ACCOUNT_IS_NOT_EXIST.getCode().equals(result.getStatus()))
                    {
                        // 没查询到用户名时对话框提示
                        activity.dialog = activity.showDialog(activity, activity.getResources().getString(
                                Resource.getResId(activity.context, "R.string.check_accountno_error")), "", activity
                                .getResources().getString(Resource.getResId(activity.context, "R.string.app_sure")),
                                new DialogDismissFocusListener(this), false);
                    }
                    else
                    {
                        activity.showErrorCode(result, activity.context);
                    }
                }
                break;
            case 1002:
                // Stores msg.obj as the pay token without the empty check that the token listener
                // applies.
                activity.token = (String) msg.obj;
                break;
            case 1004:
                // Closed up front, so the frame dialog goes away on every 1004 message, including
                // one whose parse gave null.
                TransferWelsaliaActivity.closeFrameDialog();
                PayResult payResult = (PayResult) msg.obj;
                if (payResult != null)
                {
                    if (ResultCode2.SUCCESS.getCode().equals(payResult.getStatus()))
                    {
                        TransferWelsaliaActivity.closeFrameDialog();
                        String message = activity.getResources().getString(
                                Resource.getResId(activity.context, "R.string.transferbanksure_cash_succee"));
                        // The dialog's only button uses DialogDismissExitListener, which leaves
                        // this screen for the main activity.
                        activity.dialog = activity.showDialog(activity, message, "", activity.getResources().getString(
                                Resource.getResId(activity.context, "R.string.app_sure")),
                                new DialogDismissExitListener(this), false);
                    }
                    else
                    {
                        // Any non-success status greys out and disables the commit button before
                        // the status-specific handling runs.
                        activity.commitButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
                        activity.commitButton.setEnabled(false);
                        if (ResultCode2.PASSWORD_ERROR.getCode().equals(payResult.getStatus()))
                        {
                            if (!StringUtil.isEmpty(payResult.getPwdErrorNum()))
                            {
                                // Counts remaining attempts out of 6. A count of "2" gives 4,
                                // shown with the plain error text; "4" gives 2, which is at most
                                // 3, so the toast appends the number left. A non-numeric count
                                // makes Integer.valueOf throw NumberFormatException.
                                activity.maxPayPwdLength = 6 - Integer.valueOf(payResult.getPwdErrorNum());
                                if (activity.maxPayPwdLength <= 3)
                                {
                                    String errorDes = activity.getResources().getString(
                                            Resource.getResId(activity.context, "R.string.pay_pwd_error_des1"))
                                            + activity.getResources().getString(
                                                    Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))
                                            + activity.maxPayPwdLength
                                            + activity.getResources().getString(
                                                    Resource.getResId(activity.context, "R.string.login_pwd_error_des3"));
                                    activity.showToast(errorDes);
                                }
                                else
                                {
                                    activity.showToast(activity.getResources().getString(
                                            Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
                                }
                            }
                            // Leaves the switch before refreshVerifyCode, so a wrong password
                            // keeps the current verify code.
                            break;
                        }
                        else if ("B00000".equals(payResult.getStatus()))
                        {
                            // The first B00000 raises commitState to 1 and falls through to
                            // refreshVerifyCode. The next non-empty token then makes
                            // TransferWelsaliaResultListener post 259, and commit() runs again. A
                            // second B00000 raises it to 2 or more, so the error toast shows
                            // instead.
                            activity.commitState += 1;
                            if (activity.commitState > 1)
                            {
                                TransferWelsaliaActivity.closeFrameDialog();
                                activity.showToastByEcode(payResult.getStatus(), payResult.getRemark(), activity.context);
                                break;
                            }
                        }
                        else
                        {
                            TransferWelsaliaActivity.closeFrameDialog();
                            // Any other status resets commitState, so a later B00000 again gets
                            // one automatic resubmit.
                            activity.commitState = 0;
                            activity.showErrorCode(payResult, activity.context);
                        }
                        // Reached for the first B00000 and for every status other than
                        // PASSWORD_ERROR.
                        activity.refreshVerifyCode(true);
                    }
                }
                break;
            case 1005:
                TransferWelsaliaActivity.closeFrameDialog();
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
                        // The template is filled with the min amount, the max amount and the day's
                        // remaining count, in that order.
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
                TransferWelsaliaActivity.closeFrameDialog();
                String exName1 = (String) msg.obj;
                AppUtils.logWarn("exName=" + exName1);
                activity.showNetError(exName1);
                break;
            case 1010:
                ResultCode resultCode = (ResultCode) msg.obj;
                if (resultCode != null)
                {
                    if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus()))
                    {
                        // resultValue1 is shown as-is; on a non-success reply the old balance text
                        // stays.
                        activity.dayMaxMoney = resultCode.getResultValue1();
                        activity.hasMoneyText.setText(activity.dayMaxMoney);
                    }
                }
                break;
        }
        // Only BalanceCallback3 and ChargeInfoCallback2 increment sendCount, each on a reply, so
        // this check fires after both replies have arrived, whichever case ran last. If either
        // request fails, the count stays below 2.
        if (activity.sendCount == 2)
        {
            TransferWelsaliaActivity.closeFrameDialog();
            activity.sendCount = 0;
        }
    }
}
