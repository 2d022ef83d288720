/*
 * Handles the reply to the lucky group packet creation request. On success it opens Account with
 * redType 2 and the total amount from LuckGroupSendTokenListener. On error it reads the status
 * field of the JSON reply and either calls submitRequestSettings, shows the authentication dialog,
 * or defers to ResponseHandler.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LuckGroupSendCallback extends ResponseHandler
{

    LuckGroupSendCallback(LuckGroupSendTokenListener tokenListener, BaseActivity baseActivity, double amount)
    {
        super(baseActivity);
        this.tokenListener = tokenListener;
        this.amount = amount;
    }

    public void doCompleteOnUiThread(String result)
    {
        Intent intent = new Intent(tokenListener.activity, Account.class);
        intent.putExtra("redType", 2);
        intent.putExtra("totalAmount", amount);
        tokenListener.activity.startActivity(intent);
    }

    public void doErrorUiThread(String result)
    {
        try
        {
            // Status D0000008 calls submitRequestSettings on the group screen and skips the
            // default error display.
            if("D0000008".equals((new JSONObject(result)).getString("status")))
            {
                tokenListener.activity.submitRequestSettings();
                return;
            }
            // Status C000051 shows the authentication dialog, whose confirm button goes through
            // LuckGroupAuthClickListener.
            if("C000051".equals((new JSONObject(result)).getString("status")))
            {
                tokenListener.activity.showDialog(tokenListener.activity.context, tokenListener.activity.getStringById("R.string.authentication"), null, tokenListener.activity.getStringById("R.string.app_sure"), tokenListener.activity.getStringById("R.string.app_cancle"), new LuckGroupAuthClickListener(this), null, Boolean.valueOf(true));
            } else
            {
                super.doErrorUiThread(result);
                return;
            }
        }
        catch(JSONException e)
        {
            // A reply that is not JSON or has no status ends here, with no dialog and no default
            // error handling.
            e.printStackTrace();
        }
    }

    final LuckGroupSendTokenListener tokenListener;
    private final double amount;
}
