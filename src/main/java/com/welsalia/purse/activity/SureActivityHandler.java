/*
 * Passes the outcome of the verification submit, sent by VerifySubmitListener, to the sure
 * activity. Message 1000 carries an exception class name: it is logged and shown as a network
 * error, then the loading dialog is closed. Message 1001 carries a parsed RealNameInfo. A non-zero
 * status shows the mapped error and fetches a new token through ReauthTokenCallback. Status "0"
 * saves the real name under "userName" and shows the success dialog.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.bean.RealNameInfo;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;

class SureActivityHandler extends Handler {
    final RealNameAuthenticationSureActivity activity;

    SureActivityHandler(RealNameAuthenticationSureActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                String errorMsg = (String) msg.obj;
                AppUtils.logWarn("exName=" + errorMsg);
                activity.showNetError(errorMsg);
                RealNameAuthenticationSureActivity.closeFrameDialog();
                break;

            case 1001:
                final RealNameInfo realNameInfo = (RealNameInfo) msg.obj;
                // A null RealNameInfo, as when the reply could not be parsed, is dropped without
                // any message.
                if (null != realNameInfo) {
                    if (!("0".equals(realNameInfo.getStatus()))) {
                        activity.showToast(activity.findErrorBycode(realNameInfo.getStatus(), realNameInfo.getRemark(),
                                activity.context));
                        // 刷新token 重新点击
                        CommonHelper.getInstance().getTokenForRequest(activity.context,new ReauthTokenCallback(this));

                    } else {
                        PreferenceUtils.putString(activity.context, "userName",
                                realNameInfo.getRealName());
                        // The returned dialog is kept in loadingDialog so that
                        // SuccessDialogClickListener can dismiss it.
                        activity.loadingDialog = activity.showDialog(activity.context,
                                activity.getStringById("R.string.RealNameAuthSuccessfull"), null,
                                activity.getStringById("R.string.app_sure"),
                                new SuccessDialogClickListener(this), true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
