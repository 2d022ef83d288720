/*
 * Handles the result of the user-info request on UserInfoActivity's handler. Message 1000 carries
 * a parsed UserInfo and message 1001 carries an exception class name. Both close the progress
 * dialog. On success the screen is filled in, and selected fields are copied into the user cached
 * in the application, which other screens read later, for example dKey and isLimitUser.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.util.AppUtils;

class UserInfoHandler extends Handler {
    final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000://正常
                UserInfoActivity.closeFrameDialog();
                UserInfo userInfo = (UserInfo) msg.obj;
                // A null UserInfo closes the dialog and does nothing more.
                if (null != userInfo) {
                    if (ResultCode2.SUCCESS.getCode().equals(userInfo.getResultCode().getStatus())) {
                        activity.showUserInfo(userInfo);

                        // 将一些数据保存到application中
                        UserInfo user = activity.application.getUserInfo();
                        // Without a cached user nothing is copied, and showUserLevel below is
                        // skipped too, while showUserInfo has already run.
                        if (null != user) {
                            user.setBindMobile(userInfo.getBindMobile());
                            user.setSupportBankTxn(userInfo.getSupportBankTxn());
                            user.setSupportWalletTxn(userInfo.getSupportWalletTxn());
                            user.setIsUseCoupon(userInfo.getIsUseCoupon());
                            user.setSupportFinance(userInfo.getSupportFinance());
                            // Refreshing dKey here changes the key that later signing and
                            // decryption use, for example in AddBankCardSubmitCallback.
                            user.setdKey(userInfo.getdKey());
                            user.setServerTime(userInfo.getServerTime());
                            user.setMemberType(userInfo.getMemberType());
                            user.setRealNameCertification(userInfo.getRealNameCertification());
                            user.setCountryCode(userInfo.getCountryCode());
                            user.setMerchantType(userInfo.getMerchantType());
                            // 用户等级
                            user.setUserType(userInfo.getUserType());
                            // 显示会员等级
                            activity.showUserLevel(userInfo.getUserType());

                            // isLimitUser is copied last, after showUserLevel has run.
                            user.setIsLimitUser(userInfo.getIsLimitUser());
                        }
                    } else {
                        // A status other than success goes to showErrorCode, and the cached user
                        // is left unchanged.
                        activity.showErrorCode(userInfo.getResultCode(), activity.context);
                    }
                }
                break;
            case 1001://超时/异常
                UserInfoActivity.closeFrameDialog();
                // The payload is the exception class name set by UserInfoCallback2. It is logged
                // and then shown as a network error.
                String error = (String) msg.obj;
                AppUtils.logWarn("exName=" + error);
                activity.showNetError(error);
                break;
        }
    }

}
