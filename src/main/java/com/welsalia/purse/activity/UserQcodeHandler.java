/*
 * Applies the QR-code result to UserQcodeActivity. Message 1000 stores the returned values and
 * loads the image. Message 1001 shows a network error. Both paths close the progress dialog.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class UserQcodeHandler extends Handler {
    final UserQcodeActivity activity;

    UserQcodeHandler(UserQcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000://正常
                ResultCode resultCode = (ResultCode) msg.obj;
                // A null result skips straight to closing the dialog.
                if (null != resultCode) {
                    if (ResultCode2.SUCCESS.getCode()
                            .equals(resultCode.getStatus())) {
                        // An empty first value leaves the image and the fields unchanged, even on
                        // success.
                        if (!StringUtil.isEmpty(resultCode.getResultValue1())) {
                            // The first value is stored in amount and is also the image source
                            // loaded below. The second value is kept as qrCode.
                            activity.amount = resultCode.getResultValue1();
                            activity.qrCode = resultCode.getResultValue2();//2维码
                            //显示2维码图片
                            activity.imageLoader.displayImage(
                                    resultCode.getResultValue1(),
                                    activity.qrImage, false,
                                    AppUtils.dp2px(activity, 250.0F),
                                    AppUtils.dp2px(activity, 250.0F));
                        }
                    } else
                        activity.showErrorCode(resultCode, activity.context);
                }
                // The dialog is closed after the success, error and null cases alike.
                UserQcodeActivity.closeFrameDialog();
                break;
            case 1001://超时/异常
                UserQcodeActivity.closeFrameDialog();
                String error = (String) msg.obj;
                AppUtils.logWarn("exName=" + error);
                activity.showNetError(error);
                break;
        }
    }
}
