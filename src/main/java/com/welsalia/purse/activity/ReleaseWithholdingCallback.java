/*
 * Sends the release-withholding request once a token is obtained. The token is stored in pwdText
 * and sent from there. The trimmed payment password is hashed with md5, and memberBindId names the
 * binding. The map is signed with the user's dKey under "reqData". The reply goes to
 * ReleaseWithholdingResponseCallback, which posts codes 1000 and 1001 to the activity's handler.
 */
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
        reqData.put("token", activity.pwdText);
        // Because of the trim, leading or trailing spaces typed in the password are not part of
        // the hash.
        reqData.put("paymentPwd", CryptoUtils.md5(activity.payPwdEdit.getText().toString().trim()));
        reqData.put("memberBindId", activity.memberBindId);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
        activity.requestHelper.send("https://mobile.wallet.example/releaseWithholdingInfo.htm", params, new ReleaseWithholdingResponseCallback(this), true, false, null);
    }

    final DeleteBindBankCardActivity activity;
}
