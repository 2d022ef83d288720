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

    ReleaseWithholdingCallback(DeleteBindBankCardActivity deletebindbankcardactivity)
    {
        activity = deletebindbankcardactivity;
    }

    @Override
    public void onResult(String s)
    {
        activity.pwdText = s;
        HashMap hashmap = new HashMap();
        String s2 = activity.pwdText;
        hashmap.put("token", s2);
        String s3 = CryptoUtils.md5(activity.payPwdEdit.getText().toString().trim());
        hashmap.put("paymentPwd", s3);
        hashmap.put("memberBindId", activity.memberBindId);
        RequestParams requestparams = new RequestParams();
        requestparams.addSignedParamWithKey("reqData", hashmap, activity.application.getUserInfo().getdKey());
        ReleaseWithholdingResponseCallback releasewithholdingresponsecallback = new ReleaseWithholdingResponseCallback(this);
        activity.requestHelper.send("https://mobile.wallet.example/releaseWithholdingInfo.htm", requestparams, releasewithholdingresponsecallback, true, false, null);
    }

    final DeleteBindBankCardActivity activity;
}
