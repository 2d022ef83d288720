/*
 * Sends the red packet payment once a request token arrives. The password captured at construction
 * is hashed with CryptoUtils.md5, and needPwdFlag becomes "1" or "0" from the dialog's needPwd.
 * The values are signed with the user's dKey under "reqData" and posted through ApiClient. The
 * reply goes to RedPacketPayResponseHandler, which updates the same dialog.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            CommPayDialog

class RedPacketPayCallback
    implements ResultCallback
{

    RedPacketPayCallback(CommPayDialog dialog, String paymentPwd)
    {
        this.dialog = dialog;
        this.paymentPwd = paymentPwd;
    }

    @Override
    public void onResult(String token)
    {
        HashMap reqData = new HashMap();
        reqData.put("paymentPwd", CryptoUtils.md5(paymentPwd));
        String needPwdFlag;
        if (dialog.needPwd)
            needPwdFlag = "1";
        else
            needPwdFlag = "0";
        reqData.put("needPwdFlag", needPwdFlag);
        reqData.put("token", token);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, dialog.application.getUserInfo().getdKey());
        ApiClient.send("/newRedPacketPay.htm", params, new RedPacketPayResponseHandler(this, dialog), true, true, null);
    }

    final CommPayDialog dialog;
    private final String paymentPwd;
}
