/*
 * Parses an account-check response into a ResultCode, optionally shows a toast or a status
 * message, then passes the parsed code to the callback. Network errors are ignored, so the
 * callback fires only when parsing yields a non-null ResultCode.
 */
package com.welsalia.purse.tools;

import android.content.Context;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.util.StringUtil;

class AccountCheckResponseHandler implements CallbackListener{

    /**
     * When false, the response is still forwarded to the callback but nothing is shown to the
     * user.
     */
    private final boolean showError;

    private final Context context;

    private final ResultCodeCallback callback;

    AccountCheckResponseHandler(boolean showError, Context context, ResultCodeCallback callback) {
        this.showError = showError;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {}

    @Override
    public void onSuccess(String response){
        ResultCode info = ResultCode.parseJson(response, "userName");
        if (info != null) {
            String userName = info.getResultValue1();
            // An account counts as missing in two cases: status is SUCCESS but no user name came
            // back, or status is ACCOUNT_IS_NOT_EXIST. Both cases share one toast.
            if ((ResultCode2.SUCCESS.getCode().equals(info.getStatus()) && StringUtil
                    .isEmpty(userName))
                    || ResultCode2.ACCOUNT_IS_NOT_EXIST.getCode().equals(
                    info.getStatus())) {
                if (showError) {
                    CommonHelper.showToast(
                            CommonHelper
                                    .getAppString("R.string.check_accountno_error"),
                            context);
                }
            } else if (showError) {
                // Any other status, including success with a name present, goes to
                // showMessageResult when showError is set.
                CommonHelper.showMessageResult(info.getStatus(),
                        info.getRemark(), context);
            }
            // Runs for every parsed response, whatever its status, after any message has been
            // shown.
            callback.onResult(info);
        }
    }
}
