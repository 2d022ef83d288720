/*
 * Decodes an encrypted share-info reply and passes it to the earn-money activity. The dataContent
 * string is DES-decrypted with a key obtained by RSA-decrypting the login dKey and parsed as JSON.
 * The result goes to handleShareAction together with the requestType given at construction.
 */
package com.welsalia.purse.qianxing.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

class InvitationInfoTask extends ResponseHandler {
    final EarnMoneyActivity activity;
    /**
     * Passed through unchanged, so the activity can tell which share request this reply belongs
     * to.
     */
    private final int requestType;

    InvitationInfoTask(EarnMoneyActivity activity, BaseActivity baseActivity, int requestType) {
        super(baseActivity);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject jsonResult = new JSONObject(CryptoUtils.desDecrypt(object.getString("dataContent"), RsaUtils.decrypt(this.activity.application.getLoginInfo().getdKey())));
            this.activity.handleShareAction(jsonResult, this.requestType);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSON errors are caught here. A parse failure of either the outer reply or the
            // decrypted content shows an error toast.
            this.activity.showToast(getString("R.string.message_error"));
        }
    }
}
