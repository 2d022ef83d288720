/*
 * Handles the reply to the ordinary group packet creation request. On success it opens Account
 * with redType 1 and the total amount captured by CommonGroupSendTokenListener. On error it
 * branches on the status field of the JSON reply: it reloads the balance, offers authentication,
 * or falls back to the shared ResponseHandler error handling.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommonGroupSendCallback extends ResponseHandler
{

    CommonGroupSendCallback(CommonGroupSendTokenListener tokenListener, BaseActivity baseActivity, double amount)
    {
        super(baseActivity);
        this.tokenListener = tokenListener;
        this.amount = amount;
    }

    public void doCompleteOnUiThread(String result)
    {
        Intent intent = new Intent(tokenListener.activity, Account.class);
        intent.putExtra("redType", 1);
        intent.putExtra("totalAmount", amount);
        tokenListener.activity.startActivity(intent);
    }

    public void doErrorUiThread(String result)
    {
        try
        {
            // Status D0000008 calls queryBalance on the group screen instead of showing the
            // default error.
            if("D0000008".equals((new JSONObject(result)).getString("status")))
            {
                tokenListener.activity.queryBalance();
                return;
            }
            // Status C000051 shows a confirm/cancel dialog; its confirm button goes through
            // CommonGroupAuthClickListener to the authentication screen.
            if("C000051".equals((new JSONObject(result)).getString("status")))
            {
                tokenListener.activity.showDialog(tokenListener.activity.context, tokenListener.activity.getStringById("R.string.authentication"), null, tokenListener.activity.getStringById("R.string.app_sure"), tokenListener.activity.getStringById("R.string.app_cancle"), new CommonGroupAuthClickListener(this), null, Boolean.valueOf(true));
            } else
            {
                super.doErrorUiThread(result);
                return;
            }
        }
        catch(JSONException e)
        {
            // A reply that is not JSON or has no status string ends here, so neither the dialog
            // nor the default error handling runs.
            e.printStackTrace();
        }
    }

    final CommonGroupSendTokenListener tokenListener;
    /**
     * The amount is fixed when the callback is built and forwarded as totalAmount; it is not read
     * from the reply.
     */
    private final double amount;
}
