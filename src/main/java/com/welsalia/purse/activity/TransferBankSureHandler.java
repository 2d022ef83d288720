/*
 * Handler of TransferBankSureActivity for token and submit results. Codes 1002 and 259 store a
 * token and resubmit, 1003 and 1005 report network failures, and 1004 carries the PayResult of the
 * submit. A success opens a confirmation dialog and a wrong password shows how many tries are
 * left. "B00000" gets one retry through loadingState, as in TransferBankNextHandler, and other
 * errors go to showErrorCode.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class TransferBankSureHandler extends Handler
{
    final TransferBankSureActivity activity;

    TransferBankSureHandler(TransferBankSureActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1002:
            activity.token = (String) msg.obj;
            break;
            
        // This code is posted by TransferBankSureResultListener when a token arrives while
        // loadingState is 1.
        case 259:
            activity.submitTransfer();
            break;

        case 1003:
            String exName = (String) msg.obj;
            AppUtils.logWarn("exName=" + exName);
            activity.showNetError(exName);
            break;

        // PayPwdCallback posts 1005 when the submit fails, so closeFrameDialog runs before the
        // error is shown.
        case 1005:
            TransferBankSureActivity.closeFrameDialog();
            String exName2 = (String) msg.obj;
            AppUtils.logWarn("exName=" + exName2);
            activity.showNetError(exName2);
            break;

        case 1004:
            TransferBankSureActivity.closeFrameDialog();
            PayResult payResult = (PayResult) msg.obj;
            if (payResult != null)
            {
                if (!ResultCode2.SUCCESS.getCode().equals(payResult.getStatus()))
                {
                    // Every non-success status disables the commit button before the specific
                    // status is handled.
                    activity.commitButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
                    activity.commitButton.setEnabled(false);
                    if (ResultCode2.PASSWORD_ERROR.getCode().equals(payResult.getStatus()))
                    {
                        // An empty error count shows no message at all.
                        if (!StringUtil.isEmpty(payResult.getPwdErrorNum()))
                        {
                            // A non-numeric count makes Integer.valueOf throw
                            // NumberFormatException.
                            int errorCount = Integer.valueOf(payResult.getPwdErrorNum());

                            // retryLimit is the number of tries left out of 6. For example, an
                            // error count of 4 gives 2, which falls in 1..3 and yields the message
                            // with the remaining count, while a count of 2 gives 4 and shows only
                            // the base message.
                            activity.retryLimit = 6 - errorCount;

                            if (activity.retryLimit > 0 && activity.retryLimit <= 3)
                            {
                                StringBuilder sb = new StringBuilder();
                                sb.append(activity.getResources()
                                        .getString(Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
                                sb.append(
                                    activity.getResources()
                                            .getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des2")))
                                        .append(activity.retryLimit);
                                sb.append(
                                    activity.getResources()
                                            .getString(Resource.getResId(activity.context, "R.string.login_pwd_error_des3")));
                                activity.showToast(sb.toString());
                            }
                            else
                            {
                                activity.showToast(activity.getResources()
                                        .getString(Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
                            }
                        }
                    }
                    else
                    {
                        if ("B00000".equals(payResult.getStatus()))
                        {
                            // The first "B00000" moves loadingState to 1 and calls
                            // setLoading(true). A second one calls closeFrameDialog and shows a
                            // toast, and the break skips setLoading; unlike the next page, the
                            // activity stays open.
                            activity.loadingState++;
                            if (activity.loadingState > 1)
                            {
                                TransferBankSureActivity.closeFrameDialog();
                                activity.showToastByEcode(payResult.getStatus(), payResult.getRemark(), activity.context);
                                break;
                            }
                        }
                        else
                        {
                            TransferBankSureActivity.closeFrameDialog();
                            // Resetting loadingState lets a later "B00000" get its retry again.
                            activity.loadingState = 0;
                            activity.showErrorCode(payResult, activity.context);
                        }
                        activity.setLoading(true);
                    }
                }
                else
                {
                    TransferBankSureActivity.closeFrameDialog();
                    String message = activity.getResources()
                            .getString(Resource.getResId(activity.context, "R.string.transferbanksure_cash_succee"));
                    // The dialog is kept in loadingDialog so that SureDialogClickListener can
                    // dismiss it before opening the main screen and finishing the activity.
                    activity.loadingDialog = activity.showDialog(activity, message, "", activity.getResources()
                            .getString(Resource.getResId(activity.context, "R.string.app_sure")), new SureDialogClickListener(this), false);
                }   
            }
            
            break;
            
        default:
            break;
        }
    }
}
