package com.welsalia.purse.activity;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            DeleteBindBankCardActivity, ReleaseWithholdingResponseCallback

class ReleaseWithholdingCallback
    implements ResultCallback
{

    ReleaseWithholdingCallback(DeleteBindBankCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String token)
    {
        activity.pwdText = token;
        HashMap reqData = new HashMap();
        String s2 = activity.pwdText;
        reqData.put("token", s2);
        String s3 = CryptoUtils.md5(activity.payPwdEdit.getText().toString().trim());
        reqData.put("paymentPwd", s3);
        reqData.put("memberBindId", activity.memberBindId);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
        ReleaseWithholdingResponseCallback releasewithholdingresponsecallback = new ReleaseWithholdingResponseCallback(this);
        activity.requestHelper.send("https://mobile.wallet.example/releaseWithholdingInfo.htm", params, releasewithholdingresponsecallback, true, false, null);
    }

    final DeleteBindBankCardActivity activity;
}
