/*
 * Handles, on its own thread, the messages SearchPayPwdCallback posts: 1000 with the parsed
 * ResultCode and 1001 with a network exception's class name. Each case closes the frame dialog.
 * Success opens ResetPayPwdActivity with the request id, statuses C000103 and C000104 produce
 * formatted toasts, and anything else goes to showErrorCode.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class SearchPayPwdHandler extends Handler {
    final SearchPayPwdActivity activity;
    
    SearchPayPwdHandler(SearchPayPwdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                SearchPayPwdActivity.closeFrameDialog();
                ResultCode result = (ResultCode) msg.obj;
                if (result != null) {
                    if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                        Intent i = new Intent(activity, ResetPayPwdActivity.class);
                        // The request id comes from getResultValue1, which the callback filled
                        // through the requestId key, and is passed on under the same extra name.
                        i.putExtra("requestId", result.getResultValue1());
                        activity.startActivity(i);
                    }else if("C000103".equals(result.getStatus())){
                        // With no count, the C000103 status shows nothing.
                        if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
                            int possible_retry_times = Integer.valueOf(result.getPwdErrorNum());
                            // Remaining tries are maxIdCardLength minus the reported count; for
                            // example, a limit of 5 and a count of 2 give 3, which is formatted
                            // into the err_times string.
                            int codeLength = activity.maxIdCardLength - possible_retry_times;
                            String format=activity.getString("R.string.err_times");
                            String text=String.format(format, 
                                  String.valueOf(codeLength));
                            activity.showToast(text);
                        }
                    } else if ("C000104".equals(result.getStatus())) {
                        String format=activity.getString("R.string.err_s");
                        // The value 24 is fixed here, not taken from the reply.
                        String text=String.format(format, String.valueOf(24));
                        activity.showToast(text);
                    }
                    else {
                        activity.showErrorCode(result, activity.context);
                    }
                }
                break;
            case 1001:
                SearchPayPwdActivity.closeFrameDialog();
                String exceptionName = (String) msg.obj;
                AppUtils.logWarn("exName=" + exceptionName);
                activity.showNetError(exceptionName);
                break;
        }
    }
}
