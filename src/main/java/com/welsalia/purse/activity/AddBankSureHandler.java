/*
 * Handles the add-bank result messages sent to AddBankSureActivity on the handler's thread.
 * Message 1004 carries a PayResult, and message 1005 carries an error string. Both close the
 * progress dialog first. On success, a dialog whose button goes to AddBankSureDialogListener is
 * stored in activity.loadingDialog. A wrong password shows a toast about the remaining attempts.
 * Any other status goes to showErrorCode.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class AddBankSureHandler extends Handler {
    final AddBankSureActivity activity;

    AddBankSureHandler(AddBankSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1004:
                AddBankSureActivity.closeFrameDialog();
                PayResult payRes = (PayResult) msg.obj;
                // A null PayResult closes the dialog and shows nothing else.
                if (null != payRes) {
                    // On success the dialog's confirm button is handled by
                    // AddBankSureDialogListener, which dismisses it by way of loadingDialog.
                    if (ResultCode2.SUCCESS.getCode().equals(payRes.getStatus())) {

                        String message = activity.getResources().getString(
                                Resource.getResId(activity.context, "R.string.addbank_addbank_succee"));
                        activity.loadingDialog = activity.showDialog(activity, message, "", activity.getResources().getString(
                                Resource.getResId(activity.context, "R.string.app_sure")), new AddBankSureDialogListener(this), true);

                    }
                    // 密码错误
                    else if (ResultCode2.PASSWORD_ERROR.getCode().equals(payRes.getStatus())) {
                        // With no error count from the server, a wrong password shows no message
                        // at all.
                        if (!StringUtil.isEmpty(payRes.getPwdErrorNum())) {
                            // The remaining attempts are 6 minus the server's error count, and the
                            // result is stored in pwdLength. For example, 4 errors give 2. A count
                            // that is not a number makes Integer.valueOf throw
                            // NumberFormatException.
                            activity.pwdLength = 6
                                    - Integer.valueOf(payRes.getPwdErrorNum()).intValue();
                            // At 3 or fewer remaining attempts the toast adds the count, for
                            // example des1+des2+"2"+des3. Above 3, only the basic wrong-password
                            // text is shown.
                            if (activity.pwdLength <= 3) {
                                activity.showToast(new StringBuilder(activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.pay_pwd_error_des1"))).append(
                                        activity.getResources().getString(
                                                Resource.getResId(activity.context, "R.string.login_pwd_error_des2"))).append(
                                        activity.pwdLength).append(
                                        activity.getResources().getString(
                                                Resource.getResId(activity.context, "R.string.login_pwd_error_des3"))).toString());

                            } else {
                                activity.showToast(activity.getResources().getString(
                                        Resource.getResId(activity.context, "R.string.pay_pwd_error_des1")));
                            }
                        }

                    } else {
                        activity.showErrorCode(payRes, activity.context);
                    }
                }
                break;
            // Message 1005 passes its string payload straight to showNetError.
            case 1005:
                AddBankSureActivity.closeFrameDialog();
                String error = (String) msg.obj;
                activity.showNetError(error);
                break;
        }
    }
}
