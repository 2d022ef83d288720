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

    RedPacketPayCallback(CommPayDialog commpaydialog, String s)
    {
        dialog = commpaydialog;
        paymentPwd = s;
    }

    @Override
    public void onResult(String s)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("paymentPwd", CryptoUtils.md5(paymentPwd));
        String s3;
        if (dialog.needPwd)
            s3 = "1";
        else
            s3 = "0";
        hashmap.put("needPwdFlag", s3);
        hashmap.put("token", s);
        RequestParams requestparams = new RequestParams();
        requestparams.addSignedParamWithKey("reqData", hashmap, dialog.application.getUserInfo().getdKey());
        RedPacketPayResponseHandler redpacketpayresponsehandler = new RedPacketPayResponseHandler(this, dialog);
        ApiClient.send("/newRedPacketPay.htm", requestparams, redpacketpayresponsehandler, true, true, null);
    }

    final CommPayDialog dialog;
    private final String paymentPwd;
}
