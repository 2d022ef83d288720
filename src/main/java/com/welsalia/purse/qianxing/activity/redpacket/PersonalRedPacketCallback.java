/*
 * Handles the reply to the personal packet creation request. On success it opens Account with the
 * amount string captured by PersonalRedPacketTokenListener and the recipient count, which is taken
 * from accepters at that moment. On error it branches on the status field, as the group callbacks
 * do.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalRedPacketCallback extends ResponseHandler
{

    PersonalRedPacketCallback(PersonalRedPacketTokenListener tokenListener, BaseActivity baseActivity, String money)
    {
        super(baseActivity);
        this.tokenListener = tokenListener;
        this.money = money;
    }

    public void doCompleteOnUiThread(String result)
    {
        Intent intent = new Intent(tokenListener.activity, Account.class);
        intent.putExtra("number", tokenListener.activity.accepters.size());
        intent.putExtra("money", money);
        tokenListener.activity.startActivity(intent);
    }

    public void doErrorUiThread(String result)
    {
        try
        {
            // Status D0000008 calls queryBalance on SetRedAmount instead of showing the default
            // error.
            if("D0000008".equals((new JSONObject(result)).getString("status")))
            {
                tokenListener.activity.queryBalance();
                return;
            }
            // Status C000051 shows the authentication dialog with the screen itself as context;
            // confirming goes through PersonalAuthClickListener.
            if("C000051".equals((new JSONObject(result)).getString("status")))
            {
                tokenListener.activity.showDialog(tokenListener.activity, tokenListener.activity.getStringById("R.string.authentication"), null, tokenListener.activity.getStringById("R.string.app_sure"), tokenListener.activity.getStringById("R.string.app_cancle"), new PersonalAuthClickListener(this), null, Boolean.valueOf(true));
            } else
            {
                super.doErrorUiThread(result);
                return;
            }
        }
        catch(JSONException e)
        {
            // A reply that is not JSON or has no status ends here, and nothing is shown.
            e.printStackTrace();
        }
    }

    final PersonalRedPacketTokenListener tokenListener;
    private final String money;
}
