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
                UserInfo userinfo = (UserInfo) msg.obj;
                if (null != userinfo) {
                    if (ResultCode2.SUCCESS.getCode().equals(userinfo.getResultCode().getStatus())) {
                        activity.showUserInfo(userinfo);

                        // 将一些数据保存到application中
                        UserInfo user = activity.application.getUserInfo();
                        if (null != user) {
                            user.setBindMobile(userinfo.getBindMobile());
                            user.setSupportBankTxn(userinfo.getSupportBankTxn());
                            user.setSupportWalletTxn(userinfo.getSupportWalletTxn());
                            user.setIsUseCoupon(userinfo.getIsUseCoupon());
                            user.setSupportFinance(userinfo.getSupportFinance());
                            user.setdKey(userinfo.getdKey());
                            user.setServerTime(userinfo.getServerTime());
                            user.setMemberType(userinfo.getMemberType());
                            user.setRealNameCertification(userinfo.getRealNameCertification());
                            user.setCountryCode(userinfo.getCountryCode());
                            user.setMerchantType(userinfo.getMerchantType());
                            // 用户等级
                            user.setUserType(userinfo.getUserType());
                            // 显示会员等级
                            activity.showUserLevel(userinfo.getUserType());

                            user.setIsLimitUser(userinfo.getIsLimitUser());
                        }
                    } else {
                        activity.showErrorCode(userinfo.getResultCode(), activity.context);
                    }
                }
                break;
            case 1001://超时/异常
                UserInfoActivity.closeFrameDialog();
                String error = (String) msg.obj;
                AppUtils.logWarn("exName=" + error);
                activity.showNetError(error);
                break;
        }
    }

}
